package com.teltavel.rsmc.plugins.api.data

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.teltavel.rsmc.LOGGER
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginContainer
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.util.toposort
import kotlin.reflect.KClass

/**
 * Holds the objects of one kind by name. On each load it runs its builtin blocks, then the definitions that plugins
 * give under its [name] (or one of its [aliases]).
 */
abstract class DataManager<T : PluginObject>(
    val defType: KClass<out PluginDef<T>>,
    val aliases: List<String> = listOf()
) : Iterable<T> {
    /**
     * The key of this manager in plugin JSON: the object's name starting in lower case (MobVariants -> mobVariants)
     */
    open val name: String
        get() = this::class.simpleName!!.replaceFirstChar { it.lowercase() }

    /**
     * Managers that must be loaded before this one.
     */
    open val dependencies: List<DataManager<out PluginObject>> = listOf()

    /**
     * Managers that must be loaded before this one, given all managers being loaded.
     */
    open fun getDependencies(list: List<DataManager<*>>): List<DataManager<out PluginObject>> = dependencies

    private val items = LinkedHashMap<String, T>()
    private val builtins = arrayListOf<(Map<String, Any>) -> Unit>()
    private var loading = false
    private var lastHash: Int? = null

    val entries: Map<String, T>
        get() = items

    val keys: Set<String>
        get() = items.keys

    fun getAllItems(): List<T> = items.values.toList()

    @get:JvmName("allItemsList")
    val allItems: List<T>
        get() = getAllItems()

    operator fun get(name: String): T? = items[name]

    operator fun set(name: String, value: T) {
        items.put(name, value)?.takeIf { it !== value }?.onRemoved()
        value.onAdded()
    }

    fun remove(name: String): T? = items.remove(name)?.also { it.onRemoved() }

    override fun iterator(): Iterator<T> = getAllItems().iterator()

    /**
     * An inactive manager takes no part in loading.
     */
    open fun isActive(): Boolean = true

    /**
     * Handles an entry from its raw JSON; returns true when it is handled, false to read it as a definition.
     */
    open fun process(name: String, json: JsonElement, manager: PluginManager): Boolean = false

    /**
     * Clears what the manager keeps besides its objects.
     */
    open fun clearExtra() {}

    /**
     * Called after the builtins and the plugin definitions are loaded.
     */
    open fun postLoad() {}

    /**
     * Called when every manager is loaded.
     */
    open fun afterLoad(gson: Gson) {
        LOGGER.debug("$name: ${items.size} loaded")
    }

    internal fun addBuiltin(block: (Map<String, Any>) -> Unit) {
        builtins += block
    }

    fun load(manager: PluginManager, containers: List<PluginContainer>) {
        if (!isActive()) {
            return
        }

        loading = true
        try {
            builtins.forEach {
                try {
                    it(manager.sharedScope.properties)
                } catch (e: Exception) {
                    manager.logger.error("error in a builtin of $name", e)
                }
            }
            containers.forEach { loadContainer(manager, it) }
            postLoad()
        } finally {
            loading = false
        }
    }

    private fun loadContainer(manager: PluginManager, container: PluginContainer) {
        val defs = container.managedMaps[name] ?: return
        val raw = container.unmanagedMaps[name] ?: mapOf()

        // Parents given in the same container are loaded before their children
        val ordered = defs.keys.toposort({ it }) { key -> listOfNotNull(defs[key]?.parent).filter { it in defs } }

        ordered.forEach { key ->
            try {
                val json = raw[key]
                if (json != null && process(key, json, manager)) {
                    return@forEach
                }

                val withParent = defs[key] ?: return@forEach manager.logger.warn("unable to read $key in $name")
                val parent = withParent.parent?.let { parentName ->
                    get(parentName) ?: run {
                        manager.logger.warn("parent $parentName of $key not found in $name")
                        null
                    }
                }

                withParent.def.process(key, parent, manager)

                if (!items.containsKey(key)) {
                    @Suppress("UNCHECKED_CAST")
                    (withParent.def.get(manager) as? T)?.let { set(key, it) }
                }
            } catch (e: Exception) {
                manager.logger.error("error loading $key in $name", e)
            }
        }
    }

    fun unload() {
        items.values.forEach { it.onRemoved() }
        items.clear()
        clearExtra()
    }

    /**
     * Warns when objects are added outside of loading; they would be lost on the next load.
     */
    protected fun checkLoading() {
        if (!loading) {
            LOGGER.warn("$name: objects should be added while loading (in a builtin block)")
        }
    }

    /**
     * Returns true when the objects changed since the last check.
     */
    fun checkHash(): Boolean {
        val hash = items.mapValues { (_, value) -> runCatching { hashGson.toJson(value.toDef()) }.getOrNull() }.hashCode()
        val changed = hash != lastHash
        lastHash = hash
        return changed
    }

    private companion object {
        private val hashGson = Gson()
    }
}
