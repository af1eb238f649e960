package com.teltavel.rsmc.skill.combat.equipment.special

import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.plugins.api.script.BaseScript
import net.minecraft.world.entity.LivingEntity

interface SpecialAttackScript : BaseScript {
    /**
     * Runs on the special hit.
     */
    fun onAttack(event: AttackEvent.OnAttack) {}

    /**
     * Runs when the special is used without a target; true if it was used.
     */
    fun onRightClick(entity: LivingEntity): Boolean = false
}
