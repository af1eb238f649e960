package com.teltavel.rsmc.skill.combat

import com.teltavel.rsmc.skill.combat.combattype.CombatType
import net.minecraft.world.damagesource.DamageSource

/**
 * An attack made by something other than a swing (e.g. a projectile): its combat type and damage source.
 */
class AttackInstance(val type: CombatType, val source: DamageSource)
