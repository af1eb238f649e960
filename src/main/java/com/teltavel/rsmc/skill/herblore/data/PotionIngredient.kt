/*
 * Describes a herblore ingredient: an item, its color, the skill requirements and an effect name.
 * A guide entry and tooltip text are built from them. The guide is added and removed through the
 * PluginObject hooks. toDef turns an ingredient back into a definition. Def.process rebuilds one
 * from a definition, filling gaps from a parent, and stores it in Ingredients.
 */
package com.teltavel.rsmc.skill.herblore.data

import com.teltavel.rsmc.getColorString
import com.teltavel.rsmc.getRgb
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.plugins.addGuide
import com.teltavel.rsmc.plugins.getOrNull
import com.teltavel.rsmc.plugins.removeGuide
import com.teltavel.rsmc.plugins.resolve
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.skill.SkillData
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.icon.ItemStackGuideIcon
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraftforge.registries.ForgeRegistries

class PotionIngredient(
    val item: Item,
    val color: Int,
    val requirements: SkillRequirements,
    val effectName: String
) : PluginObject {

    /**
     * Built once per ingredient and shared by the guide tooltip and addTooltip, with effectName as
     * the argument of the DESCRIPTION key.
     */
    private val effectDescription = TranslatableComponent(DESCRIPTION, effectName)

    /**
     * Built eagerly, so the same Guide instance is later passed to both addGuide and removeGuide.
     */
    private val guide = item.stack.let { stack ->
        Guide(
            stack.m_41786_(),
            ItemStackGuideIcon(stack),
            Tooltip.mapped(listOf(effectDescription)),
            requirements,
            CATEGORY,
            TranslatableComponent(NOTIFICATION, stack.m_41786_())
        )
    }

    fun canPlayerAccess(player: Player) = requirements.canAccess(player)

    /**
     * Applies the requirements without checking access first. Only canPlayerAccess performs that
     * check.
     */
    fun onUse(player: Player) {
        requirements.applyAll(player)
    }

    /**
     * The effect line is appended before the requirement lines, so it appears above them.
     */
    fun addTooltip(player: Player, toolTip: MutableList<Component>) {
        toolTip += effectDescription
        toolTip += requirements.getTextComponents(player)
    }

    override fun onAdded() {
        addGuide(guide)
    }

    override fun onRemoved() {
        removeGuide(guide)
    }

    /**
     * The Int color is turned back into a string and each requirement becomes a SkillData.Def.
     * Every field of the result is set, so processing it needs no parent.
     */
    override fun toDef(): Def {
        return Def(
            color.getColorString(),
            effectName,
            requirements.map(SkillData::toDef)
        )
    }

    class Def(
        val color: String?,
        val effect: String?,
        val requirements: List<SkillData.Def>?
    ) : PluginDef<PotionIngredient> {
        override fun process(name: String, parent: PotionIngredient?, manager: PluginManager) {
            val item = ForgeRegistries.ITEMS.getOrNull(ResourceLocation(name)) ?: return
            // The effect is mandatory. With neither the definition nor the parent supplying one,
            // nothing is stored, whereas a missing color only falls back to 0.
            val effect = effect ?: parent?.effectName ?: return
            val color = color?.getRgb() ?: parent?.color ?: 0
            val req = requirements?.resolve() ?: parent?.requirements ?: SkillRequirements()
            // Always writes into Ingredients, whatever manager is passed in.
            Ingredients[item] = PotionIngredient(item, color, req, effect)
        }
    }

    /**
     * Translation keys: NOTIFICATION takes the stack's m_41786_ result as its argument.
     */
    companion object {
        private const val CATEGORY = "guide.herblore.ingredients.category"
        private const val NOTIFICATION = "guide.herblore.ingredients.notification"
        private const val DESCRIPTION = "guide.herblore.ingredients.description"
    }
}
