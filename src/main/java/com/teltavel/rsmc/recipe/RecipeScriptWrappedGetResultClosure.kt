/*
 * Returns, on each call, a new map holding the wrapped player and items under the keys "player"
 * and "items".
 */
package com.teltavel.rsmc.recipe

import com.teltavel.rsmc.scripting.EntityWrapper
import com.teltavel.rsmc.scripting.ItemWrapper

internal class RecipeScriptWrappedGetResultClosure(
    private val player: EntityWrapper,
    private val items: List<ItemWrapper>
) : () -> Any? {
    override fun invoke(): Any? = mapOf("player" to player, "items" to items)
}
