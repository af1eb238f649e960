/*
 * Defines the hooks a prayer script can supply on top of combat observation: a failure message, a
 * regeneration callback and a skill normalization callback, each doing nothing or returning null
 * by default. Wrapped adapts an InvocableScript to these hooks. For each hook it calls the script
 * function of the same name, passing the arguments bundled in a closure object.
 */
package com.teltavel.rsmc.skill.prayer

import com.teltavel.rsmc.combat.CombatObserver
import com.teltavel.rsmc.combat.InvocableScriptCombatObserver
import com.teltavel.rsmc.event.NormalizeSkillEvent
import com.teltavel.rsmc.event.RegenerationEvent
import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.WrappedScript
import com.teltavel.rsmc.plugins.api.script.getPolyString
import com.teltavel.rsmc.plugins.api.script.invokeWithList
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level

public interface PrayerScript : BaseScript, CombatObserver {
    public fun getFailureMessage(entity: LivingEntity, level: Level): Component? = null
    public fun onRegen(event: RegenerationEvent) {}
    public fun onNormalize(event: NormalizeSkillEvent) {}

    public class Wrapped(public override val script: InvocableScript) : PrayerScript, InvocableScriptCombatObserver, WrappedScript {
        override fun getFailureMessage(entity: LivingEntity, level: Level): Component? {
            val any = script.invokeWithList(
                "getFailureMessage",
                PrayerScriptWrappedGetFailureMessageClosure(entity, level)
            )
            // The script's raw result becomes text through getPolyString. A null result or a null
            // conversion means no message, and any text is wrapped as a plain TextComponent.
            return any?.getPolyString()?.let { TextComponent(it) }
        }

        override fun onRegen(event: RegenerationEvent) {
            // The value returned by the script call is ignored.
            script.invokeWithList("onRegen", PrayerScriptWrappedOnRegenClosure(event))
        }

        override fun onNormalize(event: NormalizeSkillEvent) {
            script.invokeWithList("onNormalize", PrayerScriptWrappedOnNormalizeClosure(event))
        }
    }
}
