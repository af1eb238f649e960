/*
 * Raises one configured skill for a while when the potion is drunk, by an amount derived from the
 * drinker's current level in that skill. onConsume and getDescription both look up the consumer's
 * skill instance and pass it through getBoost, so the tooltip and the applied boost come from the
 * same formula. Provider builds the script from a skill name and yields null when Skills has no
 * match.
 */
package com.teltavel.rsmc.plugins.builtin.potions.scripts

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.magic.potion.PotionEffectContext
import com.teltavel.rsmc.magic.potion.PotionEffectInstance
import com.teltavel.rsmc.magic.potion.PotionScript
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.scripts.BooleanMessage
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.SkillInstance
import com.teltavel.rsmc.skill.Skills

import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.LivingEntity

import kotlin.math.floor

class BoostSkill(private val skill: Skill) : PotionScript {

    override fun onConsume(context: PotionEffectContext): BooleanMessage {
        val playerSkill = getSkill(context.consumer)
        val boost = getBoost(context.instance, playerSkill)

        // toInt truncates, so a static potency of 2.5 turns a boost of 7.5 into 7.
        playerSkill.boostLevel(boost.toInt())

        return BooleanMessage(true, null)
    }

    /**
     * Only the level-scaled part is floored before static potency is added: dynamic 0.1 at level
     * 57 gives floor(5.7) = 5, and static 3 makes 8.0.
     */
    private fun getBoost(instance: PotionEffectInstance, skill: SkillInstance): Double {
        return floor(instance.dynamicPotency * skill.currentLevel) + instance.staticPotency
    }

    private fun getSkill(consumer: LivingEntity) = consumer.getRsmc().skills[skill]

    override fun getDescription(consumer: LivingEntity, instance: PotionEffectInstance): Component {
        val playerSkill = getSkill(consumer)
        val boost = getBoost(instance, playerSkill)

        return TranslatableComponent("Temporarily raises %s by $boost", skill.displayName)
    }

    override val properties get() = propMap(
        ::skill
    )

    class Provider(val skill: String) : BuiltinProvider<BoostSkill> {
        override fun getScript(manager: PluginManager): BoostSkill? {
            val skill = Skills.get(skill) ?: return null
            return BoostSkill(skill)
        }
    }
}
