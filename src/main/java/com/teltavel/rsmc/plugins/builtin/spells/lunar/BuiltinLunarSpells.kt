/*
 * Registers the sixteen built-in lunar spells when the plugin's setup runs. setup first calls
 * SpellBooks.builtin with an empty block, then opens MagicSpells.builtin and calls four private
 * extension helpers in a fixed order, each adding one group of spells through add. Every spell is
 * a MagicSpell literal built from the same set of parts: the LUNAR book id, a rune cost list, a
 * sound, a texture key from lunarTexture, a weighted color list passed through resolve, and one
 * script object that carries the spell's effect and its tuning numbers. No state is kept between
 * calls; the only shared value is the LUNAR constant, and everything else is repeated literals.
 */
package com.teltavel.rsmc.plugins.builtin.spells.lunar

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.spell.MagicSpell
import com.teltavel.rsmc.magic.spell.MagicSpells
import com.teltavel.rsmc.magic.spell.SpellProjectileData
import com.teltavel.rsmc.magic.spell.SpellSoundData
import com.teltavel.rsmc.magic.spellbook.SpellBooks
import com.teltavel.rsmc.plugins.resolve
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.spells.lunarTexture
import com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts.ChargeJewelry
import com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts.CureGroup
import com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts.CureMe
import com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts.CureOther
import com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts.CurePlant
import com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts.EnergyTransfer
import com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts.FertileSoil
import com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts.Geomancy
import com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts.HealGroup
import com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts.HealOther
import com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts.Humidify
import com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts.PlankMake
import com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts.SpinFlax
import com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts.StringJewelry
import com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts.SuperglassMake
import com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts.TanLeather
import com.teltavel.rsmc.plugins.json.common.WeightedColorDef
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.combat.AttackTimes
import net.minecraft.network.chat.TextComponent
import net.minecraft.sounds.SoundEvents

/**
 * Plugin entry implementing BuiltinPlugin; all its work happens in setup, and it holds no instance
 * state, only the LUNAR constant in its companion.
 */
class BuiltinLunarSpells : BuiltinPlugin {
    /**
     * The spells below refer to their book only through the LUNAR string, never through an object
     * returned by the SpellBooks call. Every one of them uses volume 1.0f and a pitch modifier
     * range of 0.75f to 1.25f.
     */
    override fun setup() {
        // Called with an empty block, so this file defines nothing inside the spellbook
        // registration itself.
        SpellBooks.builtin {}

        // The four helpers are extension functions on MagicSpells and are called here without an
        // explicit receiver, so this lambda must run with MagicSpells as its receiver for them to
        // resolve. Spells are added in the order of these calls, cure spells first and misc last.
        MagicSpells.builtin {
            // None of the helpers reads anything another one added, so reordering these calls
            // changes only the sequence of add calls, not the content of any spell.
            curePoison()
            farming()
            healing()
            misc()
        }
    }

    /**
     * Adds the three poison-cure spells. All three share the same sound and the same three-entry
     * palette with weights 2, 3 and 5. That palette is written out separately in each spell, so
     * editing one leaves the other two unchanged. None of them sets attackTime.
     */
    private fun MagicSpells.curePoison() {
        // Cure Other is the only spell in this group with a projectile, so it is the targeted
        // form. It costs 10 earth, 2 astral and 1 law rune and gives 0.5 experience. CureOther is
        // constructed with no arguments.
        add(
            MagicSpell(
                id = "cureOther",
                name = TextComponent("Cure Other"),
                description = TextComponent("Weakens venom and removes poison of sneaking player"),
                book = LUNAR,
                experience = 0.5,
                requirements = SkillRequirements {},
                costs = listOf(
                    ItemLibrary.Rune.earth.rune.stack(10),
                    ItemLibrary.Rune.astral.rune.stack(2),
                    ItemLibrary.Rune.law.rune.stack(1)
                ),
                projectile = SpellProjectileData(
                    speed = 0.5,
                    animationSpeed = 10,
                    cooldown = 200,
                    fly = true
                ),
                sound = SpellSoundData(
                    sound = SoundEvents.f_11756_,
                    volume = 1.0f,
                    pitchModifierMin = 0.75f,
                    pitchModifierMax = 1.25f
                ),
                texture = lunarTexture("cure_other"),
                color = listOf(
                    WeightedColorDef(weight = 2f, color = "#283905"),
                    WeightedColorDef(weight = 3f, color = "#588800"),
                    WeightedColorDef(weight = 5f, color = "#98D023"),
                ).resolve(),
                scripts = listOf(CureOther())
            )
        )
        // Cure Me omits both projectile and experience, so MagicSpell's defaults for those
        // parameters apply. It costs 2 cosmic, 2 astral and 1 law rune.
        add(
            MagicSpell(
                id = "cureMe",
                name = TextComponent("Cure Me"),
                description = TextComponent("Weakens venom and removes poison"),
                book = LUNAR,
                requirements = SkillRequirements {},
                costs = listOf(
                    ItemLibrary.Rune.cosmic.rune.stack(2),
                    ItemLibrary.Rune.astral.rune.stack(2),
                    ItemLibrary.Rune.law.rune.stack(1)
                ),
                sound = SpellSoundData(
                    sound = SoundEvents.f_11756_,
                    volume = 1.0f,
                    pitchModifierMin = 0.75f,
                    pitchModifierMax = 1.25f
                ),
                texture = lunarTexture("cure_me"),
                color = listOf(
                    WeightedColorDef(weight = 2f, color = "#283905"),
                    WeightedColorDef(weight = 3f, color = "#588800"),
                    WeightedColorDef(weight = 5f, color = "#98D023"),
                ).resolve(),
                scripts = listOf(CureMe())
            )
        )
        // Cure Group costs the same as Cure Me apart from a second law rune, making 2 cosmic, 2
        // astral and 2 law. Its script receives range = 3.0, which it uses for finding nearby
        // players.
        add(
            MagicSpell(
                id = "cureGroup",
                name = TextComponent("Cure Group"),
                description = TextComponent("Weakens venom and removes poison of nearby sneaking players"),
                book = LUNAR,
                requirements = SkillRequirements {},
                costs = listOf(
                    ItemLibrary.Rune.cosmic.rune.stack(2),
                    ItemLibrary.Rune.astral.rune.stack(2),
                    ItemLibrary.Rune.law.rune.stack(2)
                ),
                sound = SpellSoundData(
                    sound = SoundEvents.f_11756_,
                    volume = 1.0f,
                    pitchModifierMin = 0.75f,
                    pitchModifierMax = 1.25f
                ),
                texture = lunarTexture("cure_group"),
                color = listOf(
                    WeightedColorDef(weight = 2f, color = "#283905"),
                    WeightedColorDef(weight = 3f, color = "#588800"),
                    WeightedColorDef(weight = 5f, color = "#98D023"),
                ).resolve(),
                scripts = listOf(CureGroup(range = 3.0))
            )
        )
    }

    /**
     * Adds the three farming spells. Each one sets attackTime to AttackTimes.SKILL_MAGIC, sets its
     * own experience, uses a single-entry palette with weight 1, and passes a range to its script.
     */
    private fun MagicSpells.farming() {
        // Geomancy has the widest range in this group, 5.0 against 3.0 for the other two, and the
        // highest experience in the file, 10.0. It costs 8 earth, 3 astral and 3 nature runes.
        add(
            MagicSpell(
                id = "geomancy",
                name = TextComponent("Geomancy"),
                description = TextComponent("Harvests nearby plants"),
                book = LUNAR,
                attackTime = AttackTimes.SKILL_MAGIC,
                experience = 10.0,
                requirements = SkillRequirements {},
                costs = listOf(
                    ItemLibrary.Rune.earth.rune.stack(8),
                    ItemLibrary.Rune.astral.rune.stack(3),
                    ItemLibrary.Rune.nature.rune.stack(3)
                ),
                sound = SpellSoundData(
                    sound = SoundEvents.f_11756_,
                    volume = 1.0f,
                    pitchModifierMin = 0.75f,
                    pitchModifierMax = 1.25f
                ),
                texture = lunarTexture("geomancy"),
                color = listOf(
                    WeightedColorDef(weight = 1f, color = "#00FF00")
                ).resolve(),
                scripts = listOf(Geomancy(range = 5.0))
            )
        )
        // Cure Plant is the cheapest farming spell and names only two rune types, 8 earth and 1
        // astral. It gives 6.0 experience with range 3.0.
        add(
            MagicSpell(
                id = "curePlant",
                name = TextComponent("Cure Plant"),
                description = TextComponent("Cures nearby sick plants"),
                book = LUNAR,
                attackTime = AttackTimes.SKILL_MAGIC,
                experience = 6.0,
                requirements = SkillRequirements {},
                costs = listOf(
                    ItemLibrary.Rune.earth.rune.stack(8),
                    ItemLibrary.Rune.astral.rune.stack(1)
                ),
                sound = SpellSoundData(
                    sound = SoundEvents.f_11756_,
                    volume = 1.0f,
                    pitchModifierMin = 0.75f,
                    pitchModifierMax = 1.25f
                ),
                texture = lunarTexture("cure_plant"),
                color = listOf(
                    WeightedColorDef(weight = 1f, color = "#00FF00")
                ).resolve(),
                scripts = listOf(CurePlant(range = 3.0))
            )
        )
        // Fertile Soil passes fill = 1 alongside range = 3.0; what fill controls is decided inside
        // FertileSoil. It costs 15 earth, 3 astral and 3 nature runes.
        add(
            MagicSpell(
                id = "fertileSoil",
                name = TextComponent("Fertile Soil"),
                description = TextComponent("Upgrades dirt and compost for nearby plants"),
                book = LUNAR,
                attackTime = AttackTimes.SKILL_MAGIC,
                experience = 6.0,
                requirements = SkillRequirements {},
                costs = listOf(
                    ItemLibrary.Rune.earth.rune.stack(15),
                    ItemLibrary.Rune.astral.rune.stack(3),
                    ItemLibrary.Rune.nature.rune.stack(3)
                ),
                sound = SpellSoundData(
                    sound = SoundEvents.f_11756_,
                    volume = 1.0f,
                    pitchModifierMin = 0.75f,
                    pitchModifierMax = 1.25f
                ),
                texture = lunarTexture("fertile_soil"),
                color = listOf(
                    WeightedColorDef(weight = 1f, color = "#00FF00")
                ).resolve(),
                scripts = listOf(FertileSoil(range = 3.0, fill = 1))
            )
        )
    }

    /**
     * Adds the three transfer and healing spells. They share a two-color palette whose entries
     * both have weight 1, and none of them sets attackTime.
     */
    private fun MagicSpells.healing() {
        // Energy Transfer and Heal Other are the two projectile spells in this group. Their speed
        // 0.5, animationSpeed 10, cooldown 200 and fly values are identical to Cure Other's but
        // are separate literals, so each must be edited on its own.
        add(
            MagicSpell(
                id = "energyTransfer",
                name = TextComponent("Energy Transfer"),
                description = TextComponent("Transfer run energy to the target player"),
                book = LUNAR,
                experience = 0.25,
                requirements = SkillRequirements {},
                costs = listOf(
                    ItemLibrary.Rune.astral.rune.stack(3),
                    ItemLibrary.Rune.nature.rune.stack(1),
                    ItemLibrary.Rune.law.rune.stack(2)
                ),
                projectile = SpellProjectileData(
                    speed = 0.5,
                    animationSpeed = 10,
                    cooldown = 200,
                    fly = true
                ),
                sound = SpellSoundData(
                    sound = SoundEvents.f_11756_,
                    volume = 1.0f,
                    pitchModifierMin = 0.75f,
                    pitchModifierMax = 1.25f
                ),
                texture = lunarTexture("energy_transfer"),
                color = listOf(
                    WeightedColorDef(weight = 1f, color = "#660000"),
                    WeightedColorDef(weight = 1f, color = "#CC0000"),
                ).resolve(),
                scripts = listOf(EnergyTransfer())
            )
        )
        // HealOther receives 0.75 positionally. The 75% in the description is plain text, so
        // changing this argument also means updating the description to keep the two in step.
        add(
            MagicSpell(
                id = "healOther",
                name = TextComponent("Heal Other"),
                description = TextComponent("Transfer up to 75% of your health to the target player"),
                book = LUNAR,
                experience = 0.25,
                requirements = SkillRequirements {},
                costs = listOf(
                    ItemLibrary.Rune.astral.rune.stack(3),
                    ItemLibrary.Rune.law.rune.stack(3),
                    ItemLibrary.Rune.blood.rune.stack(1)
                ),
                projectile = SpellProjectileData(
                    speed = 0.5,
                    animationSpeed = 10,
                    cooldown = 200,
                    fly = true
                ),
                sound = SpellSoundData(
                    sound = SoundEvents.f_11756_,
                    volume = 1.0f,
                    pitchModifierMin = 0.75f,
                    pitchModifierMax = 1.25f
                ),
                texture = lunarTexture("heal_other"),
                color = listOf(
                    WeightedColorDef(weight = 1f, color = "#660000"),
                    WeightedColorDef(weight = 1f, color = "#CC0000"),
                ).resolve(),
                scripts = listOf(HealOther(0.75))
            )
        )
        // Heal Group passes the named maxHealPercent = 0.75 plus range = 3.0 and has no
        // projectile. It is the costliest spell of the three, at 4 astral, 6 law and 3 blood
        // runes, and gives 6.0 experience against 0.25 for the single-target spells.
        add(
            MagicSpell(
                id = "healGroup",
                name = TextComponent("Heal Group"),
                description = TextComponent("Distribute up to 75% of your health to nearby players"),
                book = LUNAR,
                experience = 6.0,
                requirements = SkillRequirements {},
                costs = listOf(
                    ItemLibrary.Rune.astral.rune.stack(4),
                    ItemLibrary.Rune.law.rune.stack(6),
                    ItemLibrary.Rune.blood.rune.stack(3)
                ),
                sound = SpellSoundData(
                    sound = SoundEvents.f_11756_,
                    volume = 1.0f,
                    pitchModifierMin = 0.75f,
                    pitchModifierMax = 1.25f
                ),
                texture = lunarTexture("heal_group"),
                color = listOf(
                    WeightedColorDef(weight = 1f, color = "#660000"),
                    WeightedColorDef(weight = 1f, color = "#CC0000"),
                ).resolve(),
                scripts = listOf(HealGroup(range = 3.0, maxHealPercent = 0.75))
            )
        )
    }

    /**
     * Adds seven utility spells. Each one sets attackTime to AttackTimes.SKILL_MAGIC and passes no
     * experience argument, so all of them rely on MagicSpell's default experience. None of them
     * has a projectile.
     */
    private fun MagicSpells.misc() {
        // Humidify's sound event differs from the one shared by the other fifteen spells; it is
        // the only spell here that uses it. Its palette is a single entry, and its script takes no
        // arguments.
        add(
            MagicSpell(
                id = "humidify",
                name = TextComponent("Humidify"),
                description = TextComponent("Fills empty liquid vessels with water"),
                book = LUNAR,
                attackTime = AttackTimes.SKILL_MAGIC,
                requirements = SkillRequirements {},
                costs = listOf(
                    ItemLibrary.Rune.water.rune.stack(3),
                    ItemLibrary.Rune.fire.rune.stack(1),
                    ItemLibrary.Rune.astral.rune.stack(1)
                ),
                sound = SpellSoundData(
                    sound = SoundEvents.f_12541_,
                    volume = 1.0f,
                    pitchModifierMin = 0.75f,
                    pitchModifierMax = 1.25f
                ),
                texture = lunarTexture("humidify"),
                color = listOf(
                    WeightedColorDef(weight = 1f, color = "#0077FF")
                ).resolve(),
                scripts = listOf(Humidify())
            )
        )
        // SpinFlax gets output = 8.0, the same figure as the 8 flax in the description. The two
        // are separate literals, so they have to be kept in step by hand.
        add(
            MagicSpell(
                id = "spinFlax",
                name = TextComponent("Spin Flax"),
                description = TextComponent("Converts 8 flax into bowstring"),
                book = LUNAR,
                attackTime = AttackTimes.SKILL_MAGIC,
                requirements = SkillRequirements {},
                costs = listOf(
                    ItemLibrary.Rune.air.rune.stack(5),
                    ItemLibrary.Rune.astral.rune.stack(1),
                    ItemLibrary.Rune.nature.rune.stack(2)
                ),
                sound = SpellSoundData(
                    sound = SoundEvents.f_11756_,
                    volume = 1.0f,
                    pitchModifierMin = 0.75f,
                    pitchModifierMax = 1.25f
                ),
                texture = lunarTexture("spin_flax"),
                color = listOf(
                    WeightedColorDef(weight = 5f, color = "#00AA00"),
                    WeightedColorDef(weight = 3f, color = "#0000AA"),
                    WeightedColorDef(weight = 2f, color = "#969696")
                ).resolve(),
                scripts = listOf(SpinFlax(output = 8.0))
            )
        )
        // SuperglassMake has the largest output value in the file, 16.0. Its cost of 10 air, 6
        // fire and 2 astral runes is the highest total among the misc spells.
        add(
            MagicSpell(
                id = "superglassMake",
                name = TextComponent("Superglass Make"),
                description = TextComponent("Converts sand and seaweed or soda ash into molten glass"),
                book = LUNAR,
                attackTime = AttackTimes.SKILL_MAGIC,
                requirements = SkillRequirements {},
                costs = listOf(
                    ItemLibrary.Rune.air.rune.stack(10),
                    ItemLibrary.Rune.fire.rune.stack(6),
                    ItemLibrary.Rune.astral.rune.stack(2)
                ),
                sound = SpellSoundData(
                    sound = SoundEvents.f_11756_,
                    volume = 1.0f,
                    pitchModifierMin = 0.75f,
                    pitchModifierMax = 1.25f
                ),
                texture = lunarTexture("superglass_make"),
                color = listOf(
                    WeightedColorDef(weight = 5f, color = "#B22222"),
                    WeightedColorDef(weight = 3f, color = "#FFBB00"),
                    WeightedColorDef(weight = 2f, color = "#E8FFFF")
                ).resolve(),
                scripts = listOf(SuperglassMake(output = 16.0))
            )
        )
        // Tan Leather shares its three-entry palette (weights 5, 3 and 2) with String Jewelry and
        // Plank Make, each written out separately. Its script gets output = 8.0.
        add(
            MagicSpell(
                id = "tanLeather",
                name = TextComponent("Tan Leather"),
                description = TextComponent("Converts held hides into leather"),
                book = LUNAR,
                attackTime = AttackTimes.SKILL_MAGIC,
                requirements = SkillRequirements {},
                costs = listOf(
                    ItemLibrary.Rune.fire.rune.stack(5),
                    ItemLibrary.Rune.astral.rune.stack(2),
                    ItemLibrary.Rune.nature.rune.stack(1)
                ),
                sound = SpellSoundData(
                    sound = SoundEvents.f_11756_,
                    volume = 1.0f,
                    pitchModifierMin = 0.75f,
                    pitchModifierMax = 1.25f
                ),
                texture = lunarTexture("tan_leather"),
                color = listOf(
                    WeightedColorDef(weight = 5f, color = "#6E4821"),
                    WeightedColorDef(weight = 3f, color = "#8E6841"),
                    WeightedColorDef(weight = 2f, color = "#AE8861")
                ).resolve(),
                scripts = listOf(TanLeather(output = 8.0))
            )
        )
        // StringJewelry is constructed with no arguments, like Humidify and ChargeJewelry, so any
        // tuning for it sits inside the script class rather than here. It costs 10 earth, 5 water
        // and 2 astral runes.
        add(
            MagicSpell(
                id = "stringJewelry",
                name = TextComponent("String Jewelry"),
                description = TextComponent("String held amulets without wool"),
                book = LUNAR,
                attackTime = AttackTimes.SKILL_MAGIC,
                requirements = SkillRequirements {},
                costs = listOf(
                    ItemLibrary.Rune.earth.rune.stack(10),
                    ItemLibrary.Rune.water.rune.stack(5),
                    ItemLibrary.Rune.astral.rune.stack(2)
                ),
                sound = SpellSoundData(
                    sound = SoundEvents.f_11756_,
                    volume = 1.0f,
                    pitchModifierMin = 0.75f,
                    pitchModifierMax = 1.25f
                ),
                texture = lunarTexture("string_jewelry"),
                color = listOf(
                    WeightedColorDef(weight = 5f, color = "#6E4821"),
                    WeightedColorDef(weight = 3f, color = "#8E6841"),
                    WeightedColorDef(weight = 2f, color = "#AE8861")
                ).resolve(),
                scripts = listOf(StringJewelry())
            )
        )
        // PlankMake receives 5.0 positionally, unlike the named output arguments of SpinFlax,
        // SuperglassMake and TanLeather. It costs 15 earth, 2 astral and 1 nature rune.
        add(
            MagicSpell(
                id = "plankMake",
                name = TextComponent("Plank Make"),
                description = TextComponent("Convert logs into more planks"),
                book = LUNAR,
                attackTime = AttackTimes.SKILL_MAGIC,
                requirements = SkillRequirements {},
                costs = listOf(
                    ItemLibrary.Rune.earth.rune.stack(15),
                    ItemLibrary.Rune.astral.rune.stack(2),
                    ItemLibrary.Rune.nature.rune.stack(1)
                ),
                sound = SpellSoundData(
                    sound = SoundEvents.f_11756_,
                    volume = 1.0f,
                    pitchModifierMin = 0.75f,
                    pitchModifierMax = 1.25f
                ),
                texture = lunarTexture("plank_make"),
                color = listOf(
                    WeightedColorDef(weight = 5f, color = "#6E4821"),
                    WeightedColorDef(weight = 3f, color = "#8E6841"),
                    WeightedColorDef(weight = 2f, color = "#AE8861")
                ).resolve(),
                scripts = listOf(PlankMake(5.0))
            )
        )
        // Charge Jewelry names only two rune types, 5 astral and 3 cosmic, and uses a single-entry
        // palette.
        add(
            MagicSpell(
                id = "chargeJewelry",
                name = TextComponent("Charge Jewelry"),
                description = TextComponent("Recharges jewelry"),
                book = LUNAR,
                attackTime = AttackTimes.SKILL_MAGIC,
                requirements = SkillRequirements {},
                costs = listOf(
                    ItemLibrary.Rune.astral.rune.stack(5),
                    ItemLibrary.Rune.cosmic.rune.stack(3)
                ),
                sound = SpellSoundData(
                    sound = SoundEvents.f_11756_,
                    volume = 1.0f,
                    pitchModifierMin = 0.75f,
                    pitchModifierMax = 1.25f
                ),
                texture = lunarTexture("charge_jewelry"),
                color = listOf(
                    WeightedColorDef(weight = 1f, color = "#990099")
                ).resolve(),
                scripts = listOf(ChargeJewelry())
            )
        )
    }

    /**
     * Holds the book id string set on every spell in this file.
     */
    companion object {
        /**
         * Every add call above passes this value as book, so changing it moves all sixteen spells
         * together.
         */
        private const val LUNAR = "lunar"
    }
}
