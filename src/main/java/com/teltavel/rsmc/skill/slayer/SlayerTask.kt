/*
 * Defines a slayer task: a set of target entities, a kill count, an icon and optional scripts,
 * together with the guide entry shown for it. The constructor derives a combat-level rating and a
 * requirement set from the entities and builds the guide once. onAdded and onRemoved register and
 * unregister that guide. Def is the serialized form: process fills each absent field from a parent
 * task or a default and stores the result in SlayerTasks under its name, while toDef turns a task
 * back into a Def.
 */
package com.teltavel.rsmc.skill.slayer

import com.teltavel.rsmc.item.toItemStackDef
import com.teltavel.rsmc.minMax
import com.teltavel.rsmc.plugins.addGuide
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.plugins.getKeyOrString
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.plugins.removeGuide
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.icon.ItemStackGuideIcon
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack

class SlayerTask(
    val displayName: Component,
    val killCount: Double,
    val itemIcon: ItemStack,
    private val entities: List<EntityWithVariant>,
    private val scripts: List<SlayerTaskScript>,
) : PluginObject {

    /**
     * The combat levels of every entity are pooled into one pair, so a task over levels 3 and 20
     * shows as 3 - 20 in the guide.
     */
    val rating: Pair<Int, Int> = entities.flatMap { it.combatLevels }.minMax()

    // Lowest requirement among the task's monsters, or a Slayer level of 0 if none is known
    private val requirements = entities.map { SlayerMonsters.get(it.entityType)?.requirements }
        .minByOrNull { it?.level ?: 0 } ?: SkillRequirements {
        // minByOrNull counts a monster with no known requirements as level 0, so with levels
        // [unknown, 40] the null entry wins and this fallback is used.
        plusAssign(Skills.SLAYER, 0 to 0.0)
    }

    private val guide = run {
        val icon = ItemStackGuideIcon(itemIcon)

        val description = buildList {
            val (min, max) = rating
            val textDisplay = if (min == max) TextComponent(min.toString()) else TextComponent("$min - $max")
            add(TranslatableComponent(GUIDE_DIFFICULTY, textDisplay))
            add(TranslatableComponent(GUIDE_KILL_COUNT, killCount))
            // Script lines come before entity lines, and a script whose description is null adds
            // nothing.
            scripts.forEach { script -> script.description?.let { add(it) } }
            entities.forEach { add(it.description) }
        }.let(Tooltip::mapped)

        val leftDesc = TranslatableComponent(GUIDE_NOTIFICATION, displayName)
        // The guide is built once at construction, so onAdded and onRemoved pass the same Guide
        // instance.
        Guide(displayName, icon, description, requirements, CATEGORY_TASKS, leftDesc)
    }

    override fun onAdded() = addGuide(guide)

    override fun onRemoved() = removeGuide(guide)

    fun isValidTask(entity: LivingEntity): Boolean {
        // An empty script list passes all(). A monster with no requirements entry counts as
        // accessible, so one reachable entity is enough.
        return scripts.all { it.isValid(entity) } && entities.any { (SlayerMonsters.get(it.entityType)?.requirements?.canAccess(entity) ?: true) }
    }

    fun matches(entity: LivingEntity): Boolean = entities.any { it.matches(entity) }

    override fun toDef(): Def {
        // The name is written as a key or a plain string, and process reads it back as a
        // translation key.
        val name = displayName.getKeyOrString()
        val icon = itemIcon.toItemStackDef()
        val scripts = scripts.map { it.toDef() }
        return Def(name, killCount, icon, entities.map { it.toDef() }, scripts)
    }

    class Def(
        val displayName: String?,
        val killCount: Double?,
        val itemIcon: ItemStackDef?,
        val entities: List<EntityWithVariant.Def>?,
        val scripts: List<ScriptDef>?,
    ) : PluginDef<SlayerTask> {
        override fun process(name: String, parent: SlayerTask?, manager: PluginManager) {
            // Only a missing list inherits from the parent. A list whose entries all fail to
            // resolve becomes empty, and the task is then not registered.
            val entities = entities?.mapNotNull { it.get() } ?: (parent?.entities ?: emptyList())
            if (entities.isEmpty()) return
            // Each field is taken from its own value first, then from the parent, then from a
            // default. For the display name, the plain name text is the last resort.
            val displayName = displayName?.let(::TranslatableComponent) ?: parent?.displayName ?: TextComponent(name)
            val killCount = killCount ?: parent?.killCount ?: 1.0
            val itemIcon = itemIcon?.itemStack ?: parent?.itemIcon ?: ItemStack.f_41583_
            val scripts = scripts?.let { manager.resolve<SlayerTaskScript>(it) } ?: (parent?.scripts ?: emptyList())
            SlayerTasks[name] = SlayerTask(displayName, killCount, itemIcon, entities, scripts)
        }
    }

    companion object {
        private const val GUIDE_NOTIFICATION = "guide.slayer.tasks.notification"
        private const val GUIDE_KILL_COUNT = "guide.slayer.tasks.kill_count"
        private const val GUIDE_DIFFICULTY = "guide.slayer.tasks.difficulty"
        private const val CATEGORY_TASKS = "guide.slayer.tasks.category"

        /**
         * This shortcut is for tasks built in code: the name becomes literal text rather than a
         * translation key, and each type is wrapped with the single-argument EntityWithVariant
         * constructor.
         */
        fun anyVariant(
            displayName: String,
            itemIcon: ItemStack,
            entityTypes: List<EntityType<*>>,
            scripts: List<SlayerTaskScript> = listOf(),
            killCount: Double = 1.0,
        ): SlayerTask {
            val displayComponent = TextComponent(displayName)
            return SlayerTask(displayComponent, killCount, itemIcon, entityTypes.map(::EntityWithVariant), scripts)
        }
    }
}
