/*
 * Identifies a slayer target as an entity type, optionally narrowed to one mob variant. It can
 * test a living entity against that target, build a display name and list the possible combat
 * levels. It also converts to and from a plugin definition.
 */
package com.teltavel.rsmc.skill.slayer

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.mobvariant.MobVariant
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.getEntityType
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity

data class EntityWithVariant(
    val entityType: EntityType<*>,
    val variant: MobVariant? = null
) : PluginObject {
    /**
     * This is computed once at construction. A set variant gives its single level. Otherwise it
     * collects the level of every registered variant that lists this type, and the list may be
     * empty.
     */
    val combatLevels = if (variant != null) {
        listOf(variant.skillSet.combatLevel)
    } else {
        MobVariants.filter { it.entityTypes.contains(entityType) }.map { it.skillSet.combatLevel }
    }

    fun matches(entity: LivingEntity): Boolean {
        if (entity.type != entityType) return false
        // A null variant accepts every entity of the type, whatever its variant.
        return variant == null || entity.rsmc.variant == variant
    }

    val description: Component get() {
        val desc = TextComponent("").append(entityType.description)
        variant?.name?.let { desc.append(" [$it]") }
        return desc
    }

    override fun toDef() = Def(entityType.registryName?.toString(), variant?.name)

    class Def(
        val entity: String?,
        val variant: String?
    ) : PluginDef<EntityWithVariant> {
        // Returns null when the entity id is missing or names no known type. A missing variant
        // name yields an entry that matches any variant.
        fun get(): EntityWithVariant? {
            val entity = this.entity ?: return null
            val entityType = getEntityType(entity) ?: return null
            val variant = this.variant?.let { MobVariants[it] }
            return EntityWithVariant(entityType, variant)
        }
    }
}
