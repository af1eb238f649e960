package com.teltavel.rsmc.event.combat

/**
 * A scale applied to a roll or an amount; [name] says where it comes from ("gear", "prayer", "difficulty", "variant").
 */
data class Modifier(val name: String, val value: Double)
