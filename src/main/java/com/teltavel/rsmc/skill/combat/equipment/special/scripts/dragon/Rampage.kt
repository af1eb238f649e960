/*
 * On right click, drains a scale fraction of the user's effective Attack, Defence, Ranged and
 * Magic levels. It then raises Strength by baseBoost plus boostScale times the total drained.
 */
package com.teltavel.rsmc.skill.combat.equipment.special.scripts.dragon

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttackScript
import net.minecraft.world.entity.LivingEntity

internal class Rampage(val scale: Double, val baseBoost: Double, val boostScale: Double) : SpecialAttackScript {

    override fun onRightClick(entity: LivingEntity): Boolean {
        val skills = entity.getRsmc().skills

        val types = listOfNotNull(Skills.ATTACK, Skills.DEFENCE, Skills.RANGED, Skills.MAGIC)

        var levelSum = 0

        // Drain the other combat skills and convert the drained levels into a strength boost
        for(type in types) {
            // The drain is truncated toward zero: level 80 with scale 0.1 drains 8, while level 9
            // drains 0.
            val amount = (skills[type].effectiveLevel * scale).toInt()
            skills[type].boostLevel(-amount)
            levelSum += amount
        }

        // Strength is skipped if absent. For example, baseBoost 2, levelSum 30 and boostScale 0.5
        // give a boost of 17.
        skills.getOrNull(Skills.STRENGTH)?.boostLevel((baseBoost + (levelSum * boostScale)).toInt())

        return true
    }

    override val properties: Map<String, Any?> get() = propMap(::scale, ::baseBoost, ::boostScale)

}
