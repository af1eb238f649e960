package com.teltavel.rsmc.kson

/** Reads and writes members of loosely typed (script or JSON) objects. */
interface Dynamics {
    fun get(target: Any?, key: String): Any?
    fun set(target: Any?, key: String, value: Any?)
}

/** Maps (script objects included) keyed by name. */
object DefaultDynamics : Dynamics {
    override fun get(target: Any?, key: String): Any? = (target as? Map<*, *>)?.get(key)

    @Suppress("UNCHECKED_CAST")
    override fun set(target: Any?, key: String, value: Any?) {
        (target as? MutableMap<String, Any?>)?.put(key, value)
    }
}

class DynamicScope(private val dynamics: Dynamics) {
    operator fun get(target: Any?, key: String): Any? = dynamics.get(target, key)
    operator fun set(target: Any?, key: String, value: Any?) = dynamics.set(target, key, value)
}
