package com.teltavel.rsmc.item.model.generic

// Baked models of the generic items by item name; dropped when the item definitions reload
object GenericItemOverrideList {
    val models = HashMap<String, Any>()

    fun clearModels() = models.clear()
}
