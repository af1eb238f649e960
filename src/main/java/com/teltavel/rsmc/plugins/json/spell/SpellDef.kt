/*
 * Builds a MagicSpell from JSON fields and stores it in MagicSpells under the given name; each
 * field takes the JSON value first, then the parent spell's, then a fixed default.
 */
package com.teltavel.rsmc.plugins.json.spell

import com.teltavel.rsmc.client.Textures
import com.teltavel.rsmc.magic.spell.MagicSpell
import com.teltavel.rsmc.magic.spell.MagicSpells
import com.teltavel.rsmc.magic.spell.SpellProjectileData
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.magic.spell.SpellTablet
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.plugins.json.common.MapSkillDef
import com.teltavel.rsmc.plugins.json.common.WeightedColorDef
import com.teltavel.rsmc.plugins.resolve
import com.teltavel.rsmc.skill.SkillRequirements
import net.minecraft.network.chat.TextComponent
import net.minecraft.resources.ResourceLocation

/**
 * A spell as plugin JSON gives it ("spells"); unset values come from the parent.
 */
class SpellDef(
    val displayName: String?,
    val description: String?,
    val book: String?,
    val attackTime: Int?,
    val range: Double?,
    val skills: Map<String, MapSkillDef>?,
    val costs: List<ItemStackDef>?,
    val projectile: SpellProjectileData?,
    val tablet: Int?,
    val experience: Double?,
    val texture: String?,
    val colors: List<WeightedColorDef>?,
    val scripts: List<ScriptDef>?,
) : PluginDef<MagicSpell> {
    /**
     * Lists are replaced whole, never merged: a JSON costs list with one rune drops every parent
     * cost, and an empty JSON list still overrides the parent's.
     */
    override fun process(name: String, parent: MagicSpell?, manager: PluginManager) {
        // Without a parent, the name falls back to the spell id, the description to empty text,
        // book to "standard", attackTime to 60, range and experience to 0.0 and the texture to
        // Textures.missing; projectile and tablet stay null. Sound is never set from JSON, only
        // copied from the parent. The JSON range is passed as size but read back from the parent
        // as range.
        MagicSpells[name] = MagicSpell(
            id = name,
            name = displayName?.let(::TextComponent) ?: parent?.displayName ?: TextComponent(name),
            description = description?.let(::TextComponent) ?: parent?.description ?: TextComponent(""),
            book = book ?: parent?.spellBookName ?: "standard",
            attackTime = attackTime ?: parent?.attackTime ?: 60,
            size = range ?: parent?.range ?: 0.0,
            requirements = skills?.resolve() ?: parent?.requirements ?: SkillRequirements.empty,
            cost = costs?.map { it.itemStack } ?: parent?.runes ?: listOf(),
            projectile = projectile ?: parent?.projectileData,
            tablet = tablet?.let(::SpellTablet) ?: parent?.tablet,
            experience = experience ?: parent?.experience ?: 0.0,
            sound = parent?.sound,
            castingTexture = texture?.let(ResourceLocation::m_135820_) ?: parent?.icon ?: Textures.missing,
            missileColors = colors?.resolve() ?: parent?.colors ?: listOf(),
            scripts = scripts?.let { manager.resolve<SpellScript>(it) } ?: parent?.scripts ?: listOf(),
        )
    }
}
