/*
 * Registers the standard spellbook's spells, plus one mob spell, as a builtin plugin. setup first
 * hands SpellBooks a closure, then fills MagicSpells through a chain of receiver extensions, one
 * per spell group. Each group builds MagicSpell values with fixed ids, rune costs, icons, sounds,
 * weighted projectile colours and the scripts that run on cast. The combat missiles are generated:
 * four SpellType elements are crossed with five SpellDelivery tiers, and their rune lists are
 * merged into per-item costs. The orb-charging spells are also generated, one for each rune in
 * ItemLibrary.Rune.
 */
package com.teltavel.rsmc.plugins.builtin.spells.standard

import com.teltavel.rsmc.client.Textures
import com.teltavel.rsmc.colorString
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.RuneItemKit
import com.teltavel.rsmc.magic.spell.MagicSpell
import com.teltavel.rsmc.magic.spell.MagicSpells
import com.teltavel.rsmc.magic.spell.SpellProjectileData
import com.teltavel.rsmc.magic.spell.SpellSoundData
import com.teltavel.rsmc.magic.spell.SpellTablet
import com.teltavel.rsmc.magic.spellbook.SpellBooks
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.spells.SpellDelivery
import com.teltavel.rsmc.plugins.builtin.spells.SpellType
import com.teltavel.rsmc.plugins.builtin.spells.standard.scripts.Alchemy
import com.teltavel.rsmc.plugins.builtin.spells.standard.scripts.Bind
import com.teltavel.rsmc.plugins.builtin.spells.standard.scripts.ConvertItem
import com.teltavel.rsmc.plugins.builtin.spells.standard.scripts.CreateItem
import com.teltavel.rsmc.plugins.builtin.spells.standard.scripts.CrumbleUndead
import com.teltavel.rsmc.plugins.builtin.spells.standard.scripts.Curse
import com.teltavel.rsmc.plugins.builtin.spells.standard.scripts.DragonfireMissile
import com.teltavel.rsmc.plugins.builtin.spells.standard.scripts.Missile
import com.teltavel.rsmc.plugins.builtin.spells.standard.scripts.NearBlock
import com.teltavel.rsmc.plugins.builtin.spells.standard.scripts.SuperheatItem
import com.teltavel.rsmc.plugins.builtin.spells.standard.scripts.TelekineticGrab
import com.teltavel.rsmc.plugins.builtin.spells.standard.scripts.TeleportPOH
import com.teltavel.rsmc.plugins.builtin.spells.standardTexture
import com.teltavel.rsmc.plugins.json.common.WeightedColorDef
import com.teltavel.rsmc.plugins.resolve
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.AttackTimes
import com.teltavel.rsmc.util.Weighted

import java.awt.Color

import net.minecraft.network.chat.TextComponent
import net.minecraft.resources.ResourceLocation
import net.minecraft.sounds.SoundEvents
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

import kotlin.Triple

/**
 * Holds the element and tier definitions as private fields, so addMissile and dragonfire can read
 * them while setup runs.
 */
class BuiltinStandardSpells : BuiltinPlugin {

    /**
     * The name is overridden to "wind", so missile ids, names and icons read "windStrike", "Wind
     * Strike" and "wind_strike". addMissile maps "wind" back to "air" for the description and the
     * element it passes to Missile.
     */
    private val air = spellType(
        kit = ItemLibrary.Rune.air,
        sound = SpellSoundData(SoundEvents.f_12320_, 0.2F, 0.75F, 1.25F),
        colors = listOf(
            WeightedColorDef(5.0F, "#D6E6F0"),
            WeightedColorDef(3.0F, "#DDE4E9"),
            WeightedColorDef(2.0F, "#E3E3E3")
        ).resolve(),
        name = "wind"
    )

    /**
     * No name argument is given, so spellType falls back to the kit's materialName. The colours
     * use the same 5/3/2 weighting as every element here.
     */
    private val water = spellType(
        kit = ItemLibrary.Rune.water,
        sound = SpellSoundData(SoundEvents.f_12540_, 1.0F, 0.0F, 2.0F),
        colors = listOf(
            WeightedColorDef(5.0F, "#416BDF"),
            WeightedColorDef(3.0F, "#5D97E7"),
            WeightedColorDef(2.0F, "#99C0E3")
        ).resolve()
    )

    /**
     * Same layout as water: the default name comes from the kit, and the three colours are
     * weighted 5, 3 and 2 out of 10.
     */
    private val earth = spellType(
        kit = ItemLibrary.Rune.earth,
        sound = SpellSoundData(SoundEvents.f_12442_, 1.0F, 0.0F, 2.0F),
        colors = listOf(
            WeightedColorDef(5.0F, "#6F5728"),
            WeightedColorDef(3.0F, "#634E24"),
            WeightedColorDef(2.0F, "#4C3D00")
        ).resolve()
    )

    /**
     * Besides the four fire missiles, dragonfire reuses this sound and these resolved colours, so
     * changing them changes that spell too.
     */
    private val fire = spellType(
        kit = ItemLibrary.Rune.fire,
        sound = SpellSoundData(SoundEvents.f_11936_, 1.0F, 0.0F, 2.0F),
        colors = listOf(
            WeightedColorDef(5.0F, "#FF2700"),
            WeightedColorDef(3.0F, "#FF7400"),
            WeightedColorDef(2.0F, "#FFCE00")
        ).resolve()
    )

    /**
     * This is the lowest tier. addMissile uses size as the spell's range and multiplies each
     * element rune by mainCount. Across the five tiers, size rises 0.2, 0.4, 0.6, 0.8, 1.0 and
     * mainCount rises 1, 3, 5, 7, 10.
     */
    private val strike = SpellDelivery(
        name = "Strike",
        desc = "basic",
        size = 0.2,
        mainCount = 1,
        runes = BuiltinStandardSpellsStrikeClosure,
    )

    /**
     * A bolt multiplies each element rune by 3. desc appears as-is in the generated text, e.g. "A
     * low-level fire missile".
     */
    private val bolt = SpellDelivery(
        name = "Bolt",
        desc = "low-level",
        size = 0.4,
        mainCount = 3,
        runes = BuiltinStandardSpellsBoltClosure
    )

    /**
     * With mainCount 5, a type rune stack of count 1 costs 5 of that item, before any matching
     * delivery runes are added.
     */
    private val blast = SpellDelivery(
        name = "Blast",
        desc = "mid-level",
        size = 0.6,
        mainCount = 5,
        runes = BuiltinStandardSpellsBlastClosure
    )

    /**
     * The lowercased name "wave" becomes the icon suffix, e.g. "earth_wave".
     */
    private val wave = SpellDelivery(
        name = "Wave",
        desc = "high-level",
        size = 0.8,
        mainCount = 7,
        runes = BuiltinStandardSpellsWaveClosure,
    )

    /**
     * This is the highest tier. mainCount 10 and size 1.0 are the largest multiplier and range of
     * any generated missile.
     */
    private val surge = SpellDelivery(
        name = "Surge",
        desc = "powerful",
        size = 1.0,
        mainCount = 10,
        runes = BuiltinStandardSpellsSurgeClosure
    )

    /**
     * Registers the spellbook before the spells, which all carry a bookId. The MagicSpells block
     * then calls each group in a fixed sequence, so spells are added group by group in the order
     * listed.
     */
    override fun setup() {
        builtin(SpellBooks, BuiltinStandardSpellsSetupClosure)

        builtin(MagicSpells) {
            alchemy()
            bind()
            curse()
            misc()
            teleport()
            enchant()
            missiles()
            dragonfire()
        }
    }

    /**
     * Four non-combat conversion spells. Each uses AttackTimes.SKILL_MAGIC, has a tablet colour,
     * and uses a single solid yellow projectile colour.
     */
    private fun MagicSpells.alchemy() {
        // The input is read with get() on ItemLibrary.smallBones when this runs, so that library
        // entry must be available during setup. The output is the banana kit's harvest item.
        add(
            MagicSpell(
                id = "bonesToBananas",
                name = TextComponent("Bones to Bananas"),
                description = TextComponent("Convert small bones held off-hand to bananas"),
                bookId = STANDARD,
                combatStyle = AttackTimes.SKILL_MAGIC,
                requirements = SkillRequirements(BuiltinStandardSpellsAlchemyClosure),
                itemCosts = listOf(
                    ItemLibrary.Rune.water.rune.stack(2),
                    ItemLibrary.Rune.earth.rune.stack(2),
                    ItemLibrary.Rune.nature.rune.stack,
                ),
                tablet = SpellTablet(Color.decode("#FFFF00").rgb),
                castSound = SpellSoundData(SoundEvents.f_11936_, 1.0F, 0.0F, 2.0F),
                rawIcon = standardTexture("bones_to_bananas"),
                projectileColors = listOf(WeightedColorDef(1.0F, "#FFFF00")).resolve(),
                scripts = listOf(
                    ConvertItem(
                        input = ItemLibrary.smallBones.get(),
                        output = ItemLibrary.Fruit.banana.harvest
                    )
                )
            )
        )

        // Alchemy(0.4) is the factor behind the "40%" in the description; the text does not derive
        // from it, so change both together.
        add(
            MagicSpell(
                id = "lowLevelAlchemy",
                name = TextComponent("Low Level Alchemy"),
                description = TextComponent("Convert held off-hand item to 40% of its gold value"),
                bookId = STANDARD,
                combatStyle = AttackTimes.SKILL_MAGIC,
                requirements = SkillRequirements(BuiltinStandardSpellsAlchemyClosure2),
                itemCosts = listOf(
                    ItemLibrary.Rune.fire.rune.stack(3),
                    ItemLibrary.Rune.nature.rune.stack,
                ),
                tablet = SpellTablet(Color.decode("#FF7700").rgb),
                castSound = SpellSoundData(SoundEvents.f_11936_, 1.0F, 0.0F, 2.0F),
                rawIcon = standardTexture("low_level_alchemy"),
                projectileColors = listOf(WeightedColorDef(1.0F, "#FFFF00")).resolve(),
                scripts = listOf(Alchemy(0.4))
            )
        )

        // Has one more fire rune than low alchemy and one fewer than high alchemy, with one nature
        // rune each. The script takes no parameters.
        add(
            MagicSpell(
                id = "superheatItem",
                name = TextComponent("Superheat Item"),
                description = TextComponent("Smelt held off-hand item without a furnace"),
                bookId = STANDARD,
                combatStyle = AttackTimes.SKILL_MAGIC,
                requirements = SkillRequirements(BuiltinStandardSpellsAlchemyClosure3),
                itemCosts = listOf(
                    ItemLibrary.Rune.fire.rune.stack(4),
                    ItemLibrary.Rune.nature.rune.stack,
                ),
                tablet = SpellTablet(Color.decode("#FF9900").rgb),
                castSound = SpellSoundData(SoundEvents.f_11936_, 1.0F, 0.0F, 2.0F),
                rawIcon = standardTexture("superheat_item"),
                projectileColors = listOf(WeightedColorDef(1.0F, "#FFFF00")).resolve(),
                scripts = listOf(SuperheatItem())
            )
        )


        // Alchemy(0.6) matches the "60%" text in the same hand-kept way as the low-level spell.
        add(
            MagicSpell(
                id = "highLevelAlchemy",
                name = TextComponent("High Level Alchemy"),
                description = TextComponent("Convert held off-hand item to 60% of its gold value"),
                bookId = STANDARD,
                combatStyle = AttackTimes.SKILL_MAGIC,
                requirements = SkillRequirements(BuiltinStandardSpellsAlchemyClosure4),
                itemCosts = listOf(
                    ItemLibrary.Rune.fire.rune.stack(5),
                    ItemLibrary.Rune.nature.rune.stack,
                ),
                tablet = SpellTablet(Color.decode("#FFBB00").rgb),
                castSound = SpellSoundData(SoundEvents.f_11936_, 1.0F, 0.0F, 2.0F),
                rawIcon = standardTexture("high_level_alchemy"),
                projectileColors = listOf(WeightedColorDef(1.0F, "#FFFF00")).resolve(),
                scripts = listOf(Alchemy(0.6))
            )
        )
    }

    /**
     * Three immobilising spells that differ only in id, text, requirement closure, rune counts and
     * Bind's argument. Each lists a zero-damage Missile script before Bind.
     */
    private fun MagicSpells.bind() {
        // Bind's argument runs 100, 200, 300 across bind, snare and entangle, alongside
        // descriptions of 5, 10 and 15 seconds. Keep the value and the text in step.
        add(
            MagicSpell(
                id = "bind",
                name = TextComponent("Bind"),
                description = TextComponent("Prevents the target from moving for 5 seconds"),
                bookId = STANDARD,
                range = 0.25,
                requirements = SkillRequirements(BuiltinStandardSpellsBindClosure),
                itemCosts = listOf(
                    ItemLibrary.Rune.nature.rune.stack(2),
                    ItemLibrary.Rune.water.rune.stack(3),
                    ItemLibrary.Rune.earth.rune.stack(3)
                ),
                projectileData = SpellProjectileData.default,
                castSound = SpellSoundData(SoundEvents.f_11862_, 0.2F, 4.0F, 4.0F),
                rawIcon = standardTexture("bind"),
                projectileColors = listOf(
                    WeightedColorDef(5.0F, "#25CC73"),
                    WeightedColorDef(3.0F, "#AAE59C"),
                    WeightedColorDef(2.0F, "#8EB48B"),
                ).resolve(),
                scripts = listOf(Missile(0.0F), Bind(100))
            )
        )

        // Each rune count is one higher than in bind: 3 nature, 4 water, 4 earth.
        add(
            MagicSpell(
                id = "snare",
                name = TextComponent("Snare"),
                description = TextComponent("Prevents the target from moving for 10 seconds"),
                bookId = STANDARD,
                range = 0.25,
                requirements = SkillRequirements(BuiltinStandardSpellsBindClosure2),
                itemCosts = listOf(
                    ItemLibrary.Rune.nature.rune.stack(3),
                    ItemLibrary.Rune.water.rune.stack(4),
                    ItemLibrary.Rune.earth.rune.stack(4)
                ),
                projectileData = SpellProjectileData.default,
                castSound = SpellSoundData(SoundEvents.f_11862_, 0.2F, 4.0F, 4.0F),
                rawIcon = standardTexture("snare"),
                projectileColors = listOf(
                    WeightedColorDef(5.0F, "#25CC73"),
                    WeightedColorDef(3.0F, "#AAE59C"),
                    WeightedColorDef(2.0F, "#8EB48B"),
                ).resolve(),
                scripts = listOf(Missile(0.0F), Bind(200))
            )
        )

        // Raises each rune by one again, to 4 nature, 5 water, 5 earth, and doubles to tripling
        // Bind's argument over bind.
        add(
            MagicSpell(
                id = "entangle",
                name = TextComponent("Entangle"),
                description = TextComponent("Prevents the target from moving for 15 seconds"),
                bookId = STANDARD,
                range = 0.25,
                requirements = SkillRequirements(BuiltinStandardSpellsBindClosure3),
                itemCosts = listOf(
                    ItemLibrary.Rune.nature.rune.stack(4),
                    ItemLibrary.Rune.water.rune.stack(5),
                    ItemLibrary.Rune.earth.rune.stack(5)
                ),
                projectileData = SpellProjectileData.default,
                castSound = SpellSoundData(SoundEvents.f_11862_, 0.2F, 4.0F, 4.0F),
                rawIcon = standardTexture("entangle"),
                projectileColors = listOf(
                    WeightedColorDef(5.0F, "#25CC73"),
                    WeightedColorDef(3.0F, "#AAE59C"),
                    WeightedColorDef(2.0F, "#8EB48B"),
                ).resolve(),
                scripts = listOf(Missile(0.0F), Bind(300))
            )
        )
    }

    /**
     * Six stat-lowering spells built through a local helper, so they share range, sound,
     * projectile data and script layout and differ only in their arguments.
     */
    private fun MagicSpells.curse() {
        // The id is the raw name and the display name is that name capitalised, e.g.
        // "vulnerability" becomes "Vulnerability". Names must therefore be unique among all
        // MagicSpells ids.
        fun addCurse(
            name: String,
            desc: String,
            level: Int,
            exp: Double,
            runes: List<ItemStack>,
            rawIcon: ResourceLocation,
            colorsList: List<WeightedColorDef>,
            targetSkill: Skill?,
            percentage: Double
        ) {
            // A null skill skips the spell silently rather than registering a curse with no
            // target. Every call below passes a non-null Skills constant.
            if (targetSkill == null) return
            add(
                MagicSpell(
                    id = name,
                    name = TextComponent(name.capitalize()),
                    description = TextComponent(desc),
                    bookId = STANDARD,
                    range = 0.25,
                    requirements = SkillRequirements {
                        // The requirement is built inline: the magic level and experience are
                        // paired, e.g. confuse gives Skills.MAGIC the pair 3 to 13.0.
                        plusAssign(Skills.MAGIC, level to exp)
                    },
                    itemCosts = runes,
                    projectileData = SpellProjectileData.default,
                    castSound = SpellSoundData(SoundEvents.f_11862_, 0.2F, 4.0F, 4.0F),
                    rawIcon = rawIcon,
                    projectileColors = colorsList.resolve(),
                    scripts = listOf(
                        Missile(0.0F),
                        Curse(targetSkill, percentage)
                    )
                )
            )
        }

        // The first three curses share one body rune, 3 water, 2 earth, the pink palette and a
        // 0.05 factor. Only the target skill, level and experience change.
        addCurse(
            name = "confuse",
            desc = "Lower target's Attack by 5%",
            level = 3,
            exp = 13.0,
            runes = listOf(
                ItemLibrary.Rune.body.rune.stack(1),
                ItemLibrary.Rune.water.rune.stack(3),
                ItemLibrary.Rune.earth.rune.stack(2)
            ),
            rawIcon = standardTexture("confuse"),
            colorsList = listOf(
                WeightedColorDef(5.0F, "#C4209B"),
                WeightedColorDef(3.0F, "#AC468C"),
                WeightedColorDef(2.0F, "#D10EA3")
            ),
            targetSkill = Skills.ATTACK,
            percentage = 0.05
        )

        // Same cost and factor as confuse, aimed at Strength at level 11.
        addCurse(
            name = "weaken",
            desc = "Lower target's Strength by 5%",
            level = 11,
            exp = 21.0,
            runes = listOf(
                ItemLibrary.Rune.body.rune.stack(1),
                ItemLibrary.Rune.water.rune.stack(3),
                ItemLibrary.Rune.earth.rune.stack(2)
            ),
            rawIcon = standardTexture("weaken"),
            colorsList = listOf(
                WeightedColorDef(5.0F, "#C4209B"),
                WeightedColorDef(3.0F, "#AC468C"),
                WeightedColorDef(2.0F, "#D10EA3")
            ),
            targetSkill = Skills.STRENGTH,
            percentage = 0.05
        )

        // Same cost and factor as confuse, aimed at Defence at level 19.
        addCurse(
            name = "curse",
            desc = "Lower target's Defence by 5%",
            level = 19,
            exp = 29.0,
            runes = listOf(
                ItemLibrary.Rune.body.rune.stack(1),
                ItemLibrary.Rune.water.rune.stack(3),
                ItemLibrary.Rune.earth.rune.stack(2)
            ),
            rawIcon = standardTexture("curse"),
            colorsList = listOf(
                WeightedColorDef(5.0F, "#C4209B"),
                WeightedColorDef(3.0F, "#AC468C"),
                WeightedColorDef(2.0F, "#D10EA3")
            ),
            targetSkill = Skills.DEFENCE,
            percentage = 0.05
        )

        // The stronger curses swap the body rune for a soul rune, use a pale blue palette and
        // double the factor to 0.1.
        addCurse(
            name = "vulnerability",
            desc = "Lower target's Defence by 10%",
            level = 66,
            exp = 76.0,
            runes = listOf(
                ItemLibrary.Rune.soul.rune.stack(1),
                ItemLibrary.Rune.water.rune.stack(5),
                ItemLibrary.Rune.earth.rune.stack(5)
            ),
            rawIcon = standardTexture("vulnerability"),
            colorsList = listOf(
                WeightedColorDef(5.0F, "#C9D6FF"),
                WeightedColorDef(3.0F, "#C9F1FF"),
                WeightedColorDef(2.0F, "#D7C9FF")
            ),
            targetSkill = Skills.DEFENCE,
            percentage = 0.1
        )

        // Water and earth costs climb from 5 to 8 within the soul-rune curses.
        addCurse(
            name = "enfeeble",
            desc = "Lower target's Strength by 10%",
            level = 73,
            exp = 83.0,
            runes = listOf(
                ItemLibrary.Rune.soul.rune.stack(1),
                ItemLibrary.Rune.water.rune.stack(8),
                ItemLibrary.Rune.earth.rune.stack(8)
            ),
            rawIcon = standardTexture("enfeeble"),
            colorsList = listOf(
                WeightedColorDef(5.0F, "#C9D6FF"),
                WeightedColorDef(3.0F, "#C9F1FF"),
                WeightedColorDef(2.0F, "#D7C9FF")
            ),
            targetSkill = Skills.STRENGTH,
            percentage = 0.1
        )

        // The most expensive curse: 12 water and 12 earth, at level 80 with 90.0 experience.
        addCurse(
            name = "stun",
            desc = "Lower target's Attack by 10%",
            level = 80,
            exp = 90.0,
            runes = listOf(
                ItemLibrary.Rune.soul.rune.stack(1),
                ItemLibrary.Rune.water.rune.stack(12),
                ItemLibrary.Rune.earth.rune.stack(12)
            ),
            rawIcon = standardTexture("stun"),
            colorsList = listOf(
                WeightedColorDef(5.0F, "#C9D6FF"),
                WeightedColorDef(3.0F, "#C9F1FF"),
                WeightedColorDef(2.0F, "#D7C9FF")
            ),
            targetSkill = Skills.ATTACK,
            percentage = 0.1
        )
    }

    /**
     * Two utility spells. Both use range 0.25 and default projectile data, and each has a
     * requirement closure of its own.
     */
    private fun MagicSpells.misc() {
        // Marked SKILL_MAGIC like the other non-combat spells, yet it still has projectile data
        // and a 0.25 range, unlike the tablet-based spells.
        add(
            MagicSpell(
                id = "telekineticGrab",
                name = TextComponent("Telekinetic Grab"),
                description = TextComponent("Grab items telekinetically"),
                bookId = STANDARD,
                combatStyle = AttackTimes.SKILL_MAGIC,
                range = 0.25,
                requirements = SkillRequirements(BuiltinStandardSpellsMiscClosure),
                itemCosts = listOf(ItemLibrary.Rune.air.rune.stack(1), ItemLibrary.Rune.law.rune.stack(1)),
                projectileData = SpellProjectileData.default,
                castSound = SpellSoundData(SoundEvents.f_12286_, 0.25F, 2.0F, 2.0F),
                rawIcon = standardTexture("telekinetic_grab"),
                projectileColors = listOf(
                    WeightedColorDef(5.0F, "#CE15FF"),
                    WeightedColorDef(3.0F, "#EF6BFF"),
                    WeightedColorDef(2.0F, "#E2A3FF")
                ).resolve(),
                scripts = listOf(TelekineticGrab())
            )
        )

        // No combatStyle is set, so the MagicSpell default applies, as for the missiles.
        // CrumbleUndead gets 150.0F, which sits inside the damage range of the generated missiles.
        add(
            MagicSpell(
                id = "crumbleUndead",
                name = TextComponent("Crumble Undead"),
                description = TextComponent("Increased damage against undead; only affects undead"),
                bookId = STANDARD,
                range = 0.25,
                requirements = SkillRequirements(BuiltinStandardSpellsMiscClosure2),
                itemCosts = listOf(
                    ItemLibrary.Rune.air.rune.stack(2),
                    ItemLibrary.Rune.earth.rune.stack(2),
                    ItemLibrary.Rune.chaos.rune.stack(1)
                ),
                projectileData = SpellProjectileData.default,
                castSound = SpellSoundData(SoundEvents.f_12090_, 0.25F, 0.5F, 0.5F),
                rawIcon = standardTexture("crumble_undead"),
                projectileColors = listOf(WeightedColorDef(1.0F, "#FFFFFF")).resolve(),
                scripts = listOf(CrumbleUndead(150.0F))
            )
        )
    }

    /**
     * Adds the one teleport spell. Its tablet uses the same purple as the first projectile colour.
     */
    private fun MagicSpells.teleport() {
        add(
            MagicSpell(
                id = "teleportToHouse",
                name = TextComponent("Teleport to House"),
                description = TextComponent("Teleport to your house"),
                bookId = STANDARD,
                combatStyle = AttackTimes.SKILL_MAGIC,
                requirements = SkillRequirements(BuiltinStandardSpellsTeleportClosure),
                itemCosts = listOf(
                    ItemLibrary.Rune.air.rune.stack(1),
                    ItemLibrary.Rune.earth.rune.stack(1),
                    ItemLibrary.Rune.law.rune.stack(1)
                ),
                tablet = SpellTablet(Color.decode("#52307C").rgb),
                castSound = SpellSoundData(SoundEvents.f_11852_, 1.0F, 0.75F, 1.25F),
                rawIcon = standardTexture("teleport_to_house"),
                projectileColors = listOf(
                    WeightedColorDef(5.0F, "#52307C"),
                    WeightedColorDef(3.0F, "#3C1361"),
                    WeightedColorDef(2.0F, "#7C5295"),
                ).resolve(),
                scripts = listOf(TeleportPOH())
            )
        )
    }

    // Sums the rune counts per item and appends the uncharged orb
    private fun getEnchantRunes(main: Item): List<ItemStack> {
        // Worked example: with the fire rune as main, the result is 32 fire, 4 cosmic and one
        // uncharged orb. With the cosmic rune as main, both pairs share a key, so groupBy merges
        // them into one stack of 36 cosmic runes, followed by the orb.
        return (
                listOf(
                    main to ORB_MAIN_RUNE,
                    ItemLibrary.Rune.cosmic.rune to ORB_COSMIC_RUNE
                )
                )
            .groupBy { it.first }
            .mapValues { (_, v) -> v.sumOf { it.second } }
            .map { (item, count) -> item.stack(count) } + ItemLibrary.unchargedOrb.get().stack
    }

    /**
     * Runs once per entry of ItemLibrary.Rune, giving one orb spell for each rune. A rune whose
     * materialName is "fire" yields id "chargeFireOrb" and name "Charge Fire Orb". Two runes with
     * equal capitalised names would produce duplicate ids.
     */
    private fun MagicSpells.enchant() {
        // The description embeds text from the rune's altar block. The range of 5.0 equals the
        // NearBlock radius; NearBlock is listed before CreateItem, which yields the rune's orb.
        ItemLibrary.Rune.forEach { rune ->
            add(
                MagicSpell(
                    id = "charge${rune.materialName.capitalize()}Orb",
                    name = TextComponent("Charge ${rune.materialName.capitalize()} Orb"),
                    description = TextComponent("Charges an uncharged orb. Must be cast near the ${rune.altar.m_49954_().string}."),
                    bookId = STANDARD,
                    combatStyle = AttackTimes.SKILL_MAGIC,
                    range = 5.0,
                    requirements = SkillRequirements(BuiltinStandardSpellsEnchantClosure1x1(rune)),
                    itemCosts = getEnchantRunes(rune.rune),
                    tablet = SpellTablet(rune.color),
                    castSound = SpellSoundData(SoundEvents.f_11887_, 1.0F, 0.75F, 1.25F),
                    rawIcon = standardTexture("charge_orb"),
                    rawOverlay = rune.color,
                    projectileColors = listOf(
                        WeightedColorDef(4.0F, "#" + rune.color.colorString.drop(2)),
                        WeightedColorDef(1.0F, "#" + ItemLibrary.Rune.cosmic.color.colorString.drop(2)),
                    ).resolve(),
                    scripts = listOf(
                        NearBlock(
                            radius = 5.0,
                            block = rune.altar
                        ),
                        CreateItem(
                            item = rune.orb.stack,
                        )
                    )
                )
            )
        }
    }

    /**
     * Wraps SpellType construction so each element only states its kit, sound and colours. The
     * name defaults to the kit's materialName, which is why only air passes one. The runes come
     * from a closure built around the kit.
     */
    private fun spellType(
        kit: RuneItemKit,
        sound: SpellSoundData,
        colors: List<Weighted<Triple<Double, Double, Double>>>,
        name: String = kit.materialName
    ): SpellType {
        // The name set here becomes the prefix of every generated missile id and icon, so changing
        // it renames those spells.
        return SpellType(
            name = name,
            sound = sound,
            colors = colors,
            runes = BuiltinStandardSpellsSpellTypeClosure(kit)
        )
    }

    /**
     * Registers 20 missiles, four elements per tier from strike to surge. The positional arguments
     * are level, experience and damage. Damage rises 20, 40, 60, 80 through the strikes, then by
     * 10 per spell up to 240 for fire surge.
     */
    private fun MagicSpells.missiles() {
        addMissile(air, strike, 0, 5.5, 20.0F)
        addMissile(water, strike, 5, 7.5, 40.0F)
        addMissile(earth, strike, 9, 9.5, 60.0F)
        addMissile(fire, strike, 13, 11.5, 80.0F)
        addMissile(air, bolt, 17, 13.5, 90.0F)
        addMissile(water, bolt, 23, 16.5, 100.0F)
        addMissile(earth, bolt, 29, 19.5, 110.0F)
        addMissile(fire, bolt, 35, 22.5, 120.0F)
        addMissile(air, blast, 41, 25.5, 130.0F)
        addMissile(water, blast, 47, 28.5, 140.0F)
        addMissile(earth, blast, 53, 31.5, 150.0F)
        addMissile(fire, blast, 59, 34.5, 160.0F)
        addMissile(air, wave, 62, 36.0, 170.0F)
        addMissile(water, wave, 65, 37.5, 180.0F)
        addMissile(earth, wave, 70, 40.0, 190.0F)
        addMissile(fire, wave, 75, 42.5, 200.0F)
        addMissile(air, surge, 81, 44.5, 210.0F)
        addMissile(water, surge, 85, 46.5, 220.0F)
        addMissile(earth, surge, 90, 48.5, 230.0F)
        addMissile(fire, surge, 95, 50.5, 240.0F)
    }

    /**
     * Derives every missile field from the element and tier. For air with bolt: id "windBolt",
     * name "Wind Bolt", description "A low-level air missile", icon "wind_bolt" and range 0.4.
     */
    private fun MagicSpells.addMissile(
        type: SpellType,
        delivery: SpellDelivery,
        level: Int,
        exp: Double,
        damage: Float,
    ) {
        // The id joins the raw names without changing case, e.g. "fire" plus "Blast" gives
        // "fireBlast".
        val id = (type.name + delivery.name)
        val name = TextComponent(type.name.capitalize() + " " + delivery.name.capitalize())
        val desc = delivery.desc
        // Only the overridden air name needs mapping. Other elements already use their material
        // name, so elementName equals type.name for them.
        val elementName = if (type.name == "wind") "air" else type.name
        val description = TextComponent("A $desc $elementName missile")
        val size = delivery.size
        // Level and experience are captured in a closure instance for this spell, unlike the
        // curses, which build their requirements inline.
        val requirements = SkillRequirements(BuiltinStandardSpellsAddMissileClosure2(level, exp))

        // Main runes are multiplied by the delivery's main count, delivery runes are added once
        val itemCosts = buildMap {
            // Items absent from the map start at 0. Example: under bolt, a type stack of count 2
            // contributes 6. A delivery stack of the same item then adds its own count to that
            // entry, so each item ends up as a single cost stack.
            type.runes().forEach {
                put(it.m_41720_(), (get(it.m_41720_()) ?: 0) + it.m_41613_() * delivery.mainCount)
            }
            // Delivery runes are added at face value, with no mainCount multiplier, after all type
            // runes.
            delivery.runes().forEach {
                put(it.m_41720_(), (get(it.m_41720_()) ?: 0) + it.m_41613_())
            }
        }.map { (item, count) -> item.stack(count) }

        val projectileData = SpellProjectileData.default
        val sound = type.sound
        // Uses the raw type name and the lowercased delivery name, so air icons are looked up
        // under the "wind_" prefix.
        val rawIcon = standardTexture(type.name + "_" + delivery.name.lowercase())
        val colors = type.colors

        add(
            MagicSpell(
                id = id,
                name = name,
                description = description,
                bookId = STANDARD,
                range = size,
                requirements = requirements,
                itemCosts = itemCosts,
                projectileData = projectileData,
                castSound = sound,
                rawIcon = rawIcon,
                projectileColors = colors,
                scripts = listOf(
                    Missile(damage, elementName),
                )
            )
        )
    }

    /**
     * A spell outside the standard book: it uses bookId "mobs", has no requirements, costs no
     * items, and sets tabletCharge false. It borrows fire's sound and colours, and uses the
     * missing texture as its icon.
     */
    private fun MagicSpells.dragonfire() {
        // DragonfireMissile gets 500.0F, more than twice the 240.0F of the strongest generated
        // missile.
        add(
            MagicSpell(
                id = "dragonfire",
                name = TextComponent("Dragonfire"),
                description = TextComponent("Dragonfire"),
                bookId = "mobs",
                range = 1.0,
                requirements = SkillRequirements(),
                itemCosts = listOf(),
                projectileData = SpellProjectileData.default,
                tabletCharge = false,
                castSound = fire.sound,
                rawIcon = Textures.missing,
                projectileColors = fire.colors,
                scripts = listOf(
                    DragonfireMissile(500.0F),
                )
            )
        )
    }

    /**
     * STANDARD is the bookId of every spell here except dragonfire. The two orb constants feed
     * getEnchantRunes, so editing them changes every orb spell's cost at once.
     */
    companion object {
        const val STANDARD = "standard"
        const val ORB_MAIN_RUNE = 32
        const val ORB_COSMIC_RUNE = 4
    }
}
