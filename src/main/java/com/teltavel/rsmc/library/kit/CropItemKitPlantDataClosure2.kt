/*
 * Supplies the registered farming block lazily, resolving the registry object only when invoked.
 */
package com.teltavel.rsmc.library.kit

import net.minecraft.world.level.block.Block
import net.minecraftforge.registries.RegistryObject

internal class CropItemKitPlantDataClosure2(private val farming: RegistryObject<Block>) : () -> Block {
    override fun invoke(): Block = farming.get()
}
