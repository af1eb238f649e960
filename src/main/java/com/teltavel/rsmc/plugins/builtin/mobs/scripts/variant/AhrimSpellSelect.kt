/*
 * Picks a spell for a magic-using mob variant by walking a fixed priority list and returning the
 * first spell that applies and that MagicSpells.get finds. Each debuff spell is tried only while
 * the target's matching skill is not already lowered, so it stops being chosen once it has taken
 * effect; fireBlast is the last resort.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.scripts.variant

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.magic.spell.MagicSpell
import com.teltavel.rsmc.magic.spell.MagicSpells
import com.teltavel.rsmc.mobvariant.MobVariantScript
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.SkillInstance
import com.teltavel.rsmc.skill.SkillSet
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.statuseffects.hasStatusEffect
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level
import java.util.Random

class AhrimSpellSelect : MobVariantScript {
    override val usesMagic = true

    override fun selectSpell(
        self: LivingEntity,
        other: LivingEntity,
        world: Level,
        random: Random,
    ): MagicSpell? {
        // Heal with a blood spell when below a quarter of max health
        if (self.m_21223_() < self.m_21233_() / 4) {
            MagicSpells.get("bloodRush")?.let { return it }
        }
        val skills = other.getRsmc().skills
        getSkillSpell(skills, Skills.DEFENCE, "curse")?.let { return it }
        // smokeRush is tried only when the target has neither an antipoison nor a poison status.
        if (listOf("antipoison", "poison").none { other.hasStatusEffect(it) }) {
            MagicSpells.get("smokeRush")?.let { return it }
        }
        getSkillSpell(skills, Skills.ATTACK, "confuse")?.let { return it }
        getSkillSpell(skills, Skills.STRENGTH, "weaken")?.let { return it }
        return MagicSpells.get("fireBlast")
    }

    private fun getSkillSpell(skills: SkillSet, skill: Skill, name: String): MagicSpell? {
        // If the target has no entry for this skill, no debuff is chosen for it.
        val instance = skills.getOrNull(skill) ?: return null
        if (!isNotLowered(instance)) return null
        return MagicSpells.get(name) ?: return null
    }

    private fun isNotLowered(skillInstance: SkillInstance): Boolean {
        // Effective 38 against current 40 counts as lowered, so the debuff is skipped; 40 against
        // 40 is not.
        return skillInstance.effectiveLevel >= skillInstance.currentLevel
    }
}
