/*
 * Guide entries are plugin objects. Their add and remove hooks register and unregister them
 * through the top-level addGuide and removeGuide of the plugins package. Entries sort by
 * requirement level, then by name text. On the client, render draws one row of a guide list, and
 * getAdditionalComponents lists the other skills' requirements. Def.process builds a Guide from
 * plugin data and stores it in Guides by name, and toDef turns a Guide back into a Def.
 */
package com.teltavel.rsmc.skill.guide

import com.teltavel.rsmc.item.toItemStackDef
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.plugins.json.common.MapSkillDef
import com.teltavel.rsmc.plugins.keyOrString
import com.teltavel.rsmc.plugins.resolve
import com.teltavel.rsmc.screen.skills.guide.ScreenSkillGuide
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.screen.tooltip.TooltipItem
import com.teltavel.rsmc.screen.tooltip.TooltipTextComponent
import com.teltavel.rsmc.scripts.toMapSkillDef
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.icon.GuideIcon
import com.teltavel.rsmc.skill.guide.icon.ItemStackGuideIcon
import com.teltavel.rsmc.skill.guide.plugin.Guides
import com.teltavel.rsmc.util.RenderUtils
import com.teltavel.rsmc.util.Scaling
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.ChatFormatting
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.item.ItemStack
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn

/**
 * An entry of the skill guides: listed under [category] in the guide of every skill of its [requirements],
 * ordered by the level it needs.
 */
open class Guide(
    val name: Component,
    val icon: GuideIcon,
    val tooltip: Tooltip,
    val requirements: SkillRequirements,
    val category: String = SkillGuide.GENERAL,
    val notification: Component? = null
) : PluginObject, Comparable<Guide> {

    /**
     * Level of the first requirement whose skillBase is [skill], or 0 when none matches.
     */
    fun getLevel(skill: Skill?): Int = requirements.firstOrNull { it.skillBase == skill }?.level ?: 0

    /**
     * The full package name points at the top-level addGuide in the plugins package, not at this
     * member.
     */
    fun addGuide() = com.teltavel.rsmc.plugins.addGuide(this)

    fun removeGuide() = com.teltavel.rsmc.plugins.removeGuide(this)

    override fun onAdded() = addGuide()

    override fun onRemoved() = removeGuide()

    /**
     * Icon, required level (green when the player has it) and name, in a row of the guide list.
     */
    @OnlyIn(Dist.CLIENT)
    open fun render(poses: PoseStack, screen: ScreenSkillGuide, x: Int, y: Int) {
        // The icon sits one pixel in from the row corner; the level text is at x + 20 and the name
        // at x + 40, both 5 pixels down.
        icon.render(poses, x + 1, y + 1)
        val level = getLevel(screen.skill.skillBase)
        // Green once the skill's current level reaches the requirement: 25 against a requirement
        // of 25 is green, and 24 is red.
        val color = if (screen.skill.currentLevel >= level) ChatFormatting.GREEN else ChatFormatting.RED
        RenderUtils.drawText(poses, x + 20, y + 5, TextComponent(level.toString()).withStyle(color))
        RenderUtils.drawText(poses, x + 40, y + 5, name, scaling = Scaling.fit(128, 1f))
    }

    open fun onClick(button: Int) {}

    /**
     * The other skills' requirements, shown under the tooltip in [skill]'s guide.
     */
    open fun getAdditionalComponents(skill: Skill): List<TooltipItem> = requirements
        .filter { it.skillBase != skill }
        .map { TooltipTextComponent(TranslatableComponent("tooltip.skill.requirement", it.level, it.skillBase.displayName)) }

    /**
     * Orders by requirements.level; on a tie, such as two level-10 guides, the names' plain text
     * decides.
     */
    override fun compareTo(other: Guide): Int {
        val c = requirements.level.compareTo(other.requirements.level)
        return if (c != 0) c else name.string.compareTo(other.name.string)
    }

    /**
     * Only an ItemStackGuideIcon keeps its icon, and only text tooltip lines keep a description,
     * each as its first component's key or string.
     */
    override fun toDef() = Def(
        name.keyOrString,
        (icon as? ItemStackGuideIcon)?.itemStack?.toItemStackDef(),
        tooltip.items.filterIsInstance<TooltipTextComponent>().mapNotNull { it.components.firstOrNull()?.keyOrString },
        requirements.toMapSkillDef(),
        category,
        notification?.keyOrString
    )

    class Def(
        val name: String?,
        val icon: ItemStackDef?,
        val description: List<String>?,
        val requirements: Map<String, MapSkillDef>?,
        val category: String?,
        val notification: String?
    ) : PluginDef<Guide> {

        /**
         * The guide this definition gives for [requirements], filling what it leaves out from [parent],
         * then from the [icon] item, then from lang keys under "guide.<name>".
         */
        fun get(name: String, requirements: SkillRequirements, icon: ItemStack?, parent: Guide?): Guide? {
            val stack = this.icon?.itemStack ?: icon
            // Each part falls back in order: the name comes from this def, then the parent, then
            // the stack's hover name, then guide.<name>.title. The description likewise ends at
            // guide.<name>.description.
            return Guide(
                this.name?.let { TranslatableComponent(it) } ?: parent?.name ?: stack?.hoverName
                ?: TranslatableComponent("guide.$name.title"),
                stack?.let { ItemStackGuideIcon(it) } ?: parent?.icon ?: GuideIcon.empty,
                description?.let { list -> Tooltip.mapped(list.map { TranslatableComponent(it) }) } ?: parent?.tooltip
                ?: Tooltip.one(TranslatableComponent("guide.$name.description")),
                requirements,
                category ?: parent?.category ?: SkillGuide.GENERAL,
                notification?.let { TranslatableComponent(it) } ?: parent?.notification
            )
        }

        // No icon stack is passed to get, so the def's own icon is used, else the parent's, else
        // the empty icon.
        override fun process(name: String, parent: Guide?, manager: PluginManager) {
            val requirements = requirements?.resolve() ?: parent?.requirements ?: SkillRequirements.empty
            get(name, requirements, null, parent)?.let { Guides[name] = it }
        }
    }
}
