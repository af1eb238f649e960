package com.teltavel.rsmc.plugins.builtin.barrows

import net.minecraft.world.entity.Entity

// Remembers the summoned brother under its crypt, so it is not summoned twice and is removed on teleport.
internal class BarrowsMinigameSummonBrotherClosure3(
    private val name: String,
    private val entity: Entity
) : (MutableMap<String, Any?>) -> Unit {
    override fun invoke(barrows: MutableMap<String, Any?>) {
        val targets = barrows["targets"] as MutableMap<String, Any?>
        val target = targets.getOrPut(name) { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>
        target["entity"] = entity.uuid.toString()
    }
}
