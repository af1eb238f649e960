package com.teltavel.rsmc.skill.prayer.curses.scripts

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.skill.prayer.PrayerScript

/**
 * Soul Split<br>
 * Heals the attacker by a share of the damage dealt and drains
 * the target's Prayer points by another share of it.
 */
class SoulSplit(
    val healthPercentage: Double,
    val prayerPercentage: Double
) : PrayerScript {

    override fun onAttack(event: AttackEvent.OnAttack) {
        event.damage {
            event.entity.heal((amount * healthPercentage).toFloat())
            event.other.rsmc.prayer.addPoints(event.other, -(amount * prayerPercentage))
        }
    }

    override val properties: Map<String, Any> get() {
        return propMap(::healthPercentage, ::prayerPercentage)
    }

}
