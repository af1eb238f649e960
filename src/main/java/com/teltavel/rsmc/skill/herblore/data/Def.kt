/*
 * Builds a PotionMixin from a plugin definition and stores it under its item in the manager given
 * by target. process looks the name up in the item registry and stores nothing when no item
 * matches. Each missing field is filled from the parent, then from a default: empty
 * SkillRequirements, zero potencies or color 0. Each implementation chooses its own target manager
 * and category.
 */
package com.teltavel.rsmc.skill.herblore.data

import com.teltavel.rsmc.getRgb
import com.teltavel.rsmc.plugins.getOrNull
import com.teltavel.rsmc.plugins.resolve
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.data.ItemDataManager
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.json.common.MapSkillDef
import com.teltavel.rsmc.skill.SkillRequirements
import net.minecraft.resources.ResourceLocation
import net.minecraftforge.registries.ForgeRegistries

sealed interface Def : PluginDef<PotionMixin> {

    val skills: Map<String, MapSkillDef>?
    val staticPotency: Int?
    val dynamicPotency: Double?
    val color: String?
    val target: ItemDataManager<PotionMixin>
    val category: String

    override fun process(name: String, parent: PotionMixin?, manager: PluginManager) {
        val item = ForgeRegistries.ITEMS.getOrNull(ResourceLocation(name)) ?: return

        // Values missing from this definition are taken from the parent
        val req = skills?.resolve() ?: parent?.requirements ?: SkillRequirements()
        val staticPotency = staticPotency ?: parent?.staticPotency ?: 0
        val dynamicPotency = dynamicPotency ?: parent?.dynamicPotency ?: 0.0
        // The color is a string parsed with getRgb, while the parent's color is already an Int, so
        // only the definition's value is parsed.
        val color = color?.getRgb() ?: parent?.color ?: 0

        target[item] = PotionMixin(item, req, staticPotency, dynamicPotency, color, category)
    }
}
