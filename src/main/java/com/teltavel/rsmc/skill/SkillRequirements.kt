/*
 * Keeps a mutable list of SkillData, filled from a list, from a MapBuilder block, or by later
 * require calls. The check, apply and text methods forward to extension functions on
 * Iterable<SkillData>. The shared empty instance starts with no entries.
 */
package com.teltavel.rsmc.skill

import net.minecraft.world.entity.LivingEntity

/**
 * The levels (and the experience given on completion) an action asks for.
 */
class SkillRequirements(data: List<SkillData> = listOf()) : Iterable<SkillData> {
    private val data = data.toMutableList()

    /**
     * Each map entry becomes one SkillData: for example, a skill mapped to (10, 25.0) requires
     * level 10 and gives 25.0 experience.
     */
    constructor(block: MapBuilder<Skill, Pair<Int, Double>>.() -> Unit) :
            this(MapBuilder<Skill, Pair<Int, Double>>().apply(block).get().map { SkillData(it.key, it.value.first, it.value.second) })

    override fun iterator() = data.iterator()

    /** The highest level required. */
    val level: Int get() = data.maxOfOrNull { it.level } ?: 0

    // The checks of skill/Extensions.kt, callable on requirements without importing them
    fun canAccess(entity: LivingEntity) = skillData.canAccess(entity)

    fun checkAndNotify(entity: LivingEntity) = skillData.checkAndNotify(entity)

    fun applyAll(entity: LivingEntity, multiplier: Number = 1.0) = skillData.applyAll(entity, multiplier)

    fun getTextComponents(entity: LivingEntity) = skillData.getTextComponents(entity)

    fun isNotEmpty() = data.isNotEmpty()

    fun getRequirement(skill: Skill?) = skillData.getRequirement(skill)

    /**
     * This is typed as Iterable so the forwarding calls above resolve to the Iterable<SkillData>
     * extensions and not back to this class's own members.
     */
    private val skillData: Iterable<SkillData> get() = data

    fun require(skill: Skill, level: Int, exp: Double, useEffective: Boolean) {
        // Unlike the constructors, this passes a level checker chosen by useEffective.
        data += SkillData(skill, level, exp, SkillData.getLevelChecker(useEffective))
    }

    companion object {
        val empty = SkillRequirements()
    }
}
