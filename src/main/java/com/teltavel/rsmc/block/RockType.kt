package com.teltavel.rsmc.block

// The rock an emptied ore shows until it respawns
enum class RockType { STONE, DEEPSLATE, NETHERRACK }
