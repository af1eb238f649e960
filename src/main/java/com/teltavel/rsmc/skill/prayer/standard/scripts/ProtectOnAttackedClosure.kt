/*
 * Changes an attack's amount by adding the pvp value of [s] when the event's other entity is a
 * Player, and its pvm value otherwise.
 */
package com.teltavel.rsmc.skill.prayer.standard.scripts

import com.teltavel.rsmc.event.combat.AttackEvent
import net.minecraft.world.entity.player.Player

/**
 * Lowers the damage: less against players than against mobs.
 */
internal class ProtectOnAttackedClosure(
    private val event: AttackEvent.OnAttacked,
    private val s: Protect
) : (AttackEvent.Modify) -> Unit {
    override fun invoke(modify: AttackEvent.Modify) {
        modify.amount += if (event.other is Player) s.pvp else s.pvm
    }
}
