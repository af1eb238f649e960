/*
 * Charm script that boosts potions from a crucible CraftItemEvent. Each ItemPotion output has its
 * dynamicPotency tag value scaled by power, and it may be swapped for a dose4 potion stack.
 * Charges are spent for every potion output processed.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.event.skill.CraftItemEvent
import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.item.ItemPotion
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.recipe.RecipeType

class Apothecary(private val charges: Int, private val potencyScale: Double, private val extraDoseChance: Double) : CharmScript {
    override fun registerEvents(charm: Charm) {
        charm.set(CraftItemEvent::class, ::onPotionBrewed)
    }

    fun onPotionBrewed(context: CharmEventContext, event: CraftItemEvent) {
        val (_, power) = context
        // Other recipe types return before any output is touched or any charge is spent.
        if (event.recipeType != RecipeType.CRUCIBLE) return
        for ((i, out) in event.output.withIndex()) {
            val item = out.m_41720_()
            if (item !is ItemPotion) continue
            val tag = out.m_41784_()
            val potency = tag.m_128459_("dynamicPotency")
            // With potency 2.0, potencyScale 0.5 and power 1, the value written back is 3.0.
            tag.m_128347_("dynamicPotency", potency * (1 + potencyScale * power))
            // The threshold is extraDoseChance times power, so extraDoseChance 0.1 at power 2
            // succeeds when the roll is below 0.2. The replacement is written into the same index
            // of event.output.
            if (context.entity.m_21187_().nextDouble() < extraDoseChance * power) {
                val stack = ItemLibrary.Potion.dose4.get().getStack()
                stack.m_41751_(out.m_41783_()?.m_6426_())
                event.output[i] = stack
            }
            // When useCharges returns true the loop stops, and later outputs keep their original
            // potency.
            if (context.useCharges(charges)) break
        }
    }

    override val properties get() = propMap(::charges, ::potencyScale, ::extraDoseChance)
}
