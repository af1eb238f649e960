package com.teltavel.rsmc.entity

import com.teltavel.rsmc.skill.combat.AttackInstance

/**
 * Implemented by things which can create an [AttackInstance]
 */
interface AttackInstanceProvider {
    fun getAttackInstance(): AttackInstance?
}
