/*
 * Prices a potion by summing the values of the items whose ids its tag stores under each of
 * ItemPotion's keys, then scaling by dose count. The nested Provider supplies the dose count when
 * the plugin manager builds the script, and properties exposes that count. Keys that are absent,
 * or that name no known item, add 0.
 */
package com.teltavel.rsmc.plugins.builtin.values

import com.teltavel.rsmc.item.ItemPotion
import com.teltavel.rsmc.item.data.value.ValueProviderScript
import com.teltavel.rsmc.item.getValue
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.getItem
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.util.NBTTypes
import com.teltavel.rsmc.util.getOrNull
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.item.ItemStack

class PotionValue(private val doses: Int) : ValueProviderScript {
    override fun getValue(stack: ItemStack): Int {
        val tag = stack.tag ?: return 0
        val sumValue = ItemPotion.keys.sumOf { key ->
            getItemValue(tag, key)
        }

        // This is evaluated left to right in integers: a sum of 100 with 2 doses gives 90*2/3 =
        // 60.
        return 9 * sumValue / 10 * doses / 3
    }

    override val properties: Map<String, Any> get() {
        return propMap(this::doses)
    }

    class Provider(val doses: Int) : BuiltinProvider<PotionValue> {
        override fun getScript(manager: PluginManager): PotionValue {
            return PotionValue(doses)
        }
    }

    companion object {
        private fun getItemValue(tag: CompoundTag, key: String): Int {
            val itemid = tag.getOrNull(NBTTypes.string, key) ?: return 0
            val item = getItem(itemid) ?: return 0

            return item.getValue()
        }
    }
}
