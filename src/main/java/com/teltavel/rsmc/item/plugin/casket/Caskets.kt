/*
 * Registry of caskets built from Casket.Def entries, with DropTables listed as its dependency.
 */
package com.teltavel.rsmc.item.plugin.casket

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.plugins.api.data.DataManager

object Caskets: DataManager<Casket>(Casket.Def::class) {
    override val dependencies: List<DropTables> = listOf(DropTables)
}
