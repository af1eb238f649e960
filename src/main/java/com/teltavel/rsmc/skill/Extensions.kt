/*
 * Helpers over lists of SkillData requirements: access checks where creative players always pass,
 * a throttled failure message, applying every completion effect, tooltip lines colored by each
 * requirement's state, and turning a built map into SkillRequirements.
 */
package com.teltavel.rsmc.skill

import com.teltavel.rsmc.data.useCooldown
import com.teltavel.rsmc.pick
import net.minecraft.ChatFormatting
import net.minecraft.Util
import net.minecraft.network.chat.MutableComponent
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player

fun Iterable<SkillData>.checkAndNotify(entity: LivingEntity): Boolean {
    if (entity is Player && entity.isCreative) return true

    // Only the first unmet requirement is reported; if none fails, access is granted.
    val failure = firstOrNull { !it.canAccess(entity) } ?: return true
    // When useCooldown returns true for this key and 80, the check fails without any message.
    if (entity.useCooldown("lastFailureNotify", 80)) {
        return false
    }

    if (entity.level.isClientSide)
        entity.sendMessage(failure.failureText, Util.NIL_UUID)
    return false
}

fun Iterable<SkillData>.applyAll(entity: LivingEntity, multiplier: Number = 1.0) {
    forEach { it.onComplete(entity, multiplier.toDouble()) }
}

fun Iterable<SkillData>.canAccess(entity: LivingEntity): Boolean {
    if (entity is Player && entity.isCreative)
        return true

    return all { it.canAccess(entity) }
}

fun Iterable<SkillData>.getRequirement(skill: Skill?) = firstOrNull { it.skillBase == skill }

fun Iterable<SkillData>.getTextComponents(entity: LivingEntity): List<MutableComponent> = map {
    TranslatableComponent("tooltip.skill.requirement", it.level, it.skillBase.displayName)
        .withStyle(colors.pick(it.canAccess(entity))
    )
}

/**
 * An empty map yields the shared SkillRequirements.empty; otherwise each entry becomes
 * SkillData(key, first, second).
 */
fun MapBuilder<Skill, Pair<Int, Double>>.getRequirements(): SkillRequirements = get().takeIf { it.isNotEmpty() }?.map {
    SkillData(it.key, it.value.first, it.value.second)
}?.let { SkillRequirements(it) } ?: SkillRequirements.empty


private val colors = ChatFormatting.GREEN to ChatFormatting.RED



// Entries added with a null key are skipped.
fun <K, V> buildMapNotNullKeys(build: MapBuilder<K, V>.() -> Unit): Map<K, V> = MapBuilder<K, V>().apply(build).get()
