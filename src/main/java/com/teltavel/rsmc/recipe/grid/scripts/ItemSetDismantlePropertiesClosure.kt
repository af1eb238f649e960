/*
 * Returns a reference to the progress property, bound to the given ItemSetDismantle script.
 */
package com.teltavel.rsmc.recipe.grid.scripts

import kotlin.reflect.KProperty0

internal fun ItemSetDismantlePropertiesClosure(script: ItemSetDismantle): KProperty0<*> = script::progress
