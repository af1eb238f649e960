package com.teltavel.rsmc.library

import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.resources.ResourceLocation
import net.minecraftforge.fml.StandInLauncher
import net.minecraftforge.registries.ForgeRegistries
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class LibraryTest {
    @Test
    fun `the libraries fill the Forge registries under rsmc`() {
        StandInLauncher.boot()
        assertSame(ItemLibrary.coin, ForgeRegistries.ITEMS.getValue(ResourceLocation("rsmc", "item_coin")))
        ItemLibrary.Metal.forEach { metal -> assertTrue(ForgeRegistries.ITEMS.getValue(metal.bar.registryName) != null) }
        listOf(ForgeRegistries.BLOCKS, ForgeRegistries.BLOCK_ENTITIES, ForgeRegistries.ENTITIES, ForgeRegistries.CONTAINERS).forEach { registry ->
            assertTrue(registry.keys.any { it.namespace == "rsmc" }, "$registry has rsmc entries")
        }
    }
}
