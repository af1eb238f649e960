/*
 * Creates a new living entity of one type for a spawner, and refuses while its boundary validator
 * reports the area full. Def saves it and rebuilds it from the type id, the limit and the
 * boundary.
 */
package com.teltavel.rsmc.spawner

import com.teltavel.rsmc.plugins.getEntityType
import com.teltavel.rsmc.plugins.json.common.AABBDef
import com.teltavel.rsmc.plugins.json.common.toDef
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level

class MobGenerator(val type: EntityType<out LivingEntity>, val validator: BoundaryValidator?) : EntityGenerator {
    override fun generate(world: Level): Entity? {
        // With no validator there is no cap, and every call creates an entity.
        if (validator != null && !validator.isValid(world, type)) return null
        return type.create(world)
    }

    override fun toDef() = Def(type.registryName.toString(), validator?.limit, validator?.boundary?.toDef())

    class Def(val entity: String, val limit: Int?, val boundary: AABBDef?) {
        @Suppress("UNCHECKED_CAST")
        fun get(): MobGenerator? {
            val type = getEntityType(entity) as? EntityType<out LivingEntity> ?: return null
            // A validator needs both a limit and a boundary; if either is missing, the mob spawns
            // with no cap.
            val validator = if (limit != null && boundary != null) BoundaryValidator(limit, boundary.get()) else null
            return MobGenerator(type, validator)
        }
    }
}
