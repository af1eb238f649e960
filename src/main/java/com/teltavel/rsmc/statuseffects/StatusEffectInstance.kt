package com.teltavel.rsmc.statuseffects

import java.util.UUID

/**
 * A status effect on an entity: the effect [id], the ticks between its script ticks ([spacing]), who applied it
 * ([uuid]) and the values its scripts keep.
 */
class StatusEffectInstance(val id: String, val spacing: Int, val uuid: UUID, data: Map<String, Any?>) {
    private val data: MutableMap<String, Any?> = data.toMutableMap()

    /**
     * Ticks since the last script tick.
     */
    var currentAge = 0

    /**
     * Cleared by a script to end the effect.
     */
    var active = true

    operator fun get(key: String): Any? = data[key]

    operator fun set(key: String, value: Any?) {
        data[key] = value
    }
}
