package com.teltavel.rsmc.skill.combat.equipment.passive

import com.teltavel.rsmc.combat.CombatObserver
import com.teltavel.rsmc.plugins.api.script.BaseScript

/**
 * A script of a [PassiveEffect]; the effect is active only while all its scripts are.
 */
interface PassiveEffectScript : BaseScript, CombatObserver
