/*
 * Bundles, for each value kind, the tag id that getOrNull checks with the reader and writer for
 * one key. Both numeric kinds use the any-numeric id; string, compound and list use their own ids.
 */
package com.teltavel.rsmc.util

import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.ListTag
import net.minecraft.nbt.StringTag

/**
 * The kinds of values read and written with [getOrNull] and [overwrite].
 */
object NBTTypes {
    // Tag ids as the host stores them; ANY_NUMERIC matches every number tag
    private const val TAG_STRING = 8
    private const val TAG_LIST = 9
    private const val TAG_COMPOUND = 10
    private const val TAG_ANY_NUMERIC = 99

    /**
     * read is called only after the id check passes, and write replaces whatever the key held.
     */
    class Type<T>(
        val id: Int,
        val read: (CompoundTag, String) -> T,
        val write: (CompoundTag, String, T) -> Unit,
    )

    val int = Type(TAG_ANY_NUMERIC, { tag, key -> tag.m_128451_(key) }, { tag, key, value -> tag.m_128405_(key, value) })

    val double = Type(TAG_ANY_NUMERIC, { tag, key -> tag.m_128459_(key) }, { tag, key, value -> tag.m_128347_(key, value) })

    val string = Type(TAG_STRING, { tag, key -> tag.m_128461_(key) }, { tag, key, value -> tag.m_128359_(key, value) })

    val compound = Type(TAG_COMPOUND, { tag, key -> tag.m_128469_(key) }, { tag, key, value -> tag.m_128365_(key, value) })

    /**
     * The cast holds because getOrNull has already checked that the key holds a list tag.
     */
    val list = Type(TAG_LIST, { tag, key -> tag.get(key) as ListTag }, { tag, key, value -> tag.m_128365_(key, value) })

    /**
     * Reading keeps only string elements, and writing builds a fresh list that replaces the old
     * tag under the key.
     */
    val stringList = Type<List<String>>(
        TAG_LIST,
        { tag, key -> tag.m_128437_(key, TAG_STRING).filterIsInstance<StringTag>().map { it.asString } },
        { tag, key, value ->
            val list = ListTag()
            value.forEach { list.add(StringTag.m_129297_(it)) }
            tag.m_128365_(key, list)
        }
    )
}
