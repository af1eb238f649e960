package com.teltavel.rsmc.plugins.api.script

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.teltavel.rsmc.LOGGER
import org.openjdk.nashorn.api.scripting.ScriptObjectMirror

// Values returned by scripts come in the script engine's own types; these read them as Kotlin values.

fun Any?.getPolyBoolean(): Boolean? = when (this) {
    is Boolean -> this
    is Number -> toDouble() != 0.0
    is CharSequence -> toString().toBooleanStrictOrNull()
    else -> null
}

@get:JvmName("polyBooleanOf")
val Any?.polyBoolean: Boolean?
    get() = getPolyBoolean()

fun Any?.getPolyString(): String? = when (this) {
    is CharSequence -> toString()
    else -> null
}

fun Any?.getPolyInt(): Int? = when (this) {
    is Number -> toInt()
    is CharSequence -> toString().toIntOrNull()
    else -> null
}

fun Any?.getPolyFloat(): Float? = when (this) {
    is Number -> toFloat()
    is CharSequence -> toString().toFloatOrNull()
    else -> null
}

@PublishedApi
internal val polyGson = Gson()

/**
 * Reads a script's result as a [T]: the result is a stringified JSON object, or a script object.
 */
inline fun <reified T> Any?.polyDeserialize(): T? {
    val json = getPolyString() ?: this?.let { polyGson.toJson(toKotlin(it)) } ?: return null
    return try {
        polyGson.fromJson<T>(json, object : TypeToken<T>() {}.type)
    } catch (e: JsonSyntaxException) {
        LOGGER.warn("Attempted to deserialize value from script; execution did not return a valid object")
        LOGGER.warn(e.message)
        null
    }
}

/**
 * Turns script objects into lists and maps, recursively.
 */
@PublishedApi
internal fun toKotlin(value: Any?): Any? {
    val js = value as? ScriptObjectMirror ?: return value
    if (js.isArray) {
        return js.values.map { toKotlin(it) }
    }
    return js.mapValues { toKotlin(it.value) }
}
