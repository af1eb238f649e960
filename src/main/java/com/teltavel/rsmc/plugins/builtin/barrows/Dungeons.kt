package com.teltavel.rsmc.plugins.builtin.barrows

import net.minecraft.resources.ResourceLocation
import net.minecraft.world.level.Level

// The dungeon dimensions, named like the Barrows spawners' dimension (BarrowsBuiltin)
private val BARROWS = ResourceLocation("rsmc", "dungeon/barrows")
private val ABYSS = ResourceLocation("rsmc", "dungeon/abyss")

val Level.isBarrows: Boolean get() = dimension().location() == BARROWS

val Level.isAbyss: Boolean get() = dimension().location() == ABYSS
