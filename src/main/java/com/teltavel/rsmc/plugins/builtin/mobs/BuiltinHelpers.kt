/*
 * Helpers for defining builtin mobs: extension functions on MobVariants.Builder add drop tables,
 * combat types, scripts and defence bonuses to a variant; the DropTables helper fills in a dragon
 * family's tables; the slayer helpers register entries in SlayerTasks.builtin and
 * SlayerMonsters.builtin. setDragon and setMetalDragon chain basicDrops, hasDragonfire and a bonus
 * helper on one builder, while babyDragon builds its own builder and stores the finished variant
 * in MobVariants.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.EMPTY_DROP
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.LeatherItemKit
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.slayertask.Combat
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.variant.RandomSpellSelect
import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.slayer.EntityWithVariant
import com.teltavel.rsmc.skill.slayer.SlayerMonster
import com.teltavel.rsmc.skill.slayer.SlayerMonsters
import com.teltavel.rsmc.skill.slayer.SlayerTask
import com.teltavel.rsmc.skill.slayer.SlayerTaskScript
import com.teltavel.rsmc.skill.slayer.SlayerTasks

import net.minecraft.network.chat.TextComponent
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack

val dragonfire = RandomSpellSelect(listOf("dragonfire"))

/**
 * Adds two drop keys built from the name, in this order: "goblin" gives "mob.goblin100" and then
 * "mob.goblin".
 */
fun MobVariants.Builder.basicDrops(name: String) {
    "mob.${name}100".drop()
    "mob.$name".drop()
}

@JvmName("basicDropsOf")
fun MobVariants.Builder.basicDrops(drops: BasicDrops) {
    // The primary key is added before the secondary key.
    drops.primary.drop()
    drops.secondary.drop()
}

@JvmName("talismanOf")
fun MobVariants.Builder.talisman() {
    "mob.talisman".drop()
}

@JvmName("setDragonOf")
fun MobVariants.Builder.setDragon(drops: BasicDrops) {
    // Adds the drops, then dragonfire combat and script, then the dragon defence bonuses, all on
    // this same builder.
    basicDrops(drops)
    hasDragonfire()
    dragonBonuses()
}

fun MobVariants.Builder.hasDragonfire() {
    // Dragonfire mobs get both magic and melee combat types along with the dragonfire script
    // closure.
    uses(CombatTypes.magic)
    uses(CombatTypes.melee)
    scripts(BuiltinHelpersHasDragonfireClosure)
}

fun MobVariants.Builder.immuneToPoison() {
    properties(BuiltinHelpersImmuneToPoisonClosure)
}

private fun MobVariants.Builder.dragonBonuses() {
    bonuses {
        with(EquipmentStats) {
            // These use +=, so they add to any defence the builder already holds instead of
            // replacing it.
            stab.defence += 50
            slash.defence += 70
            crush.defence += 70
            magic.defence += 60
            ranged.defence += 50
        }
    }
}

/**
 * Same sequence as setDragon, but the bonuses come from the metal dragon closure instead of the
 * fixed dragon values.
 */
fun MobVariants.Builder.setMetalDragon(drops: BasicDrops) {
    basicDrops(drops)
    hasDragonfire()
    metalDragonBonuses()
}

private fun MobVariants.Builder.metalDragonBonuses() {
    bonuses(BuiltinHelpersMetalDragonBonusesClosure)
}

@JvmName("asdOf")
fun MapBuilder<Skill, Int>.asd(level: Int) {
    with(Skills) {
        ATTACK += level
        STRENGTH += level
        DEFENCE += level
    }
}

fun MobVariants.babyDragon(family: EntityLibrary.DragonFamily, level: Int, drops: BasicDrops) {
    val entityType = family.baby.entityType
    val builder = MobVariants.Builder()
    builder.skills {
        asd(level)
        // Constitution sits 10 above the other combat skills: level 20 gives 20 attack, strength
        // and defence and 30 constitution.
        Skills.CONSTITUTION += level + 10
    }
    builder.bonuses {
        // Each of these is 20 below the matching adult value in dragonBonuses.
        with(EquipmentStats) {
            stab.defence += 30
            slash.defence += 50
            crush.defence += 50
            magic.defence += 40
            ranged.defence += 30
        }
    }

    builder.basicDrops(drops)

    // One id-derived string is both the map key and the variant name, and only the baby entity
    // type is bound to it; an earlier entry with the same key is replaced.
    this[entityType.id.m_135815_()] = builder.getVariant(entityType.id.m_135815_(), listOf(entityType.get()))
}

@JvmName("dragonFamilyDropsOf")
fun DropTables.dragonFamilyDrops(
    family: EntityLibrary.DragonFamily,
    kit: LeatherItemKit,
    adult: BasicDrops,
    baby: BasicDrops
) {
    this[baby.primary] = ItemLibrary.mediumBones.get().getItem(30.0, family.baby.entityType.get())
    // Weights 9 and 1 make the hide one tenth of the total weight, with the remaining nine tenths
    // empty.
    this(baby.secondary) {
        weighted(EMPTY_DROP, 9f)
        weighted(kit.hide, 1f)
    }

    // The adult primary table lists large bones and the hide together; this helper leaves
    // adult.secondary unset.
    this[adult.primary] = listOf(
        ItemLibrary.largeBones.get().getItem(72.0, family.adult.entityType.get()).drops(),
        kit.hide.drops()
    )
}


fun dragonTask(family: EntityLibrary.DragonFamily, kit: LeatherItemKit, combat: Int) {
    SlayerTasks.builtin {
        // With type "green" the key is "greenDragons" and the display name is "Green Dragons"; the
        // task covers every entity type in the family.
        this[family.type + "Dragons"] = SlayerTask(
            displayName = TextComponent("${family.type.capitalize()} Dragons"),
            killCount = 0.75,
            itemIcon = kit.hide.getStack(),
            entities = family.entityTypes.map { EntityWithVariant(it) },
            scripts = listOf(Combat(combat))
        )
    }
}

fun addMonsterWithTask(
    taskName: String,
    itemIcon: () -> ItemStack,
    entityType: () -> EntityType<out LivingEntity>,
    slayerLevel: Int,
    scripts: List<SlayerTaskScript>? = emptyList(),
    killCount: Double = 1.0,
    spawnChance: Double? = null,
) {
    SlayerTasks.builtin {
        // The key drops spaces and lowercases the first letter, so "Cave Crawlers" becomes
        // "caveCrawlers"; null scripts are stored as an empty list.
        this[taskName.replace(" ", "").decapitalize()] = SlayerTask(
            displayName = TextComponent(taskName),
            killCount = killCount,
            itemIcon = itemIcon(),
            entities = listOf(EntityWithVariant(entityType())),
            scripts = scripts ?: emptyList()
        )
    }
    SlayerMonsters.builtin {
        // The monster is keyed by entity type, and its requirement pairs slayerLevel with 0.0;
        // both lambdas are invoked again here, separately from the task.
        this[entityType()] =
            SlayerMonster(entityType(), itemIcon(), SkillRequirements { Skills.SLAYER += slayerLevel to 0.0 }, emptyList())
    }
}

// The helpers above are also called with their receiver as the first argument
fun basicDrops(builder: MobVariants.Builder, drops: BasicDrops) = builder.basicDrops(drops)

fun talisman(builder: MobVariants.Builder) = builder.talisman()

fun setDragon(builder: MobVariants.Builder, drops: BasicDrops) = builder.setDragon(drops)

fun asd(builder: MapBuilder<Skill, Int>, level: Int) = builder.asd(level)

fun dragonFamilyDrops(tables: DropTables, family: EntityLibrary.DragonFamily, kit: LeatherItemKit, adult: BasicDrops, baby: BasicDrops) =
    tables.dragonFamilyDrops(family, kit, adult, baby)
