/*
 * Hands out the registered seaweed seed item, resolving its registry object at call time.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.ItemSeed
import net.minecraft.world.item.Item
import net.minecraftforge.registries.RegistryObject

internal class SeaweedItemKitPlantDataClosure(private val seed: RegistryObject<ItemSeed>) : () -> Item {
    override fun invoke(): Item = seed.get()
}
