/*
 * Sets an entity's attribute from its constitution level, and skips any entity that lacks the
 * attribute.
 */
package com.teltavel.rsmc.entity

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.skill.Skills
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.ai.attributes.Attributes

object MaxHealthModifier {
    fun updateMaxHealth(entity: LivingEntity) {
        val attribute = entity.m_21051_(Attributes.f_22276_) ?: return
        val rsmc = entity.rsmc
        val constitutionLevel = rsmc.skills.getOrNull(Skills.CONSTITUTION)?.currentLevel ?: 0
        // The value is ten per level with a floor of 10, so level 7 gives 70.0, while level 0 or a
        // missing skill gives 10.0.
        attribute.m_22100_((constitutionLevel * 10.0).coerceAtLeast(10.0))
    }
}
