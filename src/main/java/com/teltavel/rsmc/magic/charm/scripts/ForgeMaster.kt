/*
 * Takes a fixed number of charges whenever a smelter or anvil recipe is crafted and leaves the
 * craft event unchanged. Other recipe types return early and cost nothing.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.event.skill.CraftItemEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.recipe.RecipeType

class ForgeMaster(internal val charges: Int) : CharmScript {

    override fun registerEvents(charm: Charm) {
        charm[CraftItemEvent::class] = ForgeMasterRegisterEventsClosure(this)
    }

    /**
     * Only charge use happens here; recipeType is the one field read, and no field of the event is
     * written.
     */
    internal fun onItemCrafted(context: CharmEventContext, event: CraftItemEvent) {
        if (!isValidRecipe(event.recipeType)) return
        context.useCharges(charges)
    }

    private fun isValidRecipe(recipeType: RecipeType): Boolean =
        recipeType == RecipeType.SMELTER || recipeType == RecipeType.ANVIL

    /**
     * Exposes a single closure-backed entry.
     */
    override val properties: Map<String, Any?> get() = propMap(
        ForgeMasterPropertiesClosure(this)
    )

}
