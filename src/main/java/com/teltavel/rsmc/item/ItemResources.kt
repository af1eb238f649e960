package com.teltavel.rsmc.item

import com.teltavel.rsmc.recipe.grid.Recipes
import net.minecraft.world.item.Item

// Resources (bars, the 'i' key) in the shape of the anvil recipe stored under the item's name; null when it has none
fun getRequiredResources(item: Item): Int? =
    (Recipes[item.registryName.toString()]?.mainScript?.properties?.get("rows") as? Array<*>)
        ?.joinToString()?.count { it == 'i' }?.takeIf { it > 0 }
