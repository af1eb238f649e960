/*
 * Describes a plugin-defined item: its JSON model, the model location derived from it, an optional
 * display name and an ordered list of scripts. Each interaction hook asks the scripts in list
 * order. useFirst, use and getName stop at the first non-null answer, while appendHoverText lets
 * every script add lines. Def builds instances from plugin data, takes missing fields from a
 * parent, and registers the result in GenericItems.
 */
package com.teltavel.rsmc.item.generic

import com.google.gson.JsonObject
import com.teltavel.rsmc.camelToSnake
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import net.minecraft.client.resources.model.ModelResourceLocation
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.InteractionResultHolder
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.TooltipFlag
import net.minecraft.world.item.context.UseOnContext
import net.minecraft.world.level.Level

class GenericItem(
    val model: JsonObject,
    val resourceLocation: ResourceLocation,
    private val displayName: Component?,
    private val scripts: List<GenericItemScript>
) : PluginObject {

    val modelLocation = ModelResourceLocation(resourceLocation, "inventory")
    val itemResourceLocation = ResourceLocation(resourceLocation.m_135827_(), "item/" + resourceLocation.m_135815_())

    /**
     * Returns null when the list is empty or every script returns null.
     */
    fun useFirst(stack: ItemStack, context: UseOnContext): InteractionResult? {
        for (script in scripts) {
            script.useFirst(stack, context)?.let { return it }
        }
        return null
    }

    fun getName(stack: ItemStack): Component? {
        // A name supplied by a script overrides displayName, and displayName may itself be null.
        return scripts.firstNotNullOfOrNull { it.getName(stack) } ?: displayName
    }

    fun use(
        stack: ItemStack,
        world: Level,
        player: Player,
        hand: InteractionHand
    ): InteractionResultHolder<ItemStack>? {
        for (script in scripts) {
            script.use(stack, world, player, hand)?.let { return it }
        }
        return null
    }

    fun appendHoverText(stack: ItemStack, world: Level?, tooltip: MutableList<Component>, flag: TooltipFlag) {
        for (script in scripts) {
            script.appendHoverText(stack, world, tooltip, flag)
        }
    }

    override fun toDef() = Def(model, displayName?.string, scripts.map { it.toDef() })

    data class Def(
        val model: JsonObject?,
        val displayName: String?,
        val scripts: List<ScriptDef>?
    ) : PluginDef<GenericItem> {
        override fun process(name: String, parent: GenericItem?, manager: PluginManager) {
            // Without a model from either the def or the parent, the item is not registered and no
            // error is raised.
            val model = this.model ?: parent?.model ?: return
            // A script list given in the def is resolved through the manager. When that result is
            // not null, it replaces the parent's list instead of merging with it. The list is
            // empty only when both are absent.
            val scripts = scripts?.let { manager.resolve(it, GenericItemScript::class) }
                ?: parent?.scripts
                ?: listOf()
            val displayName = this.displayName?.let { TranslatableComponent(it) }
                ?: parent?.displayName

            // The location uses the rsmc namespace and the snake-case form of the name.
            // ResourceLocation throws if that form contains characters not allowed in a path.
            GenericItems[name] = GenericItem(model, ResourceLocation("rsmc", name.camelToSnake), displayName, scripts)
        }
    }
}
