/*
 * Converts between the string-keyed definitions that plugins and scripts use and in-game objects
 * such as skills, equipment stats, registry entries and guides. Going in, keys or strings are
 * looked up, and unknown ones are dropped or turned into null. Going out, propMap and mapProperty
 * read properties by reflection and pass each value through diveResolve, which recursively turns
 * game objects into names and definition forms. addGuide and removeGuide apply a guide to the
 * skill guide of each skill it requires.
 */
package com.teltavel.rsmc.plugins

import com.teltavel.rsmc.item.toItemStackDef
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.json.common.MapSkillDef
import com.teltavel.rsmc.plugins.json.common.WeightedColorDef
import com.teltavel.rsmc.plugins.json.common.toDef
import com.teltavel.rsmc.scripts.toMapSkillDef
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.SkillData
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.SkillGuide
import com.teltavel.rsmc.util.NamedObject
import com.teltavel.rsmc.util.Weighted

import kotlin.reflect.KProperty0
import kotlin.reflect.KProperty1

import net.minecraft.core.Registry
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceKey
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.npc.VillagerProfession
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.level.biome.Biome
import net.minecraft.world.level.block.Block
import net.minecraft.world.phys.AABB
import net.minecraft.world.phys.Vec2
import net.minecraft.world.phys.Vec3
import net.minecraftforge.registries.ForgeRegistries
import net.minecraftforge.registries.ForgeRegistryEntry
import net.minecraftforge.registries.IForgeRegistry
import net.minecraftforge.registries.IForgeRegistryEntry

fun List<WeightedColorDef>.resolve(): List<Weighted<Triple<Double, Double, Double>>> {
    return map { it.getWeightedColor() }
}

/**
 * Definitions whose get returns null are left out, so a list that resolves to nothing still gives
 * requirements built from an empty list.
 */
fun List<SkillData.Def>.resolve(): SkillRequirements {
    return SkillRequirements(mapNotNull(SkillData.Def::get))
}

// Pairs each map value with the object its key resolves to, dropping keys that resolve to nothing.
private fun <K, V> Map<String, V>.resolve(transform: (String) -> K?): List<Pair<K, V>> {
    return entries.mapNotNull { (key, value) ->
        val skill = transform(key)
        if (skill != null)
            skill to value
        else
            null
    }
}

/**
 * Keys that Skills.get does not recognise are dropped without notice, so the list can be shorter
 * than the map.
 */
val <T> Map<String, T>.skills: List<Pair<Skill, T>>
    get() {
        return resolve(Skills::get)
    }

val <T> Map<String, T>.stats: List<Pair<EquipmentStat, T>>
    get() {
        return resolve(EquipmentStats::get)
    }


val List<Pair<Skill, Int>>.data: List<SkillData>
    get() {
        return map { (skill, level) -> SkillData(skill, level) }
    }

// Typed Map<String, Any> so that scripts declaring either Map<String, Any> or Map<String, Any?> properties can use it
@Suppress("UNCHECKED_CAST")
fun propMap(
    vararg props: KProperty0<*>
): Map<String, Any> {
    // associate keeps the last value for a repeated property name, and because the cast is
    // unchecked, a property holding null still appears with a null value.
    return props.associate {
        it.name to it.get().diveResolve()
    } as Map<String, Any>
}

/**
 * The JvmName keeps this extension from clashing on the JVM with the vararg propMap, since both
 * take an array of KProperty0.
 */
@JvmName("propMapOf")
fun Array<out KProperty0<*>>.propMap() = propMap(*this)

fun <T: BaseScript> T.mapProperty(prop: KProperty1<out T, *>): Pair<String, Any?> {
    return prop.name to prop.call(this).diveResolve()
}

// Converts a value into a plain, serializable form, recursing into maps and lists.
private fun Any?.diveResolve(): Any? {
    // The first matching branch wins, so a value that is both a ForgeRegistryEntry and a
    // NamedObject becomes its registry name. Map keys are resolved too, and toMap keeps the last
    // entry when two keys resolve to the same value.
    return when (this) {
        is Map<*, *> -> map {
            it.key.diveResolve() to it.value.diveResolve()
        }.toMap()
        is List<*> -> map { it.diveResolve() }
        is ForgeRegistryEntry<*> -> registryName.toString()
        is NamedObject -> name
        is SkillRequirements -> toMapSkillDef()
        is ItemStack -> toItemStackDef()
        is PluginObject -> toDef()
        is AABB -> toDef()
        is Vec2 -> toDef()
        is Vec3 -> toDef()
        else -> this
    }
}

fun Map<String, MapSkillDef>.resolve(): SkillRequirements {
    val requirements = SkillRequirements()
    // Every entry adds to the one shared requirements object through required, with the raw key
    // passed as the skill.
    forEach { (skill, def) ->
        def.required(skill, requirements)
    }
    return requirements
}

fun <T : IForgeRegistryEntry<T>> IForgeRegistry<T>.getOrNull(location: ResourceLocation): T? {
    // Checking containsKey first means a missing location gives null rather than whatever getValue
    // returns for it.
    return if (containsKey(location)) getValue(location) else null
}

private inline fun <R> String.useRL(block: (ResourceLocation) -> R): R? {
    // When the conversion returns null, block does not run and the result is null.
    return ResourceLocation.m_135820_(this)?.let {  block(it)  }
}

private fun <R : IForgeRegistryEntry<R>> String.from(registry: IForgeRegistry<R>): R? {
    return useRL { registry.getOrNull(it) }
}

val String.item: Item?
    get() {
        return from(ForgeRegistries.ITEMS)
    }

val String.block: Block?
    get() {
        return from(ForgeRegistries.BLOCKS)
    }

val String.biome: Biome?
    get() {
        return from(ForgeRegistries.BIOMES)
    }

val String.entityType: EntityType<*>?
    get() {
        return from(ForgeRegistries.ENTITIES)
    }

val String.profession: VillagerProfession?
    get() {
        return from(ForgeRegistries.PROFESSIONS)
    }

val String.dimension: ResourceKey<Level>?
    get() {
        return useRL {
            // No registry lookup is made here, so the key depends only on the string and the given
            // registry key.
            ResourceKey.m_135785_(Registry.f_122819_, it)
        }
    }

val Component.keyOrString: String
    get() {
        val componentKey = this as? TranslatableComponent
        // A TranslatableComponent uses m_131328_; other components, or a null from that call, fall
        // back to string.
        return componentKey?.m_131328_() ?: string
    }

// Runs the block once for the skill guide of every skill the guide requires.
private inline fun doGuide(guide: Guide?, block: (SkillGuide, Guide, String) -> Unit) {
    guide?.let {
        // A guide that requires several skills is handed to each one's skill guide, and a skill
        // listed twice gets the call twice.
        it.requirements.forEach { (skill) ->
            block(skill.skillGuide, it, it.category)
        }
    }
}

/**
 * A null guide does nothing.
 */
fun addGuide(guide: Guide?) {
    doGuide(guide) { skillGuide, target, category ->
        skillGuide.addGuide(target, category)
    }
}

/**
 * Uses the guide's current requirements and category, so these should match what they were when
 * addGuide was called.
 */
fun removeGuide(guide: Guide?) {
    doGuide(guide) { skillGuide, target, category ->
        skillGuide.removeGuide(target, category)
    }
}
