/*
 * Describes a herblore potion ingredient through its skill requirements, static and dynamic
 * potency, color and category. At construction it builds translated potency tooltip lines and a
 * guide entry whose tooltip reuses those lines. The guide is registered when the object is added
 * and unregistered when it is removed. Tooltips for a player combine the potency lines with
 * requirement text, and toDef turns the object back into a herb or liquid definition chosen by
 * category.
 */
package com.teltavel.rsmc.skill.herblore.data

import com.teltavel.rsmc.getColorString
import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.plugins.addGuide
import com.teltavel.rsmc.plugins.removeGuide
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.json.common.MapSkillDef
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.scripts.toMapSkillDef
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.icon.ItemStackGuideIcon
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item

public class PotionMixin(
    item: Item,
    public val requirements: SkillRequirements,
    public val staticPotency: Int,
    public val dynamicPotency: Double,
    public val color: Int,
    public val category: String,
) : PluginObject {

    /**
     * Built once at construction, static before dynamic; a zero potency adds no line, so
     * staticPotency 0 with dynamicPotency 0.0 leaves the list empty.
     */
    public val potencyStrings: List<Component> = mutableListOf<Component>().apply {
        getNumericString(staticPotency, PotionMixinPotencyStringsClosure1x1)?.let { addString("static", it, this) }
        getNumericString(dynamicPotency, PotionMixinPotencyStringsClosure1x3)?.let { addString("dynamic", it, this) }
    }

    /**
     * Must stay declared after potencyStrings, because initializers run in declaration order and
     * the tooltip below reads that list.
     */
    private val guide = item.getStack().let { stack ->
        Guide(
            name = stack.m_41786_(),
            icon = ItemStackGuideIcon(stack),
            tooltip = Tooltip.mapped(listOf(TranslatableComponent("guide.herblore.$category.description")) + potencyStrings),
            requirements = requirements,
            category = "guide.herblore.$category.category",
            notification = TranslatableComponent(NOTIFICATION, stack.m_41786_())
        )
    }

    public fun canPlayerAccess(player: Player): Boolean = requirements.canAccess(player)

    /**
     * Appends to the caller's list, so existing lines stay first, followed by potency lines and
     * then requirement lines.
     */
    public fun addTooltip(player: Player, toolTip: MutableList<Component>) {
        toolTip.addAll(potencyStrings)
        toolTip.addAll(requirements.getTextComponents(player))
    }

    /** Formats a non-zero value with an explicit sign; zero yields null. */
    private fun <T : Number> getNumericString(number: T, format: (T) -> String): String? {
        // Comparing as Double lets Int and Double potencies share one zero check.
        if (number.toDouble() == 0.0) {
            return null
        }
        val formatted = format(number)
        // The sign is prepended to the formatter's output, so a potency of 3 gives "+" followed by
        // the result of format(3).
        val sign = if (number.toDouble() < 0.0) "-" else "+"
        return sign + formatted
    }

    private fun addString(key: String, other: String, toolTip: MutableList<Component>) {
        toolTip.add(TranslatableComponent("tooltip.mixin.potency.$key", other))
    }

    /**
     * The same guide instance is passed here and on removal, so both calls refer to one entry.
     */
    override fun onAdded() {
        addGuide(guide)
    }

    override fun onRemoved() {
        removeGuide(guide)
    }

    /**
     * Only the exact category "herb" yields HerbDef; any other string, including "liquid", yields
     * LiquidDef.
     */
    override fun toDef(): Def = if (category == "herb") HerbDef(
        requirements.toMapSkillDef(),
        staticPotency,
        dynamicPotency,
        color.getColorString()
    ) else LiquidDef(
        requirements.toMapSkillDef(),
        staticPotency,
        dynamicPotency,
        color.getColorString()
    )

    public companion object {
        private const val NOTIFICATION = "guide.herblore.mixins.notification"
    }

    public class HerbDef(
        override val skills: Map<String, MapSkillDef>?,
        override val staticPotency: Int?,
        override val dynamicPotency: Double?,
        override val color: String?,
    ) : Def {
        /**
         * Category and target are fixed by the subclass rather than stored, so they never vary
         * between instances.
         */
        override val category: String get() = "herb"
        override val target: Herbs get() = Herbs

    }

    public class LiquidDef(
        override val skills: Map<String, MapSkillDef>?,
        override val staticPotency: Int?,
        override val dynamicPotency: Double?,
        override val color: String?,
    ) : Def {
        override val category: String get() = "liquid"
        override val target: Liquids get() = Liquids

    }

}
