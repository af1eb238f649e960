/*
 * Returns a reference to the progress property, bound to the given ItemSetAssemble script.
 */
package com.teltavel.rsmc.recipe.grid.scripts

import kotlin.reflect.KProperty0

internal fun ItemSetAssemblePropertiesClosure(script: ItemSetAssemble): KProperty0<*> = script::progress
