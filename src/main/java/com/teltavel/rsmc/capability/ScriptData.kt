/*
 * Keeps a string-keyed map on an entity's capability and stores it in its tag as one JSON string.
 * Readers get the map through scriptData and writers through useScriptData.
 */
package com.teltavel.rsmc.capability

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.entity.LivingEntity

/**
 * Free-form data that scripts keep on a player (saved as JSON).
 */
class ScriptData {
    internal val data = mutableMapOf<String, Any?>()

    val readOnly: Map<String, Any?> get() = data

    fun writeToNBT(nbt: CompoundTag) {
        nbt.m_128359_(KEY_DATA, gson.toJson(data))
    }

    fun readFromNBT(nbt: CompoundTag) {
        data.clear()
        // A missing or empty string leaves the map cleared.
        val json = nbt.m_128461_(KEY_DATA).ifEmpty { return }
        (gson.fromJson(json, Map::class.java) as Map<*, *>).forEach { (key, value) -> data[key.toString()] = value }
    }

    companion object {
        private const val KEY_DATA = "data"
        /**
         * Whole numbers read back as Long and other numbers as Double, instead of Gson's default
         * of always Double.
         */
        private val gson: Gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
    }
}

val LivingEntity.scriptData: Map<String, Any?>? get() = Capabilities.scriptData.getFor(this)?.readOnly

fun LivingEntity.useScriptData(block: (MutableMap<String, Any?>) -> Unit) {
    Capabilities.scriptData.getFor(this)?.let { block(it.data) }
}
