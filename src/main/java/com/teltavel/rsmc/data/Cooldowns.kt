package com.teltavel.rsmc.data

import net.minecraft.world.entity.LivingEntity

/**
 * The game time until which the cooldown [key] runs (0 if it never ran).
 */
fun LivingEntity.getCooldown(key: String): Long = rsmc.cooldowns[key] ?: 0L

fun LivingEntity.setCooldown(key: String, time: Long) {
    rsmc.cooldowns[key] = time
}

/**
 * True while the cooldown [key] runs; otherwise starts it for [ticks] and returns false.
 */
fun LivingEntity.useCooldown(key: String, ticks: Int): Boolean {
    val now = f_19853_.m_46467_()
    if (getCooldown(key) > now) return true
    setCooldown(key, now + ticks)
    return false
}

/**
 * Sets the cooldown and sends the data to the player's client.
 */
fun LivingEntity.setCooldownAndSend(key: String, time: Int) {
    setCooldown(key, time.toLong())
    rsmc.sendTo(this)
}

@JvmName("getCooldownOf")
fun getCooldown(entity: LivingEntity, key: String): Long = entity.getCooldown(key)

@JvmName("setCooldownOf")
fun setCooldown(entity: LivingEntity, key: String, time: Long) = entity.setCooldown(key, time)

@JvmName("useCooldownOf")
fun useCooldown(entity: LivingEntity, key: String, ticks: Int): Boolean = entity.useCooldown(key, ticks)

@JvmName("setCooldownAndSendOf")
fun setCooldownAndSend(entity: LivingEntity, key: String, time: Int) = entity.setCooldownAndSend(key, time)
