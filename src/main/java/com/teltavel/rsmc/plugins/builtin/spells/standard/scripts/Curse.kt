/*
 * Lowers one skill of a spell's target after a hit, by a fraction of its effective level, and
 * reports the result to the caster. It never takes the skill below that same fraction removed from
 * its current level. The Provider returns null when the skill name or fraction is missing, or when
 * Skills.get does not recognise the name.
 */
package com.teltavel.rsmc.plugins.builtin.spells.standard.scripts

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills

import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.min

import net.minecraft.Util
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.LivingEntity

class Curse(
    private val targetSkill: Skill,
    private val percentage: Double,
) : SpellScript {
    override val properties: Map<String, Any?>
        get() = propMap(
            ::targetSkill,
            ::percentage,
        )

    override fun onCombatEntityPost(context: SpellContext, target: LivingEntity, amount: Float) {
        val skill = target.rsmc.skills.get(targetSkill)
        val effectiveLevel = skill.effectiveLevel
        // This is rounded up, so any positive fraction asks for at least one level.
        val levelsToLower = ceil(effectiveLevel * percentage)

        // Never lower the level below the given fraction of the current level
        val currentLevel = skill.currentLevel
        val minimumLevel = floor(currentLevel * (1 - percentage))
        // With percentage 0.5 and current level 20, the floor is 10. Effective 20 gives min(10,
        // 10)=10. Effective 12 gives min(2, 6)=2. Effective 10 gives 0, so repeated casts stop at
        // the floor.
        val boost = min(effectiveLevel - minimumLevel, levelsToLower).toInt()

        val (caster, world) = context

        // Zero or less means the floor has already been reached, so the skill is left untouched.
        if (boost <= 0) {
            if (world.f_46443_) {
                caster.m_6352_(TranslatableComponent("The target's %s can't be lowered any further with this spell!", targetSkill.displayName), Util.f_137441_)
            }
            return
        }

        skill.boostLevel(-boost)

        if (world.f_46443_) {
            caster.m_6352_(TranslatableComponent("You lowered the target's %s to %s", targetSkill.displayName, skill.effectiveLevel), Util.f_137441_)
        }
    }

    /**
     * Every setting is optional here, so each missing one ends in null rather than a script.
     */
    class Provider(val targetSkill: String?, val percentage: Double?) : BuiltinProvider<Curse> {
        override fun getScript(manager: PluginManager): Curse? {
            return Curse(
                Skills.get(targetSkill ?: return null) ?: return null,
                percentage ?: return null,
            )
        }
    }
}
