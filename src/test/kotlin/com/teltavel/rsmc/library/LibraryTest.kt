/*
 * Checks that the item library's entries end up in Forge's registries under the rsmc namespace
 * after StandInLauncher.boot(). The coin must be the very object registered as rsmc:item_coin, and
 * every metal's bar must resolve by its registry name. The block, block entity, entity and
 * container registries must each hold at least one rsmc key. getEquipmentDetails must then give
 * the rune chestplate a Defence requirement above level 1 and a positive stat, and the dragon
 * scimitar a special attack needing 55 charge.
 */
package com.teltavel.rsmc.library

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.getEquipmentDetails
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.ItemStack
import net.minecraftforge.fml.StandInLauncher
import net.minecraftforge.registries.ForgeRegistries
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class LibraryTest {
    @Test
    fun `the libraries fill the Forge registries under rsmc, with equipment stats and requirements`() {
        StandInLauncher.boot()
        // assertSame, not assertEquals, because the library's object itself must be what the
        // registry returns.
        assertSame(ItemLibrary.coin, ForgeRegistries.ITEMS.getValue(ResourceLocation("rsmc", "item_coin")))
        ItemLibrary.Metal.forEach { metal -> assertNotNull(ForgeRegistries.ITEMS.getValue(metal.bar.registryName)) }
        listOf(ForgeRegistries.BLOCKS, ForgeRegistries.BLOCK_ENTITIES, ForgeRegistries.ENTITIES, ForgeRegistries.CONTAINERS).forEach { registry ->
            assertTrue(registry.keys.any { it.namespace == "rsmc" }, "$registry has rsmc entries")
        }

        val platebody = getEquipmentDetails(ItemStack(ItemLibrary.Metal.rune.chestplate))
        assertNotNull(platebody)
        // The `!!` makes a missing equipment entry fail here with an exception rather than at a
        // later assertion.
        assertTrue(platebody!!.requirements.any { it.skillBase == Skills.DEFENCE && it.level > 1 })
        assertTrue(platebody.stats.values.any { it > 0 })
        // Each weapon of a kit gets its own special attack: the dragon scimitar's needs 55 charge, the sword's 25
        val scimitar = getEquipmentDetails(ItemStack(ItemLibrary.Metal.dragon.scimitar))!!.weaponDetails!!.specialAttack!!
        assertEquals(55.0, scimitar.requiredCharge)
    }
}
