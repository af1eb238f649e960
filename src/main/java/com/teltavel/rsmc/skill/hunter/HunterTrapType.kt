package com.teltavel.rsmc.skill.hunter

/**
 * The kinds of hunter trap; [id] names them in guide keys ("guide.hunter.<id>.category").
 */
enum class HunterTrapType(val id: String) {
    DEADFALL("deadfall"),
    BIRD_SNARE("bird_snare")
}
