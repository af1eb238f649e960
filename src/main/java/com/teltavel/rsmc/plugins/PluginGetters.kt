/*
 * Wraps property-style lookups as getter functions: each one only forwards to the property of the
 * same name, such as item or skills, on its receiver.
 */
package com.teltavel.rsmc.plugins

import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.SkillData
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import net.minecraft.network.chat.Component
import net.minecraft.resources.ResourceKey
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.npc.VillagerProfession
import net.minecraft.world.item.Item
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block

// The lookups of PluginFunctions.kt as the callers call them: "id".getItem() and getItem(id)

fun String.getItem(): Item? = item

/**
 * Without a distinct JVM name, this top-level getItem(String) and the extension String.getItem()
 * would compile to the same static signature and clash.
 */
@JvmName("getItemById")
fun getItem(id: String): Item? = id.item

fun String.getBlock(): Block? = block

fun String.getEntityType(): EntityType<*>? = entityType

/**
 * Renamed for the same clash with String.getEntityType().
 */
@JvmName("getEntityTypeById")
fun getEntityType(id: String): EntityType<*>? = id.entityType

fun String.getProfession(): VillagerProfession? = profession

fun String.getDimension(): ResourceKey<Level>? = dimension

fun Component.getKeyOrString(): String = keyOrString

fun <T> Map<String, T>.getSkills(): List<Pair<Skill, T>> = skills

fun <T> Map<String, T>.getStats(): List<Pair<EquipmentStat, T>> = stats

fun List<Pair<Skill, Int>>.getData(): List<SkillData> = data
