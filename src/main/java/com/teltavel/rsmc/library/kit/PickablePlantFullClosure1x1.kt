package com.teltavel.rsmc.library.kit

import net.minecraft.world.level.block.Block
import net.minecraftforge.registries.RegistryObject

// What full leaves turn into once picked
internal class PickablePlantFullClosure1x1(private val picked: RegistryObject<Block>) : () -> Block {
    override fun invoke(): Block = picked.get()
}
