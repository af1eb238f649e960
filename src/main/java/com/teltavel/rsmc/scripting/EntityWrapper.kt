package com.teltavel.rsmc.scripting

import com.teltavel.rsmc.data.rsmc
import net.minecraft.world.entity.LivingEntity

// What plugin scripts see of an entity (recipe access and results)
class EntityWrapper(val entity: LivingEntity) {
    val name: String get() = entity.name.string
    val uuid: String get() = entity.uuid.toString()

    fun getLevel(skill: String): Int = entity.rsmc.skills.get(skill)?.effectiveLevel ?: 0
}

fun LivingEntity.getWrapped() = EntityWrapper(this)
