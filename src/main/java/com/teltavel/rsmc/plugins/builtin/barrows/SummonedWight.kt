/*
 * Limits fighting this mob variant to one stored player. canAttack passes everyone when the
 * entity's persistent data has no "player" entry, and otherwise passes only a combatant whose
 * m_142081_ equals that entry. Blocked hits are cancelled in both directions, and a message goes
 * only to whoever struck the mob.
 */
package com.teltavel.rsmc.plugins.builtin.barrows

import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.event.combat.CombatEvent
import com.teltavel.rsmc.event.combat.KillEvent
import com.teltavel.rsmc.mobvariant.MobVariantScript
import net.minecraft.Util
import net.minecraft.network.chat.TextComponent

class SummonedWight : MobVariantScript {

    override fun onKill(event: KillEvent.OnKill) {
        if (canAttack(event)) {
            // Runs only when the kill involves the stored player or when no player is stored.
            event.entity.m_146870_()
        }
    }

    override fun onAttack(event: AttackEvent.OnAttack) {
        if (canAttack(event)) return
        event.setCanceled(true)

    }

    override fun onAttacked(event: AttackEvent.OnAttacked) {
        if (canAttack(event)) return
        event.setCanceled(true)
        event.other.m_6352_(TextComponent("This isn't yours to fight!"), Util.f_137441_)
    }

    private fun canAttack(event: CombatEvent): Boolean {
        val ent = event.entity
        if (!ent.persistentData.m_128403_("player")) return true
        return event.other.m_142081_() == ent.persistentData.m_128342_("player")
    }

}
