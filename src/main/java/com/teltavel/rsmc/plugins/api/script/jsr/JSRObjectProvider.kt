/*
 * Loads plugin entries of a matching type as JavaScript source and runs them in one shared Nashorn
 * engine to build script objects. accept stores each entry's code wrapped in a generate function,
 * keyed by name. getModule and get both go through getInternal, which evaluates that code and
 * calls generate with resolved properties, shared properties and a module-loading callback. get
 * then adapts the returned mirror to the requested BaseScript type, using a wrapper cached per
 * class.
 */
package com.teltavel.rsmc.plugins.api.script.jsr

import com.teltavel.rsmc.plugins.api.PluginEntry
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.ObjectProvider
import java.util.function.BiFunction
import java.util.regex.Pattern
import javax.script.Invocable
import javax.script.ScriptContext
import javax.script.ScriptEngine
import javax.script.SimpleBindings
import kotlin.reflect.KClass
import org.openjdk.nashorn.api.scripting.NashornScriptEngineFactory
import org.openjdk.nashorn.api.scripting.ScriptObjectMirror

class JSRObjectProvider(override val type: String, private val manager: PluginManager) : ObjectProvider {
    private val scriptCodes = hashMapOf<String, String>()
    /**
     * The engine is created once per provider, and the console binding sits in global scope, so
     * every script evaluated here sees the same console.
     */
    private val sharedEngine: ScriptEngine? = NashornScriptEngineFactory().scriptEngine.apply {
        // set console
        this.setBindings(SimpleBindings().apply {
            this["console"] = manager.sharedScope.console
        }, ScriptContext.GLOBAL_SCOPE)
    }
    private val wrappers: MutableMap<KClass<out BaseScript>, (InvocableScript) -> BaseScript> = mutableMapOf()

    override fun clear() {
        scriptCodes.clear()
    }

    override fun accept(source: PluginEntry): Boolean {
        if (source.type != type) return false
        // An entry with a name already stored replaces the earlier code, and the content bytes are
        // decoded as UTF-8.
        scriptCodes[source.name] = wrapSourceCode(source.content.decodeToString())
        return true
    }

    override fun getModule(path: String, properties: Map<String, Any?>): ScriptObjectMirror? {
        return getInternal(path, properties)
    }

    override fun <T: BaseScript> get(
        def: ScriptDef,
        target: KClass<out T>
    ): T? {
        val engine = sharedEngine as? Invocable ?: return null
        val name = def.name
        val properties = def.properties ?: mapOf()
        val scriptObject = getInternal(name, properties) ?: return null
        val invocableScript = JSRInvocableScript(engine, scriptObject, def)
        return getWrapper(target).invoke(invocableScript) as T
    }

    private fun getWrapper(target: KClass<out BaseScript>): (InvocableScript) -> BaseScript {
        return wrappers.getOrPut(target) {
            val javaClass = target.java
            // Uses the first nested class of target that is assignable to target, through its
            // constructor taking InvocableScript; if there is none, the !! throws.
            JSRObjectProviderGetWrapperClosure1x1(javaClass.classes.firstOrNull {
                javaClass.isAssignableFrom(it)
            }?.getConstructor(InvocableScript::class.java)!!)
        }
    }

    private fun getInternal(name: String, properties: Map<String, Any?>): ScriptObjectMirror? {
        val source = scriptCodes[name] ?: return run {
            manager.logger.warn("source is null for $name")
            null
        }
        val engine = sharedEngine ?: return run {
            manager.logger.warn("engine is null?")
            null
        }
        val invocable = engine as? Invocable ?: return null
        return try {
            // Each eval redefines the global generate, so the invokeFunction call must follow
            // straight after it to run this script's version.
            engine.eval(source)
            // The BiFunction hands the script a loadModule that resolves other modules through the
            // manager.
            invocable.invokeFunction("generate", manager.replaceSharedProperties(properties), manager.sharedScope.properties, BiFunction<String, Map<String, Any?>, Any?> { it1, it2 ->
                manager.loadModule(it1, it2)
            }) as? ScriptObjectMirror
        } catch (e: Exception) {
            // Any failure in eval or generate is logged and turned into a null result.
            manager.logger.error("error in $name")
            e.printStackTrace()
            null
        }
    }

    companion object {
        /**
         * Group 1 captures the name in "function name" and group 2 the name in "var name =
         * function".
         */
        private val functionPattern = Pattern.compile("function\\s+(\\w+)|var\\s+(\\w+)\\s*=\\s*function")

        private fun findFunctions(source: String): List<String> {
            val out = arrayListOf<String>()
            val matcher = functionPattern.matcher(source)
            while (matcher.find()) {
                // only the script's top-level functions are in scope where generate returns them
                val before = source.substring(0, matcher.start())
                // Given "function a(){ function b(){} }", a has no braces before it and is kept,
                // while b has one unmatched '{' before it and is skipped.
                if (before.count { it == '{' } == before.count { it == '}' }) out += matcher.group(1) ?: matcher.group(2)
            }
            return out
        }

        private fun wrapSourceCode(code: String): String {
            val targetFunctions = findFunctions(code)
            val returnObject = "return { ${targetFunctions.joinToString(", ", transform = JSRObjectProviderCompanionWrapSourceCodeReturnObjectClosure)} }"
            // The script body becomes the body of generate, so properties, sharedProperties and
            // loadModule are visible to it as ordinary variables.
            return "function generate(properties, sharedProperties, loadModule) {\n$code\n$returnObject\n}"
        }
    }
}
