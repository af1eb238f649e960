package com.teltavel.rsmc.magic.spell

import com.teltavel.rsmc.client.Textures
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.magic.spellbook.SpellBooks
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.AttackTimes
import com.teltavel.rsmc.skill.getRequirement
import com.teltavel.rsmc.util.Weighted
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.Util
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.damagesource.EntityDamageSource
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

/**
 * A spell of a spell book. The three spell plugins name the same parameters differently; the later names
 * (book, attackTime, size, costs/cost, projectile, sound, texture/castingTexture, color/missileColors) default to the first.
 */
class MagicSpell(
    val id: String,
    name: Component,
    val description: Component,
    bookId: String = "standard",
    combatStyle: Int = AttackTimes.STAFF,
    range: Double = 0.0,
    val requirements: SkillRequirements = SkillRequirements.empty,
    itemCosts: List<ItemStack> = listOf(),
    projectileData: SpellProjectileData? = null,
    val tabletCharge: Boolean = true,
    val tablet: SpellTablet? = null,
    castSound: SpellSoundData? = null,
    rawIcon: ResourceLocation = Textures.missing,
    val rawOverlay: Int? = null,
    projectileColors: List<Weighted<Triple<Double, Double, Double>>> = listOf(),
    val experience: Double = 0.0,
    val scripts: List<SpellScript> = listOf(),
    book: String = bookId,
    attackTime: Int = combatStyle,
    size: Double = range,
    costs: List<ItemStack> = itemCosts,
    cost: List<ItemStack> = costs,
    projectile: SpellProjectileData? = projectileData,
    sound: SpellSoundData? = castSound,
    texture: ResourceLocation = rawIcon,
    castingTexture: ResourceLocation = texture,
    color: List<Weighted<Triple<Double, Double, Double>>> = projectileColors,
    missileColors: List<Weighted<Triple<Double, Double, Double>>> = color,
) : PluginObject {
    val displayName: Component = name
    val spellBookName = book
    val attackTime = attackTime
    val range = size
    val runes: List<ItemStack> = cost
    val projectileData = projectile
    val sound = sound
    val icon = castingTexture
    val colors = missileColors

    // The key in MagicSpells
    val name: String get() = id

    val level: Int get() = requirements.getRequirement(Skills.MAGIC)?.level ?: 0

    // Spells of a book that is not loaded (such as the mobs' dragonfire) are for mobs only
    val canPlayerUse: Boolean get() = SpellBooks[spellBookName] != null

    fun getFailureMessages(context: SpellContext): List<Component> {
        val caster = context.caster
        val book = SpellBooks[spellBookName]?.getFailureMessages(caster, context.world) ?: listOf()
        val runes = if (payRunes(caster, false)) listOf() else listOf(TextComponent("You do not have enough runes to cast this spell."))
        return book + runes + scripts.mapNotNull { it.getFailureMessage(context)?.let(::TextComponent) }
    }

    /**
     * Casts the spell from [caster] (at [target] for a projectile spell): checks level, runes and scripts,
     * then takes the runes, gives the experience and, for a projectile, hits the target at once through combat.
     */
    fun cast(caster: LivingEntity, target: LivingEntity? = null): Boolean {
        val context = SpellContext(caster, caster.f_19853_, this, target)
        if (!requirements.checkAndNotify(caster)) return false
        val failures = getFailureMessages(context)
        if (failures.isNotEmpty()) {
            failures.forEach { caster.m_6352_(it, Util.f_137441_) }
            return false
        }
        if (projectileData != null && target == null) return false
        if (!scripts.all { it.shouldSpellBeCast(context) }) return false
        if (!scripts.all { it.onSpellCast(context) }) return false

        payRunes(caster, true)
        requirements.applyAll(caster)
        if (experience > 0.0 && !context.world.f_46443_) Skills.MAGIC?.let { caster.rsmc.skills[it].addXP(experience, caster) }
        sound?.play(caster)
        target?.let { impact(context, it) }
        return true
    }

    private fun impact(context: SpellContext, target: LivingEntity) {
        if (!scripts.all { it.onImpactEntity(context, target) }) return
        val damage = scripts.maxOfOrNull { it.onCombatEntity(context, target) } ?: -1f
        if (damage < 0f) return
        val health = target.m_21223_()
        target.m_6469_(EntityDamageSource("magic", context.caster), damage)
        scripts.forEach { it.onCombatEntityPost(context, target, (health - target.m_21223_()).coerceAtLeast(0f)) }
    }

    // Players outside creative need the runes in their inventory; true when they have (or paid) them
    private fun payRunes(caster: LivingEntity, consume: Boolean): Boolean {
        if (caster !is Player || caster.isCreative) return true
        val inventory = PlayerInventoryManager(caster)
        if (!runes.all { inventory.hasItem(it) }) return false
        if (consume) runes.forEach { inventory.consumeItem(it) }
        return true
    }
}
