package com.teltavel.rsmc.skill

class MapBuilder<K, V> {
    private val values = mutableMapOf<K, V>()

    operator fun invoke(block: MapBuilder<K, V>.() -> Unit) = block(this)

    operator fun K?.plusAssign(value: V) {
        this?.let { values[it] = value }
    }

    fun get(): Map<K, V> = values
}
