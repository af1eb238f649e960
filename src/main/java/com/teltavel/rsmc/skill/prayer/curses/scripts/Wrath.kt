package com.teltavel.rsmc.skill.prayer.curses.scripts

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.combat.KillEvent
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.prayer.PrayerScript
import net.minecraft.world.damagesource.IndirectEntityDamageSource
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player

/**
 * Wrath<br>
 * When the wearer dies, damage is dealt to nearby non-player entities,
 * shared out by their remaining health ratio.
 */
class Wrath(
    // Multiplied by your prayer level
    val multiplier: Double,
    // Distance to damage entities
    val radius: Double
) : PrayerScript {

    override fun onKilled(event: KillEvent.OnKilled) {
        val entity = event.entity
        val prayerLevel = entity.rsmc.skills.getOrNull(Skills.PRAYER)?.currentLevel ?: 0
        val damage = prayerLevel * multiplier
        // Get all living entities near this entity, that isn't a player.
        val entities = entity.level.getEntitiesOfClass(LivingEntity::class.java, entity.boundingBox.inflate(radius)) { it !is Player }
        val weights = entities.associateWith {
            // Only use health ratio to calculate damage for the entities
            it.health / it.maxHealth
        }
        val totalWeight = weights.values.sum()

        for (entry in weights) {
            val weight = entry.value
            val health = ((weight * damage) / totalWeight)
            entry.key.hurt(IndirectEntityDamageSource("status_effect", entity, entity), health.toFloat())
        }
    }

    override val properties: Map<String, Any> get() {
        return propMap(::multiplier, ::radius)
    }

}
