/*
 * Builds the named arguments for potion scripts as a new map on each call. The consume and use
 * suppliers expose the context both whole and split into consumer, instance and world, and the use
 * one adds pos. The description supplier gives only consumer and instance, since it has no context
 * or world.
 */
package com.teltavel.rsmc.magic.potion

import net.minecraft.core.BlockPos
import net.minecraft.world.entity.LivingEntity

internal class PotionScriptWrappedOnConsumeClosure(private val context: PotionEffectContext) : () -> Map<String, Any?> {
    override fun invoke(): Map<String, Any?> =
        mapOf("context" to context, "consumer" to context.consumer, "instance" to context.instance, "world" to context.world)
}

internal class PotionScriptWrappedOnUseClosure(private val context: PotionEffectContext, private val pos: BlockPos) : () -> Map<String, Any?> {
    override fun invoke(): Map<String, Any?> =
        mapOf("context" to context, "consumer" to context.consumer, "instance" to context.instance, "world" to context.world, "pos" to pos)
}

internal class PotionScriptWrappedGetDescriptionClosure(private val consumer: LivingEntity, private val instance: PotionEffectInstance) : () -> Any? {
    override fun invoke(): Any? = mapOf("consumer" to consumer, "instance" to instance)
}
