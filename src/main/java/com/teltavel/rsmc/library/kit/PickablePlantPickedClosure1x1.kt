package com.teltavel.rsmc.library.kit

import net.minecraft.world.level.block.Block
import net.minecraftforge.registries.RegistryObject

// What picked leaves grow back into
internal class PickablePlantPickedClosure1x1(private val full: RegistryObject<Block>) : () -> Block {
    override fun invoke(): Block = full.get()
}
