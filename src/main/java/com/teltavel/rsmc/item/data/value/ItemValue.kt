/*
 * Holds the value provider script of one item and turns plugin definitions into ItemValues
 * entries.
 */
package com.teltavel.rsmc.item.data.value

import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.plugins.builtin.values.StaticValue
import com.teltavel.rsmc.plugins.getItem

class ItemValue(val script: ValueProviderScript) : PluginObject {
    /**
     * Writing back always leaves value null, so the script carries the value.
     */
    override fun toDef() = Def(null, script.toDef())

    // Keyed by item id: a fixed value or a value provider script
    class Def(val value: Int?, val script: ScriptDef?) : PluginDef<ItemValue> {
        override fun process(name: String, parent: ItemValue?, manager: PluginManager) {
            val item = getItem(name) ?: return manager.logger.warn("itemValues: unknown item $name")
            // A fixed value wins as a StaticValue, then the resolved script, then the parent's;
            // with none of them, nothing is stored.
            val script = value?.let { StaticValue(it) }
                ?: script?.let { manager.resolve(it, ValueProviderScript::class) }
                ?: parent?.script
                ?: return
            ItemValues[item] = ItemValue(script)
        }
    }
}
