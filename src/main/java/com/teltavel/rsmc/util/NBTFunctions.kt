/*
 * Provides typed, null-returning reads and overwriting writes on a CompoundTag, built on
 * NBTTypes.Type. getOrNull checks that the key holds the type's tag id before reading, and
 * overwrite hands the value to the type's writer.
 */
package com.teltavel.rsmc.util

import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.ListTag
import net.minecraft.nbt.Tag

/**
 * Reads [key] if it holds a value of [type], otherwise null.
 */
fun <T> CompoundTag.getOrNull(type: NBTTypes.Type<T>, key: String): T? =
    if (contains(key, type.id)) type.read(this, key) else null

/**
 * Writes [value] under [key], replacing whatever was there.
 */
fun <T> CompoundTag.overwrite(type: NBTTypes.Type<T>, key: String, value: T) =
    type.write(this, key, value)

/**
 * The int and double types share the any-numeric id, so either one reads whatever number tag is
 * stored under the key.
 */
fun CompoundTag.getIntOrNull(key: String): Int? = getOrNull(NBTTypes.int, key)

fun CompoundTag.getDoubleOrNull(key: String): Double? = getOrNull(NBTTypes.double, key)

fun CompoundTag.getStringOrNull(key: String): String? = getOrNull(NBTTypes.string, key)

fun CompoundTag.getCompoundOrNull(key: String): CompoundTag? = getOrNull(NBTTypes.compound, key)

fun CompoundTag.getListOrNull(key: String): ListTag? = getOrNull(NBTTypes.list, key)

fun CompoundTag.plusAssign(key: String, value: String) = overwrite(NBTTypes.string, key, value)

fun CompoundTag.plusAssign(key: String, value: Int) = overwrite(NBTTypes.int, key, value)

fun CompoundTag.plusAssign(key: String, value: Double) = overwrite(NBTTypes.double, key, value)

/**
 * Takes any tag kind, so it writes directly instead of through an NBTTypes type.
 */
fun CompoundTag.plusAssign(key: String, value: Tag) {
    m_128365_(key, value)
}
