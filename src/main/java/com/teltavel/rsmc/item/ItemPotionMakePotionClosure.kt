/*
 * When invoked with a CompoundTag, writes a potion's effect name, color, static potency and
 * dynamic potency under fixed keys.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.util.plusAssign

import net.minecraft.nbt.CompoundTag

internal class ItemPotionMakePotionClosure(private val effect: String, private val color: Int, private val staticPotency: Int, private val dynamicPotency: Double): (CompoundTag) -> Unit {
    override fun invoke(tag: CompoundTag) = tag.run {
        plusAssign("effectName", effect)
        // The qualified this makes this closure's color field the value that is written.
        plusAssign("color", this@ItemPotionMakePotionClosure.color)
        plusAssign("staticPotency", staticPotency)
        plusAssign("dynamicPotency", dynamicPotency)
    }
}
