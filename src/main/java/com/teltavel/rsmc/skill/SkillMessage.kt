package com.teltavel.rsmc.skill

/**
 * An experience drop to show: the skill and the experience gained.
 */
class SkillMessage(val skill: Skill, val exp: Double)
