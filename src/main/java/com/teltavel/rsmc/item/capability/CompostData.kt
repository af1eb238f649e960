package com.teltavel.rsmc.item.capability

import net.minecraft.nbt.CompoundTag

/**
 * The compost attribute points of a compost bucket, of a compost bin's recipe or of a compost block.
 */
class CompostData {
    val attributes = mutableMapOf<CompostAttribute, Int>()

    val allocatedPoints: Int get() = attributes.values.sum()

    fun getValue(attribute: CompostAttribute): Int = attributes[attribute] ?: 0

    fun serialize(): CompoundTag = CompoundTag().also { tag ->
        attributes.forEach { (attribute, points) -> tag.putInt(attribute.name, points) }
    }

    fun deserialize(tag: CompoundTag) {
        attributes.clear()
        CompostAttribute.values().filter { tag.contains(it.name) }.forEach { attributes[it] = tag.getInt(it.name) }
    }
}
