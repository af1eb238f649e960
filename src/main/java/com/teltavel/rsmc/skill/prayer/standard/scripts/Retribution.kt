/*
 * When the entity holding this prayer is killed, it damages every other living entity inside its
 * bounding box grown by radius. The damage is its prayer level times scale.
 */
package com.teltavel.rsmc.skill.prayer.standard.scripts

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.combat.KillEvent
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.prayer.PrayerScript
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.entity.LivingEntity

class Retribution(
    val radius: Double,
    val scale: Double
) : PrayerScript {
    override fun onKilled(event: KillEvent.OnKilled) {
        val entity = event.entity
        val entitiesInRange =
            entity.level.getEntities(entity, entity.getBoundingBox().inflate(radius)).filterIsInstance<LivingEntity>()

        if (entitiesInRange.isEmpty()) return

        // A missing prayer skill counts as level 0. For example, level 40 with scale 0.25 deals
        // 10.0 damage to each entity in range.
        val level = entity.rsmc.skills.getOrNull(Skills.PRAYER)?.effectiveLevel ?: 0
        val damage = (level * scale).toFloat()
        entitiesInRange.forEach { it.hurt(DamageSource("rsmc_prayer"), damage) }
    }

    override val properties: Map<String, Any?> get() = propMap(::radius, ::scale)
}
