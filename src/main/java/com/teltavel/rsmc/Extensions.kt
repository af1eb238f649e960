/*
 * Top-level extension helpers. They turn strings into colours, either through Color.decode or by
 * reading them as integers. They wrap throwing calls so failures come back as null, and run
 * lambdas only when a sign or Boolean test passes. Other helpers cover pairs, case-insensitive
 * enum lookup and ResourceLocation destructuring and building. The only shared state is the
 * precompiled camel-case regex, so no call order matters.
 */
package com.teltavel.rsmc

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.teltavel.rsmc.util.ColorUtils
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.InteractionHand
import java.awt.Color
import kotlin.reflect.KClass

val InteractionHand.opposite: InteractionHand
    get() = if(this == InteractionHand.MAIN_HAND) InteractionHand.OFF_HAND else InteractionHand.MAIN_HAND
/**
 * Every Throwable becomes null, so a block that returns null looks the same as one that failed.
 */
inline fun <R> attempt(block: () -> R): R? = try {
	block()
} catch(_: Throwable) {
	null
}

/**
 * Color.decode takes "#" or "0x" hex and fixes alpha at 255, so "#FF0000" gives -65536. If
 * decoding throws, plain integer parsing is the fallback.
 */
val String.rgb: Int?
    get() = attempt { Color.decode(this).rgb } ?: this.toIntOrNull()

/**
 * No zero padding: 255 gives "ff", while -65536 gives "ffff0000" with its alpha byte.
 */
val Int.colorString get() = Integer.toHexString(this)

// Callers use both the property and the function forms
@JvmName("rgbOf") fun String.getRgb() = rgb
@JvmName("colorStringOf") fun Int.getColorString() = colorString


/**
 * An empty iterable sums to 0f.
 */
inline fun <T> Iterable<T>.sumOf(selector: (T) -> Float): Float {
    var sum = 0f
    for (element in this) {
        sum += selector(element)
    }
    return sum
}

fun <K, V> MutableMap<K, V>.setOrRemove(key: K, value: V?) {
    if(value == null) remove(key)
    else put(key, value)
}

/**
 * Allows `val (namespace, path) = location`.
 */
operator fun ResourceLocation.component1() = namespace
operator fun ResourceLocation.component2() = path

/**
 * Only capitals that follow a letter get an underscore, so "myFieldName" becomes "my_field_name"
 * and "a1B" becomes "a1b".
 */
private val CAMEL_REGEX = "(?<=[a-zA-Z])[A-Z]".toRegex()
val String.camelToSnake: String
    get() = replace(CAMEL_REGEX) { "_${it.value}" }.lowercase()

/**
 * Each sign helper passes the receiver to the block only when its test holds; otherwise it returns
 * null.
 */
inline fun <R> Int.ifNegative(block: (Int) -> R): R? = if(this < 0) block(this) else null
inline fun <R> Int.ifNotNegative(block: (Int) -> R): R? = if(this >= 0) block(this) else null

inline fun <R> Int.ifZero(block: (Int) -> R): R? = if(this == 0) block(this) else null

inline fun <R> Int.ifNotPositive(block: (Int) -> R): R? = if(this <= 0) block(this) else null
inline fun <R> Int.ifPositive(block: (Int) -> R): R? = if(this > 0) block(this) else null


/**
 * Malformed JSON or a type mismatch returns null instead of throwing.
 */
fun <R: Any> Gson.attempt(input: JsonElement, type: KClass<R>): R? = try {
	fromJson(input, type.java)
} catch(_: Throwable) {
	null
}

/**
 * Returns the receiver unchanged; the block runs only for its side effect.
 */
inline fun <T> T?.ifNull(block: () -> Unit): T? = this.also { if(this == null) block() }

/**
 * A null condition counts as false.
 */
inline fun <R> assuming(condition: Boolean?, block: () -> R): R? = if(condition == true) block() else null

inline fun <T, R> Pair<T, T>.mapBoth(block: (T) -> R): Pair<R, R> = block(first) to block(second)

inline fun <A, B, R> Pair<A, B>.map(block: (A, B) -> R): R =
    block(first, second)

infix fun <T> Boolean.pick(pair: Pair<T, T>): T = if(this) pair.first else pair.second

infix fun <T> Pair<T, T>.pick(condition: Boolean): T = if(condition) first else second

fun minMax(a: Int, b: Int): Pair<Int, Int> = minOf(a, b) to maxOf(a, b)

/**
 * An empty input gives 0 to 0.
 */
fun Iterable<Int>.minMax(): Pair<Int, Int> {
	val min = minOrNull() ?: 0
	val max = maxOrNull() ?: min
	return min to max
}

@Suppress("DEPRECATION")
@Deprecated("", ReplaceWith("keys.associateWith { value }"))
fun <K, V> mapOfValue(value: V, vararg keys: K): Map<K, V> = keys.associateWith { value }

/**
 * The first constant whose name matches, ignoring case, in declaration order.
 */
fun <E: Enum<E>> KClass<E>.findOrNull(name: String): E? =
	java.enumConstants.firstOrNull { it.name.equals(name, true) }

/**
 * "16711680" (0x00FF0000) has a top byte of 0, so it becomes red with alpha 0.
 */
fun String.toColor(): Color? {
	val intColor = toIntOrNull()
	// Integer colours carry alpha unless their top byte is fully opaque
	return if(intColor != null) Color(intColor, (intColor shr 24 and 0xFF) != 0xFF)
	else ColorUtils.hexToColor(this)
}

fun rsmcRL(path: String) = ResourceLocation("rsmc", path)
