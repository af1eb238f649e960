/*
 * Lets a script hand back concrete item stacks for a drop table context. The default yields none,
 * and Wrapped calls the script's getDrops and deserializes the result as an array of item stack
 * definitions.
 */
package com.teltavel.rsmc.droptable

import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.WrappedScript
import com.teltavel.rsmc.plugins.api.script.polyDeserialize
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import net.minecraft.world.item.ItemStack

interface DropProviderScript: BaseScript {

    fun getDrops(context: DropTableContext): List<ItemStack> = emptyList()

    class Wrapped(override val script: InvocableScript) : DropProviderScript, WrappedScript {

        override fun getDrops(context: DropTableContext): List<ItemStack> {
            // Stacks for which m_41619_ is true are filtered out, and a null script result gives
            // an empty list.
            return script.invokeIfPresent("getDrops", DropProviderScriptWrappedGetDropsClosure(context))
                ?.polyDeserialize<Array<ItemStackDef>>()
                ?.map { it.itemStack }?.filterNot(ItemStack::m_41619_) ?: emptyList()
        }
    }
}
