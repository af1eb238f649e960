/*
 * Looks up a vanilla wood's blocks in the Forge block registry under the minecraft namespace,
 * building each path from materialName, such as oak_log for oak. Each getter looks its blocks up
 * again on every access, and the non-null assertion throws when a lookup yields null.
 */
package com.teltavel.rsmc.library.kit

import net.minecraft.resources.ResourceLocation
import net.minecraft.world.level.block.Block
import net.minecraftforge.registries.ForgeRegistries

/** A vanilla wood type, read from the block registry by its vanilla names. */
class VanillaWoodKit(name: String) : ItemKit(name, 1f) {
    private fun block(path: String): Block = ForgeRegistries.BLOCKS.getValue(ResourceLocation("minecraft", path))!!

    val log: Block get() = block("${materialName}_log")
    val planks: Block get() = block("${materialName}_planks")
    val logLike: Collection<Block>
        get() = listOf("${materialName}_log", "stripped_${materialName}_log", "${materialName}_wood", "stripped_${materialName}_wood").map(::block)
}
