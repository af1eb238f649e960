package com.teltavel.rsmc.skill

/**
 * The cooldown (in ticks) of a skill action: [base] at level 1, down to half of it at level 99.
 */
fun SkillInstance?.getCooldown(base: Int): Int {
    val level = (this?.effectiveLevel ?: 1).coerceIn(1, 99)
    return base - base * (level - 1) / 196
}

@JvmName("getSkillCooldown")
fun getCooldown(skill: SkillInstance?, base: Int): Int = skill.getCooldown(base)
