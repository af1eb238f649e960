package com.teltavel.rsmc.plugins.api.data

import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import kotlin.reflect.KClass

/**
 * A data manager whose objects are also found by a key object, named by [keySelector].
 */
abstract class KeyedDataManager<K, T : PluginObject>(
    defType: KClass<out PluginDef<T>>,
    aliases: List<String> = listOf(),
    private val keySelector: (K) -> String
) : DataManager<T>(defType, aliases) {
    operator fun get(key: K): T? = get(keySelector(key))

    operator fun set(key: K, value: T) = set(keySelector(key), value)
}
