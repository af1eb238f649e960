package com.teltavel.rsmc.plugins.api.data

import com.teltavel.rsmc.plugins.api.PluginObject
import kotlin.reflect.KProperty

/**
 * Adds a builtin block to this manager; it runs on every load, with the shared properties.
 */
infix fun <D : DataManager<*>> D.builtin(block: D.(Map<String, Any>) -> Unit) {
    addBuiltin { block(this, it) }
}

/**
 * Adds a builtin block to [manager].
 */
@JvmName("builtinFor")
fun <D : DataManager<*>> builtin(manager: D, block: D.(Map<String, Any>) -> Unit) = manager.builtin(block)

operator fun <D : DataManager<*>> D.invoke(block: D.(Map<String, Any>) -> Unit) = builtin(block)

/**
 * A builtin object by name; as a delegate it gives the object loaded under that name, or, before the first load,
 * the object as the builtin makes it.
 */
class BuiltinReference<T : PluginObject>(val manager: DataManager<T>, val name: String, private val block: () -> T) {
    private var made: T? = null

    fun make(): T = block().also { made = it }

    fun get(): T = manager[name] ?: made ?: make()
}

/**
 * Adds a builtin object made by [block] under [name] and returns a reference to it.
 */
fun <T : PluginObject> DataManager<T>.builtinReference(name: String, block: () -> T): BuiltinReference<T> {
    val reference = BuiltinReference(this, name, block)
    builtin { this[name] = reference.make() }
    return reference
}

operator fun <T : PluginObject> BuiltinReference<T>.getValue(thisRef: Any?, property: KProperty<*>): T = get()

/**
 * Follows [path] through nested maps; a key containing dots is also found as is.
 */
fun recursiveGet(map: Map<String, Any>, path: List<String>): Any? {
    if (path.isEmpty()) {
        return map
    }

    map[path.joinToString(".")]?.let { return it }

    val value = map[path.first()] ?: return null
    if (path.size == 1) {
        return value
    }

    @Suppress("UNCHECKED_CAST")
    return (value as? Map<String, Any>)?.let { recursiveGet(it, path.drop(1)) }
}
