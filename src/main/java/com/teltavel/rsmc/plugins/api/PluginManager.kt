/*
 * Coordinates loading plugin content. A load call first clears all earlier state and binds builtin
 * shared properties. It then registers each plugin's script and texture sources and runs
 * initializations that fill the shared properties. Finally it hands every container to the data
 * managers. Script definitions are later turned into typed script instances through the script
 * manager. Plain lists and maps become typed objects by round-tripping them through a Gson that
 * has a container deserializer holding this manager.
 */
package com.teltavel.rsmc.plugins.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.teltavel.rsmc.plugins.api.data.DataManager
import com.teltavel.rsmc.plugins.api.data.recursiveGet
import com.teltavel.rsmc.plugins.api.json.PluginContainer
import com.teltavel.rsmc.plugins.api.json.PluginContainerDeserializer
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.ObjectProvider
import com.teltavel.rsmc.plugins.api.script.ScriptManager
import com.teltavel.rsmc.plugins.api.script.TextureManager
import org.apache.logging.log4j.Logger
import kotlin.reflect.KClass

class PluginManager(
    val configTypes: List<ConfigType>,
    val sharedScope: SharedObjectScope,
    val logger: Logger,
    private val dataManagers: List<DataManager<*>>,
    providers: (PluginManager) -> List<ObjectProvider>
) {
    /**
     * The provider factory is called once, during construction, with this manager as its argument.
     */
    private val scriptManager = ScriptManager(providers(this))
    private val textureManager = TextureManager()

    val scriptTypes: List<String> get() = scriptManager.scriptTypes

    /**
     * serializeNulls keeps null-valued entries in the trees that toJsonTree builds, so resolveList
     * and resolveObject pass them on to fromJson.
     */
    val gson: Gson = GsonBuilder()
        .serializeNulls()
        .registerTypeAdapter(
            PluginContainer::class.java,
            PluginContainerDeserializer(logger, dataManagers, this)
        )
        .create()

    fun load(plugins: Collection<Plugin>, builtins: List<BuiltinPlugin>) {
        // Clearing first empties the shared properties, scripts and textures and unloads every
        // data manager, so a repeated load starts from empty state.
        clear()

        builtins.forEach { it.bindSharedProperties(sharedScope.properties) }

        plugins.forEach { logger.info("loading plugin ${it.name}") }

        // Script and texture sources from every plugin are added, in plugin order, before any
        // initialization or container is requested.
        plugins.forEach { loadScriptSources(it) }
        plugins.forEach { loadTextureSources(it) }

        val initializations = plugins.flatMap { it.getInitializations(this) }
        // Shared properties from all initializations are loaded before any initialization's
        // definitions are requested.
        initializations.forEach { it.loadSharedProperties(sharedScope.properties) }

        // Containers from the plugins come first in the list, followed by those produced by
        // initializations.
        val containers = plugins.flatMap { it.getContainers(this) } +
                initializations.flatMap { it.loadDefinitions(this) }

        loadPluginContent(containers)
    }

    private fun loadTextureSources(plugin: Plugin) {
        plugin.getTextures(this).forEach { textureManager.addSource(it) }
    }

    private fun loadScriptSources(plugin: Plugin) {
        plugin.getScripts(this).forEach { scriptManager.addSource(it) }
    }

    private fun loadPluginContent(definitions: List<PluginContainer>) {
        // Every data manager loads the full list before any afterLoad runs, and afterLoad receives
        // a separate pretty-printing Gson without the container adapter.
        dataManagers.forEach { it.load(this, definitions) }
        GsonBuilder().setPrettyPrinting().create().let { prettyGson ->
            dataManagers.forEach { it.afterLoad(prettyGson) }
        }
    }

    fun uploadTexture(name: String, block: (ByteArray) -> Unit) {
        textureManager.upload(name, block)
    }

    fun <T : BaseScript> resolve(script: ScriptDef, target: KClass<out T>): T? {
        return scriptManager.resolve(script, target)
    }

    fun <T : BaseScript> resolve(scripts: List<ScriptDef>, target: KClass<out T>): List<T> {
        // Scripts that resolve to null are dropped, so the result can be shorter than the input.
        return scripts.mapNotNull { resolve(it, target) }
    }

    fun <T : BaseScript> resolve(scripts: Map<String, ScriptDef>, target: KClass<out T>): Map<String, T> {
        // Entries whose script resolves to null are omitted from the result.
        return scripts.mapNotNull { (key, script) -> resolve(script, target)?.let { key to it } }.toMap()
    }

    /**
     * Converts a list of objects into a list of the given type by round-tripping it through JSON.
     */
    fun <T : Any> resolveList(list: List<Any>, type: Class<T>): List<T> {
        // Elements that deserialize to null are dropped from the result.
        return gson.toJsonTree(list).asJsonArray.mapNotNull { gson.fromJson(it, type) }
    }

    /**
     * Converts a map of objects into an object of the given type by round-tripping it through JSON.
     */
    fun <T> resolveObject(map: Map<String, Any>, type: Class<T>): T {
        return gson.toJsonTree(map).asJsonObject.let { gson.fromJson(it, type) }
    }

    inline fun <reified T : BaseScript> resolve(script: ScriptDef): T? {
        return resolve(script, T::class)
    }

    inline fun <reified T : BaseScript> resolve(scripts: List<ScriptDef>): List<T> {
        return resolve(scripts, T::class)
    }

    inline fun <reified T : BaseScript> resolve(scripts: Map<String, ScriptDef>): Map<String, T> {
        return resolve(scripts, T::class)
    }

    fun loadModule(path: String, properties: Map<String, Any?>): Any? {
        return scriptManager.loadModule(path, properties)
    }

    fun replaceSharedProperties(properties: Map<String, Any?>): Map<String, Any?> {
        return properties.mapValues {
            when (val value = it.value) {
                is String -> {
                    // For example, "{a.b}" matches, so "a.b" is split into the path [a, b] and
                    // looked up in the shared properties. If that lookup yields null, the original
                    // string is kept. Strings not wrapped in braces pass through unchanged.
                    if (value.matches(Regex("\\{.*}"))) {
                        recursiveGet(
                            sharedScope.properties,
                            value.substring(1, value.length - 1).split(".")
                        ) ?: it.value
                    } else it.value
                }

                is Map<*, *> -> replaceSharedProperties(it.value as Map<String, Any>)
                else -> value
            }
        }
    }

    private fun clear() {
        sharedScope.properties.clear()
        scriptManager.clear()
        textureManager.clear()
        dataManagers.forEach { it.unload() }
    }
}
