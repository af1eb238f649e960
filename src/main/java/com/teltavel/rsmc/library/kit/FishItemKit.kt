package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.recipe.fishing.FishingBiomeGroup
import net.minecraft.world.item.Item
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.Blocks
import net.minecraftforge.registries.RegistryObject

/** A fish caught with [tool] from [source] in [biomeGroup]; [weight] is its share of the catch. */
class FishItemKit(
    name: String,
    val level: Int,
    val experience: Double,
    val noBurn: Int,
    weight: Float,
    val tool: RegistryObject<out Item>,
    val biomeGroup: FishingBiomeGroup,
    val source: Block = Blocks.WATER
) : ItemKit(name, weight), ResourceSpiritProvider {
    val cooking = CookingItemKit(name)
    val raw get() = cooking.raw
    val cooked get() = cooking.cooked
    override val spiritResource get() = raw
}
