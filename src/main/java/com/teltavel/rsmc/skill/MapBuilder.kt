package com.teltavel.rsmc.skill

class MapBuilder<K, V> {
    private val values = mutableMapOf<K, V>()

    operator fun invoke(block: MapBuilder<K, V>.() -> Unit) = block(this)

    infix operator fun K?.plusAssign(value: V) {
        this?.let { values[it] = value }
    }

    // The same entry written as plusAssign(key, value) and += key to value
    @JvmName("plusAssignEntry")
    fun plusAssign(key: K?, value: V) = key.plusAssign(value)

    operator fun plusAssign(entry: Pair<K?, V>) = entry.first.plusAssign(entry.second)

    fun get(): Map<K, V> = values
}
