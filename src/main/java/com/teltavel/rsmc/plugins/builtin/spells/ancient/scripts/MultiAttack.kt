package com.teltavel.rsmc.plugins.builtin.spells.ancient.scripts

import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.plugins.builtin.spells.standard.scripts.Missile
import net.minecraft.world.damagesource.EntityDamageSource
import net.minecraft.world.entity.LivingEntity

// A missile that also hits the living entities around its target (the multi-target burst and barrage spells)
class MultiAttack(baseDamage: Float, damageType: String? = null) : Missile(baseDamage, damageType) {
    override fun onCombatEntityPost(context: SpellContext, target: LivingEntity, amount: Float) {
        context.world.getEntitiesOfClass(LivingEntity::class.java, target.boundingBox.inflate(RADIUS)) { it != target && it != context.caster }
            .forEach { it.m_6469_(EntityDamageSource("magic", context.caster), onCombatEntity(context, it)) }
    }

    private companion object {
        const val RADIUS = 1.5
    }
}
