package com.teltavel.rsmc.container.slots

import net.minecraft.world.Container
import net.minecraft.world.inventory.Slot

// A slot that reports each change of its stack
class SlotLambda(container: Container, index: Int, x: Int, y: Int, private val onChange: () -> Unit) : Slot(container, index, x, y) {
    override fun setChanged() {
        super.setChanged()
        onChange()
    }
}
