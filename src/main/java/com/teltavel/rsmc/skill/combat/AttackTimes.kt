package com.teltavel.rsmc.skill.combat

/**
 * Ticks between attacks per weapon kind (a game tick of 0.6 seconds is 12 ticks).
 */
object AttackTimes {
    const val DAGGER = 48
    const val SWORD = 48
    const val SCIMITAR = 48
    const val CLAW = 48
    const val WHIP = 48
    const val MACE = 60
    const val HATCHET = 60
    const val PICKAXE = 60
    const val STAFF = 60
    const val SKILL_MAGIC = 60
    const val GUTHAN = 60
    const val TORAG = 60
    const val VERAC = 60
    const val BATTLEAXE = 72
    const val WARHAMMER = 72
    const val GREATSWORD = 84
    const val GRANITE_MAUL = 84
    const val DHAROK = 84
}
