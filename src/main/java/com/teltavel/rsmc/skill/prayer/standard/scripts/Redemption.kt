package com.teltavel.rsmc.skill.prayer.standard.scripts

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.skill.prayer.PrayerScript
import com.teltavel.rsmc.skill.Skills
import kotlin.math.floor

/**
 * When an attack leaves the entity's health below _threshold_ of its max health without dropping it below zero,
 * prayer points are removed and the entity is healed for _scale_ times its prayer level
 */
class Redemption(
    internal val threshold: Double,
    internal val scale: Double,
) : PrayerScript {
    override fun onAttacked(event: AttackEvent.OnAttacked) = event.damage {
        val entity = event.entity
        val hp = entity.maxHealth
        val after = entity.health - amount

        if (after < 0 || after / hp >= threshold) return@damage

        entity.rsmc.prayer.setPoints(entity, 0.0)

        val heal = floor(
            (entity.rsmc
                .skills
                .getOrNull(Skills.PRAYER)
                ?.effectiveLevel ?: 0) * scale
        ).toFloat()

        entity.heal(heal)
    }

    override val properties: Map<String, Any?> get() = propMap(::threshold, ::scale)
}
