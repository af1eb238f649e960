package com.teltavel.rsmc.scripts

import com.teltavel.rsmc.plugins.api.script.BaseScript
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf

/**
 * The script type of a script class or interface: the interface that directly extends [BaseScript], named without
 * "Script" and starting in lower case (RecipeScript -> recipe). Builtin scripts are found by "builtin/<type>/<Name>".
 */
fun KClass<*>.getScriptType(): String {
    val type = findScriptInterface(this) ?: this
    return type.simpleName!!.removeSuffix("Script").replaceFirstChar { it.lowercase() }
}

@JvmName("scriptTypeOf")
fun getScriptType(target: KClass<*>): String = target.getScriptType()

// Breadth-first through the supertypes, so the nearest script interface wins
private fun findScriptInterface(kClass: KClass<*>): KClass<*>? {
    val queue = ArrayDeque(listOf(kClass))
    val seen = hashSetOf<KClass<*>>()
    while (queue.isNotEmpty()) {
        val next = queue.removeFirst()
        if (!seen.add(next) || next == BaseScript::class) {
            continue
        }
        val supers = next.supertypes.mapNotNull { it.classifier as? KClass<*> }
        if (next.java.isInterface && supers.contains(BaseScript::class)) {
            return next
        }
        queue.addAll(supers.filter { it.isSubclassOf(BaseScript::class) })
    }
    return null
}

/**
 * The arguments given to a script function: one object with the named values.
 */
fun getArgs(args: List<Pair<String, Any?>>): Any? = args.toMap()
