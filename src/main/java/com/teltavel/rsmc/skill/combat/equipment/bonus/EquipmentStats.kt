/*
 * Creates each combat bonus once, when the object is initialised, and registers it under its name
 * in an insertion-ordered map. Lookup is by that name, and iteration sorts by stat index.
 */
package com.teltavel.rsmc.skill.combat.equipment.bonus

/**
 * The combat bonuses of equipment; indices follow the skills' stat indices.
 */
object EquipmentStats : Iterable<EquipmentStat> {
    /**
     * This map has to be declared before the stat properties below, because their initialisers
     * fill it in declaration order.
     */
    private val stats = linkedMapOf<String, EquipmentStat>()

    val stab = hitStat("stab", 28)
    val slash = hitStat("slash", 29)
    val crush = hitStat("crush", 30)
    val ranged = hitStat("ranged", 31)
    val magic = hitStat("magic", 32)

    val powerMelee = stat("powerMelee", 38)
    val powerRanged = stat("powerRanged", 39)
    val powerMagic = stat("powerMagic", 40)

    val melee = listOf(stab, slash, crush)
    val hitStats = listOf(stab, slash, crush, ranged, magic)
    val power = listOf(powerMelee, powerRanged, powerMagic)

    private fun stat(name: String, index: Int): EquipmentStat = BonusStat(name, index).also { stats[name] = it }

    /**
     * The defence stat sits five above the accuracy stat: stab gives stabAccuracy at 28 and
     * stabDefence at 33.
     */
    private fun hitStat(name: String, index: Int) = HitStat(name, stat("${name}Accuracy", index), stat("${name}Defence", index + 5))

    operator fun get(name: String): EquipmentStat? = stats[name]

    operator fun invoke(block: EquipmentStats.() -> Unit) = block()

    override fun iterator(): Iterator<EquipmentStat> = stats.values.sortedBy { it.statIndex }.iterator()
}
