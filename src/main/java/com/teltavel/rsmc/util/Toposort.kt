package com.teltavel.rsmc.util

import java.util.Collections
import java.util.IdentityHashMap

/**
 * Orders the elements so that each comes after the elements its [dependencies] name (by [key]); otherwise the
 * original order is kept. Names that match no element are ignored, and a cycle is broken where it is found.
 */
fun <T, K> Collection<T>.toposort(key: (T) -> K, dependencies: (T) -> Collection<K>): List<T> {
    val byKey = associateBy(key)
    val visited = Collections.newSetFromMap(IdentityHashMap<T, Boolean>())
    val out = ArrayList<T>(size)

    fun visit(element: T) {
        if (!visited.add(element)) {
            return
        }
        dependencies(element).forEach { dependency -> byKey[dependency]?.let { visit(it) } }
        out += element
    }

    forEach { visit(it) }
    return out
}
