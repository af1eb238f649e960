package com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts

import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.propMap
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player

// Moves up to [amount] health to [target], no more than it misses
internal fun LivingEntity.giveHealth(target: LivingEntity, amount: Float) {
    val given = amount.coerceAtMost(target.maxHealth - target.health)
    health -= given
    target.heal(given)
}

// Gives the hit player up to [maxHealPercent] of the caster's health
class HealOther(private val maxHealPercent: Double) : SpellScript {
    override val properties get() = propMap(::maxHealPercent)

    override fun onImpactEntity(context: SpellContext, target: Entity): Boolean {
        if (target is Player) context.caster.giveHealth(target, context.caster.health * maxHealPercent.toFloat())
        return true
    }
}
