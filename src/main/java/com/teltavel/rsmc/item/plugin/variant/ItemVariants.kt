package com.teltavel.rsmc.item.plugin.variant

import com.teltavel.rsmc.plugins.api.data.DataManager

// Named item stacks (an item with its tag) that plugin definitions refer to as {"variant": name}
object ItemVariants : DataManager<ItemVariant>(ItemVariant.Def::class)
