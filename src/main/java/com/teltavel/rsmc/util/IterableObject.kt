package com.teltavel.rsmc.util

/**
 * An object holding a fixed set of named entries, iterated in the order they were registered.
 */
abstract class IterableObject<T : NamedObject> : Iterable<T> {
    private val entries = linkedMapOf<String, T>()

    protected fun <R : T> register(entry: R): R {
        entries[entry.name] = entry
        return entry
    }

    operator fun get(name: String): T? = entries[name]

    override fun iterator(): Iterator<T> = entries.values.iterator()
}
