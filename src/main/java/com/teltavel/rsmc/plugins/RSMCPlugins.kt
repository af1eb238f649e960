package com.teltavel.rsmc.plugins

import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.teltavel.rsmc.LOGGER
import com.teltavel.rsmc.event.external.ScriptEventHandlers
import com.teltavel.rsmc.item.generic.DynamicTextures
import com.teltavel.rsmc.magic.potion.PotionEffects
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.ConfigType
import com.teltavel.rsmc.plugins.api.Plugin
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.SharedObjectScope
import com.teltavel.rsmc.plugins.api.data.DataManager
import com.teltavel.rsmc.plugins.api.data.recursiveGet
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.api.script.builtin.BuiltinObjectProvider
import com.teltavel.rsmc.plugins.api.script.builtin.ScriptProvider
import com.teltavel.rsmc.plugins.api.script.jsr.JSRObjectProvider
import com.teltavel.rsmc.scripts.getScriptType
import com.teltavel.rsmc.util.toposort
import java.io.File
import kotlin.reflect.KClass
import net.minecraftforge.fml.loading.FMLPaths

/**
 * Loads the mod's content: the builtin plugins and the plugin zips of [pluginFolder], into the data managers.
 */
object RSMCPlugins {
    private val sharedScope = SharedObjectScope(LOGGER)

    /**
     * Every data manager, each after the managers it depends on.
     */
    val dataManagers: List<DataManager<*>> = listOf<DataManager<*>>(
        DynamicTextures,
        PotionEffects,
        ScriptEventHandlers,
    ).let { list -> list.toposort({ it.name }) { it.getDependencies(list).map { dependency -> dependency.name } } }

    /**
     * The builtin scripts, by "builtin/<script type>/<script name>" (as [com.teltavel.rsmc.plugins.api.script.BaseScript.toDef] writes them).
     */
    private val builtinProviders: Map<String, ScriptProvider> = listOf<KClass<out BuiltinProvider<*>>>(
    ).associate { it.getBuiltinName() to ScriptProvider(it) }

    val pluginManager: PluginManager = PluginManager(
        listOf(ConfigType("json") { it }),
        sharedScope,
        LOGGER,
        dataManagers
    ) {
        listOf(JSRObjectProvider("js", it), BuiltinObjectProvider(builtinProviders, it))
    }

    /**
     * The builtin plugins; their [BuiltinPlugin.setup] runs once, before the first load.
     */
    private val builtins: List<BuiltinPlugin> = listOf(
    )

    private var isSetup = false

    /**
     * The folder plugin zips are read from: "plugins" in the game directory.
     */
    var pluginFolder: File = FMLPaths.GAMEDIR.get().resolve("plugins").toFile()

    /**
     * The plugins loaded last, in load order.
     */
    var plugins: List<Plugin> = listOf()
        private set

    /**
     * Loads the builtin plugins and the plugin zips of [pluginFolder] (at server start).
     */
    fun load() {
        load(readPlugins(pluginFolder))
    }

    /**
     * Loads the builtin plugins and the given plugins, sorted after their dependencies.
     */
    fun load(plugins: Collection<Plugin>) {
        setup()
        this.plugins = Plugin.sorted(plugins)
        pluginManager.load(this.plugins, builtins)
        LOGGER.info("loaded ${this.plugins.size} plugins and ${builtins.size} builtin plugins into ${dataManagers.size} data managers")
    }

    private fun setup() {
        if (isSetup) {
            return
        }
        isSetup = true
        builtins.forEach {
            try {
                it.setup()
            } catch (e: Exception) {
                LOGGER.error("error setting up builtin plugin ${it::class.simpleName}", e)
            }
        }
    }

    /**
     * Reads the plugin zips of the folder; a zip that cannot be read, or whose JSON does not parse, is left out.
     */
    fun readPlugins(folder: File): List<Plugin> {
        if (!folder.isDirectory && !folder.mkdirs()) {
            LOGGER.warn("plugin folder $folder cannot be made")
            return listOf()
        }

        val files = folder.listFiles { file -> file.isFile && file.extension == "zip" }?.sortedBy { it.name } ?: return listOf()
        return files.mapNotNull { file ->
            try {
                Plugin.fromFile(file).takeIf { isReadable(it) }
            } catch (e: Exception) {
                LOGGER.error("skipping plugin ${file.name}: ${e.message}")
                null
            }
        }
    }

    private fun isReadable(plugin: Plugin): Boolean {
        val types = pluginManager.configTypes.map { it.name }
        return plugin.entries.filter { it.type in types }.all { entry ->
            try {
                JsonParser.parseString(entry.content.decodeToString())
                true
            } catch (e: JsonParseException) {
                LOGGER.error("skipping plugin ${plugin.name}: ${entry.fileName} is not valid JSON (${e.message})")
                false
            }
        }
    }

    /**
     * A number from the shared properties, by dotted key ("barrows.potentialCap").
     */
    fun getInt(key: String): Int? = when (val value = recursiveGet(sharedScope.properties, key.split("."))) {
        is Number -> value.toInt()
        is String -> value.toIntOrNull()
        else -> null
    }

    /**
     * The loaded plugins as sent to a player on login, so the client loads the same content.
     */
    val updatePacket: UpdateMessage
        get() = UpdateMessage(plugins.map { it.toByteArray() })

    class UpdateMessage(val plugins: List<ByteArray>) {
        /**
         * Loads the received plugins (on the client).
         */
        fun apply() {
            // The same plugins are loaded already when the server runs in this game
            val loaded = RSMCPlugins.plugins
            if (isSetup && plugins.size == loaded.size && plugins.zip(loaded).all { (bytes, plugin) -> bytes.contentEquals(plugin.toByteArray()) }) {
                return
            }
            load(plugins.map { Plugin.fromByteArray(it) })
        }
    }

    // "builtin/<script type>/<script name>", the script being the class the provider is nested in
    private fun KClass<out BuiltinProvider<*>>.getBuiltinName(): String {
        val script = java.enclosingClass?.kotlin ?: this
        return "builtin/${script.getScriptType()}/${script.simpleName}"
    }
}
