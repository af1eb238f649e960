/*
 * Return property references to a Leech's percentage and a PoisonTarget's damage, bound to the
 * given script.
 */
package com.teltavel.rsmc.plugins.builtin.spells.ancient.scripts

import kotlin.reflect.KProperty0

internal fun LeechPropertiesClosure(script: Leech): KProperty0<*> = script::percentage

internal fun PoisonTargetPropertiesClosure(script: PoisonTarget): KProperty0<*> = script::damage
