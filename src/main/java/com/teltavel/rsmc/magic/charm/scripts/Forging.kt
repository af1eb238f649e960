/*
 * Raises the success value of smelter crafts by scale * power and takes a fixed charge cost each
 * time. Crafts of any other recipe type return before either step.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.event.skill.CraftItemEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.recipe.RecipeType

class Forging(internal val charges: Int, internal val scale: Double) : CharmScript {

    override fun registerEvents(charm: Charm) {
        charm[CraftItemEvent::class] = ForgingRegisterEventsClosure(this)
    }

    internal fun onItemSmelted(context: CharmEventContext, event: CraftItemEvent) {
        if (event.recipeType != RecipeType.SMELTER) return
        // The boost is added, not multiplied: success 0.5 with scale 0.1 and power 2 becomes 0.7.
        event.success += scale * context.power
        context.useCharges(charges)
    }

    override val properties: Map<String, Any?> get() = propMap(
        ForgingPropertiesClosure(this),
        ForgingPropertiesClosure2(this)
    )

}
