/*
 * On each attack, builds a SmiteOnAttackClosure from the event and passes it to event.damage.
 */
package com.teltavel.rsmc.skill.prayer.standard.scripts

import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.skill.prayer.PrayerScript

class Smite : PrayerScript {
    override fun onAttack(event: AttackEvent.OnAttack) {
        event.damage(SmiteOnAttackClosure(event))
    }
}
