/*
 * Registers slayer monsters from plugin definitions, shows a guide entry for each one, and lets
 * its scripts decide whether an attack on it may go ahead. Def.process builds a SlayerMonster from
 * a definition and stores it in SlayerMonsters under its entity type. onAdded and onRemoved show
 * or hide the guide, and toDef turns the monster back into a Def.
 */
package com.teltavel.rsmc.skill.slayer

import com.teltavel.rsmc.item.toItemStackDef
import com.teltavel.rsmc.plugins.addGuide
import com.teltavel.rsmc.plugins.getData
import com.teltavel.rsmc.plugins.getOrNull
import com.teltavel.rsmc.plugins.getSkills
import com.teltavel.rsmc.plugins.removeGuide
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.scripts.BooleanMessage
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.icon.ItemStackGuideIcon
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraftforge.registries.ForgeRegistries

class SlayerMonster(
    entity: EntityType<*>,
    val itemIcon: ItemStack,
    val requirements: SkillRequirements,
    private val scripts: List<SlayerMonsterScript>
) : PluginObject {

    /**
     * The guide is built once for each monster, so onRemoved removes the same instance that
     * onAdded added. The entity's m_20676_ value is the guide title and the argument to both
     * translation keys.
     */
    private val guide = Guide(
        entity.m_20676_(),
        ItemStackGuideIcon(itemIcon),
        Tooltip.one(
            TranslatableComponent(GUIDE_DESCRIPTION, entity.m_20676_())
        ),
        requirements,
        CATEGORY_MONSTERS,
        TranslatableComponent(GUIDE_NOTIFICATION, entity.m_20676_())
    )

    /**
     * mapNotNull runs every script, even after one has succeeded. For example, results [fail A,
     * success B] give B, [fail A, fail C] give A, and no answers allow the attack.
     */
    fun attemptAttack(attacker: LivingEntity, victim: LivingEntity, world: Level): BooleanMessage {
        val results = scripts.mapNotNull { it.attemptAttack(attacker, victim, world) }
        // A successful result wins; otherwise the first result, and the attack is allowed when no script answers
        return results.firstOrNull { it.success } ?: results.firstOrNull() ?: BooleanMessage(true, null)
    }

    override fun onAdded() {
        addGuide(guide)
    }

    override fun onRemoved() {
        removeGuide(guide)
    }

    /**
     * Requirements are written as skill name to level. An empty script list becomes null, and
     * process reads null as "inherit the parent's scripts".
     */
    override fun toDef(): Def {
        return Def(
            itemIcon.toItemStackDef(),
            requirements.associate { (skill, level) -> skill.name to level },
            if(scripts.isNotEmpty()) scripts.map { it.toDef() } else null
        )
    }

    class Def(
        val itemIcon: ItemStackDef?,
        val requirements: Map<String, Int>?,
        val scripts: List<ScriptDef>?
    ) : PluginDef<SlayerMonster> {

        override fun process(name: String, parent: SlayerMonster?, manager: PluginManager) {

            // The definition's name must parse as a ResourceLocation of a registered entity type.
            // Otherwise nothing is registered.
            val item = ForgeRegistries.ENTITIES.getOrNull(ResourceLocation(name)) ?: return
            // The icon falls back from this definition's icon, to the parent's icon, to
            // ItemStack.f_41583_.
            val itemStack = itemIcon?.itemStack ?: parent?.itemIcon ?: ItemStack.f_41583_

            // Requirements use the same order: the definition's own skill map, then the parent's
            // requirements, then a new SkillRequirements().
            val requirements = this.requirements?.getSkills()?.getData()?.let(::SkillRequirements) ?: parent?.requirements ?: SkillRequirements()
            val scripts = this.scripts?.let { manager.resolve<SlayerMonsterScript>(it) } ?: parent?.scripts ?: listOf()

            // Entries are keyed by entity type, so each entity type has one slayer monster.
            SlayerMonsters[item] = SlayerMonster(item, itemStack, requirements, scripts)
        }
    }

    companion object {
        private const val CATEGORY_MONSTERS = "guide.slayer.monsters.category"
        private const val GUIDE_NOTIFICATION = "guide.slayer.monsters.notification"
        private const val GUIDE_DESCRIPTION = "guide.slayer.monsters.description"
    }
}
