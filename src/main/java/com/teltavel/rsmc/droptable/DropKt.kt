/*
 * Turns a weighted drop back into a drop definition, keeping its weight and extra.
 */
@file:JvmName("DropKt")

package com.teltavel.rsmc.droptable

import com.teltavel.rsmc.util.Weighted

fun Weighted<Drop>.toDef(): Drop.Def = let { (item, weight, extra) -> item.toWeightedDef(weight, extra) }
