/*
 * A potion effect made of scripts: consuming or using the potion asks every script and reduces
 * their answers to one message, falling back to a fixed failure message when none answer. The
 * nested Def builds an effect from data, inheriting missing fields from a parent, and registers it
 * in PotionEffects.
 */
package com.teltavel.rsmc.magic.potion

import com.teltavel.rsmc.plugins.getKeyOrString
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.scripts.BooleanMessage
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.LivingEntity

class PotionEffect(val displayName: Component, private val scripts: List<PotionScript>): PluginObject {
    fun onConsumed(context: PotionEffectContext): BooleanMessage {
        return use {
            it.onConsume(context)
        } ?: BooleanMessage(false, TranslatableComponent("info.potion.not_consumable"))
    }

    fun onUse(context: PotionEffectContext, pos: BlockPos): BooleanMessage {
        return use {
            it.onUse(context, pos)
        } ?: BooleanMessage(false, TranslatableComponent("info.general.nothing_happens"))
    }

    /**
     * Prefers the first successful result, otherwise the first result any script gave.
     */
    private inline fun use(callback: (PotionScript) -> BooleanMessage?): BooleanMessage? {
        // Every script is called, even after one succeeds, so all of their side effects happen;
        // null answers are dropped.
        val results = scripts.mapNotNull { callback(it) }
        return results.find { it.success } ?: results.firstOrNull()
    }

    fun getDescription(consumer: LivingEntity, instance: PotionEffectInstance): List<Component> {
        return scripts.mapNotNull { it.getDescription(consumer, instance) }
    }

    override fun toDef(): Def {
        // An empty script list is written as null, which Def.process treats as inheriting from the
        // parent.
        return Def(displayName.getKeyOrString(), scripts.takeIf { it.isNotEmpty() }?.map { it.toDef() })
    }

    class Def(val displayName: String?, val scripts: List<ScriptDef>?): PluginDef<PotionEffect> {
        override fun process(name: String, parent: PotionEffect?, manager: PluginManager) {
            // The display name is taken from the definition's own text first, then the parent's
            // name, then the registry name as plain text.
            val displayName = this.displayName?.let { TextComponent(it) } ?: parent?.displayName ?: TextComponent(name)
            val scripts = this.scripts?.let { manager.resolve<PotionScript>(it) } ?: parent?.scripts ?: emptyList()

            PotionEffects[name] = PotionEffect(displayName, scripts)
        }
    }
}
