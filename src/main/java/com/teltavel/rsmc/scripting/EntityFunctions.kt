package com.teltavel.rsmc.scripting

import net.minecraft.server.level.ServerLevel
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.ai.attributes.Attribute
import net.minecraft.world.entity.ai.attributes.AttributeModifier
import net.minecraft.world.phys.Vec3
import java.util.UUID

/** Moves the entity to [pos], in [level] when given (players only), else in its own level. */
fun Entity.setLocation(pos: Vec3, level: ServerLevel? = null) = setLocationWithAngle(pos, yRot, xRot, level)

fun Entity.setLocationWithAngle(pos: Vec3, yRot: Float, xRot: Float, level: ServerLevel? = null) {
    if (this is ServerPlayer) teleportTo(level ?: getLevel(), pos.x, pos.y, pos.z, yRot, xRot)
    else moveTo(pos.x, pos.y, pos.z, yRot, xRot)
}

/** Replaces the modifier with this id on the entity's attribute. */
fun applyAttributeModifier(
    entity: LivingEntity,
    attribute: Attribute,
    id: UUID,
    name: String,
    amount: Double,
    operation: AttributeModifier.Operation
) {
    val instance = entity.getAttribute(attribute) ?: return
    instance.removeModifier(id)
    instance.addTransientModifier(AttributeModifier(id, name, amount, operation))
}
