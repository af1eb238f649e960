/*
 * Resolves paths starting with "builtin" to registered ScriptProvider instances, which build the
 * script from properties after the manager's shared-property replacement. It accepts no plugin
 * entries and declares no type, so it only serves lookups by path. For definitions, an exact miss
 * triggers a repair of the script-type segment, with warnings when the repaired path matches.
 */
package com.teltavel.rsmc.plugins.api.script.builtin

import com.teltavel.rsmc.plugins.api.PluginEntry
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.ObjectProvider
import com.teltavel.rsmc.scripts.getScriptType
import kotlin.reflect.KClass

class BuiltinObjectProvider(
    private val providers: Map<String, ScriptProvider>,
    private val manager: PluginManager
) : ObjectProvider {
    override val type: String? = null

    override fun accept(source: PluginEntry): Boolean = false

    /**
     * No replace segment is passed, so module lookups need an exact path.
     */
    override fun getModule(path: String, properties: Map<String, Any?>): Any? {
        return getInternal<BaseScript>(path, properties)
    }

    override fun <T : BaseScript> get(
        def: ScriptDef,
        target: KClass<out T>
    ): T? {
        val module = def.name
        val props = def.properties ?: mapOf()

        // If getScriptType gives "startup", the replacement segment is "/startup/".
        return getInternal(module, props, "/${getScriptType(target)}/")
    }

    private fun <T: BaseScript> getInternal(path: String, properties: Map<String, Any?>, replace: String? = null): T? {
        if (!path.startsWith("builtin")) {
            return null
        }

        return findProviderOrNull(path, replace)?.get(manager.replaceSharedProperties(properties), manager)
    }

    private fun findProviderOrNull(path: String, replace: String?): ScriptProvider? {
        // An exact match wins, and no repair is tried.
        providers[path]?.let { return it }

        if (replace != null) {
            // Paths with no slashes or with three or more get no repair.
            when (path.count { it == '/' }) {
                1 -> {
                    // Path is missing the script type segment
                    val newPath = path.replace("/", replace)
                    providers[newPath]?.let {
                        manager.logger.warn("using incorrect path for script; paths should contain the script type: $path")
                        manager.logger.warn("this will be removed in the future, please use the appropriate path: $path should be $newPath")
                        return it
                    }
                }
                2 -> {
                    // Script type segment might be misspelled
                    val regex = "/.*/".toRegex()
                    // The greedy pattern spans from the first to the last slash, so
                    // "builtin/strtup/foo" becomes "builtin/startup/foo".
                    val newPath = regex.replace(path, replace)
                    providers[newPath]?.let {
                        manager.logger.warn("using incorrect path for script; path might be misspelled: $path")
                        manager.logger.warn("please use the appropriate path: $path should be $newPath")
                        return it
                    }
                }
            }
        }

        manager.logger.warn("no script found for path $path")
        return null
    }
}
