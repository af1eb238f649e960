/*
 * Registers the ancient spellbook and a grid of ancient spells, made by crossing four spell types
 * (smoke, shadow, blood, ice) with four deliveries (rush, burst, blitz, barrage). Each type holds
 * a sound, weighted missile colours and a rune closure. Each delivery holds a description, size,
 * rune multiplier and its own runes. setup registers the book, then runs the four per-delivery
 * methods inside one MagicSpells.builtin block, making sixteen addMissile calls. addMissile merges
 * one type with one delivery into a single MagicSpell, deriving its id, text, skill requirement,
 * rune cost and texture, and attaching the missile and effect scripts.
 */
package com.teltavel.rsmc.plugins.builtin.spells.ancient

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.spell.MagicSpell
import com.teltavel.rsmc.magic.spell.MagicSpells
import com.teltavel.rsmc.magic.spell.SpellProjectileData
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.magic.spell.SpellSoundData
import com.teltavel.rsmc.magic.spellbook.SpellBooks
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.spells.SpellDelivery
import com.teltavel.rsmc.plugins.builtin.spells.SpellType
import com.teltavel.rsmc.plugins.builtin.spells.ancientTexture
import com.teltavel.rsmc.plugins.builtin.spells.ancient.scripts.Leech
import com.teltavel.rsmc.plugins.builtin.spells.ancient.scripts.MultiAttack
import com.teltavel.rsmc.plugins.builtin.spells.ancient.scripts.PoisonTarget
import com.teltavel.rsmc.plugins.builtin.spells.standard.scripts.Bind
import com.teltavel.rsmc.plugins.builtin.spells.standard.scripts.Curse
import com.teltavel.rsmc.plugins.json.common.WeightedColorDef
import com.teltavel.rsmc.plugins.resolve
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import net.minecraft.network.chat.TextComponent
import net.minecraft.sounds.SoundEvents
import net.minecraft.world.item.Item

class BuiltinAncientSpells: BuiltinPlugin {

    /**
     * The colour list is resolved into the type's colours, which addMissile passes on as
     * missileColors.
     */
    private val smoke = SpellType("smoke", SpellSoundData(SoundEvents.f_12227_, 1f, 0.5f, 1.5f), listOf(
            WeightedColorDef(5f, "#B1B1B1"),
            WeightedColorDef(3f, "#7E7E7E"),
            WeightedColorDef(2f, "#474747"),
    ).resolve(), BuiltinAncientSpellsSmokeClosure)

    private val shadow = SpellType("shadow", SpellSoundData(SoundEvents.f_12501_, 1f, 0.5f, 1.5f), listOf(
            WeightedColorDef(5f, "#141414"),
            WeightedColorDef(3f, "#333333"),
            WeightedColorDef(2f, "#000000"),
    ).resolve(), BuiltinAncientSpellsShadowClosure)

    private val blood = SpellType("blood", SpellSoundData(SoundEvents.f_11856_, 1f, 0.5f, 1.5f), listOf(
            WeightedColorDef(5f, "#D60707"),
            WeightedColorDef(3f, "#A90202"),
            WeightedColorDef(2f, "#6B0200"),
    ).resolve(), BuiltinAncientSpellsBloodClosure)

    /**
     * Ice differs from the other three types in its second sound argument, 4f instead of 1f.
     */
    private val ice = SpellType("ice", SpellSoundData(SoundEvents.f_12502_, 4f, 0.5f, 1.5f), listOf(
            WeightedColorDef(5f, "#B9E0EC"),
            WeightedColorDef(3f, "#B0E5F4"),
            WeightedColorDef(2f, "#E1EAF0"),
    ).resolve(), BuiltinAncientSpellsIceClosure)

    private val rush = SpellDelivery("Rush", "low-level, single-target", 0.25, 1, BuiltinAncientSpellsRushClosure)
    private val burst = SpellDelivery("Burst", "mid-level, multi-target", 0.5, 2, BuiltinAncientSpellsBurstClosure)
    private val blitz = SpellDelivery("Blitz", "high-level, single-target", 0.75, 3, BuiltinAncientSpellsBlitzClosure)
    /**
     * Barrage gives its rune closure inline, returning four death runes and two blood runes, where
     * the other deliveries use named closures.
     */
    private val barrage = SpellDelivery("Barrage", "powerful, multi-target", 1.0, 4) {
        arrayOf(ItemLibrary.Rune.death.rune.stack(4), ItemLibrary.Rune.blood.rune.stack(2))
    }

    override fun setup() {
        SpellBooks.builtin(BuiltinAncientSpellsSetupClosure)

        MagicSpells.builtin {
            rush(this)
            burst(this)
            blitz(this)
            barrage(this)
        }
    }

    /**
     * Across all four delivery methods, each spell's damage is 10 more than the one before,
     * running from 150 for Smoke Rush to 300 for Ice Barrage. Within a delivery, the levels step
     * +2, +4, +2 in the order smoke, shadow, blood, ice.
     */
    private fun rush(magicSpells: MagicSpells) = magicSpells.run {
            addMissile(smoke, rush, 50, 30.0, 150f, "Poisons target for 20 damage", BuiltinAncientSpellsRushClosure2, PoisonTarget(20.0))
            // If Skills.ATTACK is null, the effect is null and the spell is built with only its
            // missile script.
            addMissile(shadow, rush, 52, 31.0, 160f, "Lowers target's attack by 10%", BuiltinAncientSpellsRushClosure3, Skills.ATTACK?.let { Curse(it, 0.1) })
            addMissile(blood, rush, 56, 33.0, 170f, "Heals caster 25% of damage", BuiltinAncientSpellsRushClosure5, Leech(0.25))
            addMissile(ice, rush, 58, 34.0, 180f, "Freezes target for 5 seconds", BuiltinAncientSpellsRushClosure6, Bind(100, "freeze"))
    }

    private fun burst(magicSpells: MagicSpells) = magicSpells.run {
            addMissile(smoke, burst, 62, 36.0, 190f, "Poisons targets for 20 damage", BuiltinAncientSpellsBurstClosure2, PoisonTarget(20.0))
            addMissile(shadow, burst, 64, 37.0, 200f, "Lowers targets' attack by 10%", BuiltinAncientSpellsBurstClosure3, Skills.ATTACK?.let { Curse(it, 0.1) })
            addMissile(blood, burst, 68, 39.0, 210f, "Heals caster 25% of damage", BuiltinAncientSpellsBurstClosure5, Leech(0.25))
            addMissile(ice, burst, 70, 40.0, 220f, "Freezes targets for 5 seconds", BuiltinAncientSpellsBurstClosure6, Bind(100, "freeze"))
    }

    private fun blitz(magicSpells: MagicSpells) = magicSpells.run {
            addMissile(smoke, blitz, 74, 42.0, 230f, "Poisons target for 40 damage", BuiltinAncientSpellsBlitzClosure2, PoisonTarget(40.0))
            addMissile(shadow, blitz, 76, 43.0, 240f, "Lowers target's attack by 15%", BuiltinAncientSpellsBlitzClosure3, Skills.ATTACK?.let { Curse(it, 0.15) })
            addMissile(blood, blitz, 80, 45.0, 250f, "Heals caster 25% of damage", BuiltinAncientSpellsBlitzClosure5, Leech(0.25))
            addMissile(ice, blitz, 82, 46.0, 260f, "Freezes target for 10 seconds", BuiltinAncientSpellsBlitzClosure6, Bind(200, "freeze"))
    }

    private fun barrage(magicSpells: MagicSpells) = magicSpells.run {
            addMissile(smoke, barrage, 86, 48.0, 270f, "Poisons targets for 40 damage", BuiltinAncientSpellsBarrageClosure2, PoisonTarget(40.0))
            addMissile(shadow, barrage, 88, 49.0, 280f, "Lowers targets' attack by 15%", BuiltinAncientSpellsBarrageClosure3, Skills.ATTACK?.let { Curse(it, 0.15) })
            addMissile(blood, barrage, 92, 51.0, 290f, "Heals caster 25% of damage", BuiltinAncientSpellsBarrageClosure5, Leech(0.25))
            // Ice Barrage passes the MultiAttack constructor straight in as its missile factory,
            // where the other spells use closures.
            addMissile(ice, barrage, 94, 52.0, 300f, "Freezes targets for 10 seconds", ::MultiAttack, Bind(200, "freeze"))
    }

    private fun MagicSpells.addMissile(
        type: SpellType,
        delivery: SpellDelivery,
        level: Int,
        exp: Double,
        damage: Float,
        desc: String,
        missile: (Float, String) -> SpellScript,
        effect: SpellScript?
    ) {
        // Type name plus delivery name, so smoke with Rush gives "smokeRush". The title then reads
        // "Smoke Rush", and the description reads "A low-level, single-target smoke missile;
        // Poisons target for 20 damage".
        val id = type.name + delivery.name
        val title = TextComponent("${type.name.capitalize()} ${delivery.name.capitalize()}")
        val description = TextComponent("A ${delivery.desc} ${type.name} missile; $desc")
        val size = delivery.size
        // The only requirement is the Magic skill, paired as level to exp, for example 50 to 30.0
        // for Smoke Rush.
        val requirements = SkillRequirements { plusAssign(Skills.MAGIC, level to exp) }
        // Type runes are multiplied by the delivery's main count; delivery runes are added once
        val cost = mutableMapOf<Item, Int>()
        // For example, a type rune worth 1 under a delivery whose mainCount is 4 contributes 4.
        type.runes().forEach { i -> val item = i.m_41720_(); cost[item] = (cost[item] ?: 0) + (i.m_41613_() * delivery.mainCount) }
        delivery.runes().forEach { i -> val item = i.m_41720_(); cost[item] = (cost[item] ?: 0) + (i.m_41613_()) }
        val items = cost.map { (item, count) -> item.stack(count) }
        val data = SpellProjectileData.default
        val sound = type.sound
        // For example, "smoke_rush". The delivery name is lowercased here, but the type name is
        // used as it is.
        val castingTexture = "${type.name}_${delivery.name.lowercase()}".ancientTexture()
        val missileColors = type.colors
        // The missile script gets the spell's damage and type name. The effect is dropped when it
        // is null, so the list holds one or two scripts.
        val scripts = listOfNotNull(missile(damage, type.name), effect)
        add(MagicSpell(
            id, title, description, ANCIENT,
            size = size,
            requirements = requirements,
            cost = items,
            projectileData = data,
            sound = sound,
            castingTexture = castingTexture,
            missileColors = missileColors,
            scripts = scripts
        ))
    }

    companion object {
        /**
         * Passed as the fourth MagicSpell argument for every spell built in addMissile.
         */
        private const val ANCIENT = "ancient"
    }

}
