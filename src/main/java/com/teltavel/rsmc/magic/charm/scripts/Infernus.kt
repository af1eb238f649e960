/*
 * Turns iron, silver and gold ore drops from a harvest into each ore's paired metal resource, with
 * a chance scaled by the charm's power. onHarvest rolls the chance first, then runs processOre
 * once per ore and metal pair on the shared drop list. processOre swaps the matching stacks in
 * place and returns the experience earned. The summed experience goes to the entity's Smithing
 * skill, and charges are spent only when at least one ore was converted.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.AutoInjectHarvest
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.OreItemKit
import com.teltavel.rsmc.library.kit.provider.LevelAndExpProvider
import com.teltavel.rsmc.library.kit.provider.RawResourceProvider
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.skill.Skills
import net.minecraft.world.item.ItemStack

class Infernus(internal val charges: Int, internal val chance: Double) : CharmScript {

    override fun registerEvents(charm: Charm) {
        charm.set(AutoInjectHarvest::class, InfernusRegisterEventsClosure(this))
    }

    internal fun onHarvest(context: CharmEventContext, event: AutoInjectHarvest) {
        // The harvest goes ahead only when the draw is below chance * power; for example, chance
        // 0.3 and power 2 give a threshold of 0.6.
        if (context.entity.m_21187_().nextDouble() >= chance * context.power) {
            return
        }

        val drops = event.drops
        val ores = listOf(
            ItemLibrary.Ore.iron to ItemLibrary.Metal.iron,
            ItemLibrary.Ore.silver to ItemLibrary.Crafting.silver,
            ItemLibrary.Ore.gold to ItemLibrary.Crafting.gold,
        )

        // Each pair edits the same drops list in turn, and their experience adds up; for example,
        // iron alone yielding 40 and gold yielding 0 gives 40.
        val totalExp = ores.sumOf { (ore, metal) ->
            drops.processOre(ore, metal)
        }

        // No matching ore means no experience and no charges used, even though the chance roll
        // succeeded.
        if (totalExp <= 0) {
            return
        }

        // If the entity has no Smithing skill, the experience is dropped but the charges below are
        // still spent.
        context.entity.rsmc.skills.getOrNull(Skills.SMITHING)?.addXP(totalExp, context.entity)

        context.useCharges(charges)
    }

    /**
     * Replaces all drops of the given ore with the same amount of the metal's raw resource
     * and returns the experience earned for it.
     */
    private fun <T>MutableList<ItemStack>.processOre(oreKit: OreItemKit, metal: T): Double
        where T : RawResourceProvider, T: LevelAndExpProvider {
        // filter builds a separate list, so the removeAll below does not change what is being
        // counted.
        val toRemove = this.filter { it.m_41720_() == oreKit.item }

        if (toRemove.isEmpty()) {
            return 0.0
        }

        var count = 0

        // Stacks of 3 and 5 ore give a count of 8.
        for (remov in toRemove) {
            count += remov.m_41613_()
        }

        this.removeAll(toRemove)

        // All matched stacks merge into one new stack of the total count.
        this.add(metal.rawResource.stack(count))

        return count * metal.experience
    }

    override val properties: Map<String, Any>
        get() = propMap(InfernusPropertiesClosure(this), InfernusPropertiesClosure2(this))
}
