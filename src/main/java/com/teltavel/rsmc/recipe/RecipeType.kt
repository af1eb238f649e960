/*
 * Kinds of recipe, each with its lowercase string key.
 */
package com.teltavel.rsmc.recipe

enum class RecipeType(val key: String) {
    ANVIL("anvil"),
    ARTISAN("artisan"),
    CHARM("charm"),
    COMBINE("combine"),
    CRUCIBLE("crucible"),
    MOBILE("mobile"),
    SMELTER("smelter")
}
