/*
 * Declares the hooks a mob variant's behaviour can supply on top of combat observation: spell
 * choice, per-tick updates, block and entity interactions, client HUD drawing and spawning. Every
 * hook has a do-nothing default, so an implementer overrides only the ones it needs. Wrapped
 * adapts an InvocableScript to these hooks. It packs each call's arguments into a closure object
 * and passes it to script.invokeIfPresent under the hook's own name.
 */
package com.teltavel.rsmc.mobvariant

import com.teltavel.rsmc.combat.CombatObserver
import com.teltavel.rsmc.combat.InvocableScriptCombatObserver
import com.teltavel.rsmc.magic.spell.MagicSpell
import com.teltavel.rsmc.magic.spell.MagicSpells
import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.WrappedScript
import com.teltavel.rsmc.plugins.api.script.getPolyString
import com.mojang.blaze3d.vertex.PoseStack

import java.util.Random

import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn
import net.minecraftforge.event.entity.living.LivingEvent.LivingUpdateEvent
import net.minecraftforge.event.entity.player.PlayerInteractEvent.EntityInteract
import net.minecraftforge.event.entity.player.PlayerInteractEvent.EntityInteractSpecific
import net.minecraftforge.event.entity.player.PlayerInteractEvent.RightClickBlock
import net.minecraftforge.event.world.BlockEvent.BreakEvent
import net.minecraftforge.event.world.BlockEvent.EntityPlaceEvent

interface MobVariantScript : BaseScript, CombatObserver {
    /**
     * The default is false. Wrapped replaces it with a value derived from its script.
     */
    val usesMagic: Boolean
        get() = false

    /**
     * The default returns null, meaning no spell.
     */
    fun selectSpell(self: LivingEntity, other: LivingEntity, world: Level, random: Random): MagicSpell? = null
    fun onUpdate(self: LivingEntity, world: Level, event: LivingUpdateEvent) {}
    fun onRightClickBlock(self: LivingEntity, world: Level, event: RightClickBlock) {}
    fun onBreakBlock(self: LivingEntity, world: Level, event: BreakEvent) {}
    fun onPlaceBlock(self: LivingEntity, world: Level, event: EntityPlaceEvent) {}
    fun onEntityInteract(self: LivingEntity, other: LivingEntity, world: Level, event: EntityInteract) {}
    fun onEntityInteractSpecific(self: LivingEntity, other: LivingEntity, world: Level, event: EntityInteractSpecific) {}

    @OnlyIn(Dist.CLIENT)
    fun onRenderHud(self: LivingEntity, world: Level, poses: PoseStack, ticks: Float, screenWidth: Int, screenHeight: Int) {}

    fun onSpawn(self: LivingEntity) {}

    /**
     * Wrapped overrides no combat-observer members, so those come from whatever
     * InvocableScriptCombatObserver provides.
     */
    class Wrapped(override val script: InvocableScript) : MobVariantScript, InvocableScriptCombatObserver,
        WrappedScript {
        /**
         * This is computed once, at construction, from script.contains("selectSpell"). Later
         * changes to the script are not reflected here.
         */
        override val usesMagic: Boolean = script.contains("selectSpell")

        /**
         * Both entity-interaction hooks share doCall. Only the function name and the event type
         * differ between them.
         */
        override fun onEntityInteract(
            self: LivingEntity,
            other: LivingEntity,
            world: Level,
            event: EntityInteract
        ) = doCall("onEntityInteract", self, other, world, event)

        override fun onEntityInteractSpecific(
            self: LivingEntity,
            other: LivingEntity,
            world: Level,
            event: EntityInteractSpecific
        ) = doCall("onEntityInteractSpecific", self, other, world, event)

        /**
         * The script's result goes through getPolyString. A null there stays null. Otherwise the
         * string is used as a key into MagicSpells, and the lookup result is returned as the
         * chosen spell.
         */
        override fun selectSpell(self: LivingEntity, other: LivingEntity, world: Level, random: Random): MagicSpell? =
            script.invokeIfPresent("selectSpell", MobVariantScriptWrappedSelectSpellClosure(self, other, world, random))
                .getPolyString()
                ?.let { MagicSpells[it] }

        /**
         * The value returned by invokeIfPresent is discarded here and in the other Unit hooks
         * below. Only selectSpell uses a script result.
         */
        override fun onUpdate(self: LivingEntity, world: Level, event: LivingUpdateEvent) {
            script.invokeIfPresent("onUpdate", MobVariantScriptWrappedOnUpdateClosure(self, world, event))
        }

        override fun onRightClickBlock(self: LivingEntity, world: Level, event: RightClickBlock) {
            script.invokeIfPresent("onRightClickBlock", MobVariantScriptWrappedOnRightClickBlockClosure(self, world, event))
        }

        override fun onBreakBlock(self: LivingEntity, world: Level, event: BreakEvent) {
            script.invokeIfPresent("onBreakBlock", MobVariantScriptWrappedOnBreakBlockClosure(self, world, event))
        }

        override fun onPlaceBlock(self: LivingEntity, world: Level, event: EntityPlaceEvent) {
            script.invokeIfPresent("onPlaceBlock", MobVariantScriptWrappedOnPlaceBlockClosure(self, world, event))
        }

        /**
         * This override carries the same client-only marker as the interface method, so it is
         * stripped from server builds along with it.
         */
        @OnlyIn(Dist.CLIENT)
        override fun onRenderHud(self: LivingEntity, world: Level, poses: PoseStack, ticks: Float, screenWidth: Int, screenHeight: Int) {
            script.invokeIfPresent("onRenderHud", MobVariantScriptWrappedOnRenderHudClosure(self, world, poses, ticks, screenWidth, screenHeight))
        }

        override fun onSpawn(self: LivingEntity) {
            script.invokeIfPresent("onSpawn", MobVariantScriptWrappedOnSpawnClosure(self))
        }

        /**
         * The event parameter is typed Any so that one closure class can carry either
         * EntityInteract or EntityInteractSpecific.
         */
        private fun doCall(function: String, self: LivingEntity, other: LivingEntity, world: Level, event: Any) {
            script.invokeIfPresent(function, MobVariantScriptWrappedDoCallClosure(self, other, world, event))
        }
    }
}
