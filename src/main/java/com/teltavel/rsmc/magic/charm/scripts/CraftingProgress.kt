/*
 * Shortens the progress a crafting step needs while the charm is active, but only for recipe types
 * listed in targets. registerEvents stores a closure built from this script on the charm under
 * ItemProgressEvent, and properties exposes two closure-backed entries through propMap.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.event.skill.ItemProgressEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.recipe.RecipeType

class CraftingProgress(
    internal val scale: Double,
    internal val targets: List<RecipeType>
) : CharmScript {

    override fun registerEvents(charm: Charm) {
        charm[ItemProgressEvent::class] = CraftingProgressRegisterEventsClosure(this)
    }

    internal fun onItemProgress(context: CharmEventContext, event: ItemProgressEvent) {
        if (!targets.contains(event.recipeType)) return
        // The result is truncated toward zero, and no charges are used. For example,
        // requiredProgress 100 with scale 0.2 and power 1.5 gives 100 * 0.7 = 70.
        event.requiredProgress = (event.requiredProgress * (1 - scale * context.power)).toInt()
    }

    override val properties: Map<String, Any?> get() = propMap(
        CraftingProgressPropertiesClosure(this),
        CraftingProgressPropertiesClosure2(this)
    )

}
