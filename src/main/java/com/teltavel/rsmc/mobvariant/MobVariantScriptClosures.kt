/*
 * Each class captures the arguments of one mob variant script hook and, when invoked, returns them
 * as a map keyed by the names the script reads. The closures keep nothing but their constructor
 * values, so every call builds a new map holding the same references. Every map has "self"; the
 * other keys depend on the hook: "other", "world", "random", "event", or the rendering values for
 * the HUD hook.
 */
package com.teltavel.rsmc.mobvariant

import com.mojang.blaze3d.vertex.PoseStack
import java.util.Random
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level

internal class MobVariantScriptWrappedSelectSpellClosure(
    private val self: LivingEntity,
    private val other: LivingEntity,
    private val world: Level,
    private val random: Random
) : () -> Any? {
    /**
     * The caller's Random is passed through, so any random choice the script makes draws from that
     * same generator.
     */
    override fun invoke(): Any? = mapOf("self" to self, "other" to other, "world" to world, "random" to random)
}

/**
 * The event is typed Any, so the script receives whatever event object the caller passes, with no
 * cast here.
 */
internal class MobVariantScriptWrappedOnUpdateClosure(private val self: LivingEntity, private val world: Level, private val event: Any) : () -> Any? {
    override fun invoke(): Any? = mapOf("self" to self, "world" to world, "event" to event)
}

/**
 * The map has the same shape as the update hook: self, world and the event.
 */
internal class MobVariantScriptWrappedOnRightClickBlockClosure(private val self: LivingEntity, private val world: Level, private val event: Any) : () -> Any? {
    override fun invoke(): Any? = mapOf("self" to self, "world" to world, "event" to event)
}

internal class MobVariantScriptWrappedOnBreakBlockClosure(private val self: LivingEntity, private val world: Level, private val event: Any) : () -> Any? {
    override fun invoke(): Any? = mapOf("self" to self, "world" to world, "event" to event)
}

internal class MobVariantScriptWrappedOnPlaceBlockClosure(private val self: LivingEntity, private val world: Level, private val event: Any) : () -> Any? {
    override fun invoke(): Any? = mapOf("self" to self, "world" to world, "event" to event)
}

/**
 * The HUD hook carries the pose stack, the partial tick and the screen size in addition to self
 * and world.
 */
internal class MobVariantScriptWrappedOnRenderHudClosure(
    private val self: LivingEntity,
    private val world: Level,
    private val poses: PoseStack,
    private val ticks: Float,
    private val screenWidth: Int,
    private val screenHeight: Int
) : () -> Any? {
    override fun invoke(): Any? = mapOf(
        "self" to self, "world" to world, "poses" to poses, "ticks" to ticks, "screenWidth" to screenWidth, "screenHeight" to screenHeight
    )
}

/**
 * Only the entity itself is passed; this hook gets neither a world nor an event.
 */
internal class MobVariantScriptWrappedOnSpawnClosure(private val self: LivingEntity) : () -> Any? {
    override fun invoke(): Any? = mapOf("self" to self)
}

/**
 * The generic call hook carries both entities, the world and the event.
 */
internal class MobVariantScriptWrappedDoCallClosure(
    private val self: LivingEntity,
    private val other: LivingEntity,
    private val world: Level,
    private val event: Any
) : () -> Any? {
    override fun invoke(): Any? = mapOf("self" to self, "other" to other, "world" to world, "event" to event)
}
