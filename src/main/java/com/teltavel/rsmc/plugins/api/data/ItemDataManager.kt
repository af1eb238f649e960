package com.teltavel.rsmc.plugins.api.data

import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import kotlin.reflect.KClass
import net.minecraft.world.item.Item

/**
 * A data manager of objects keyed by item (by the item's registry name).
 */
abstract class ItemDataManager<T : PluginObject>(
    defType: KClass<out PluginDef<T>>,
    aliases: List<String> = listOf()
) : KeyedDataManager<Item, T>(defType, aliases, { it.registryName.toString() })
