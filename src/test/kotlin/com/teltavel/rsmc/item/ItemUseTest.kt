/*
 * Tests item use from the main hand on a booted game. Each test gives the player a stack and calls
 * the item's m_7203_ directly with the level, the player and the main hand. It then reads the
 * result back through PlayerInventoryManager. Cleaning a guam herb must replace the grimy stack
 * with one clean herb and raise Herblore experience. Opening a casket must leave no casket in the
 * inventory.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import com.teltavel.rsmc.util.plusAssign
import net.minecraft.world.InteractionHand
import net.minecraft.world.item.ItemStack
import net.minecraftforge.fml.StandInLauncher
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ItemUseTest {
    @Test
    fun `cleaning a grimy herb turns it into the clean herb with Herblore experience`() {
        val player = StandInLauncher.boot().player
        val guam = ItemLibrary.Herb.guam
        val herblore = player.rsmc.skills[Skills.HERBLORE]
        // The experience is read before the use so the assertion compares against this player's
        // starting total, whatever earlier tests added.
        val before = herblore.totalExperience
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack(guam.harvest, 1))

        guam.harvest.m_7203_(player.f_19853_, player, InteractionHand.MAIN_HAND)

        val inventory = PlayerInventoryManager(player)
        assertEquals(0, inventory.getCount(ItemStack(guam.harvest)))
        assertEquals(1, inventory.getCount(ItemStack(guam.clean)))
        assertTrue(herblore.totalExperience > before)
    }

    @Test
    fun `opening a casket rolls its drop table into the inventory and uses the casket up`() {
        val player = StandInLauncher.boot().player
        // plusAssign tags the stack with the "casket" and "general" pair, which is what the use
        // reads when it rolls the drop table.
        val casket = ItemLibrary.casket.get().stack { plusAssign("casket", "general") }
        player.m_21008_(InteractionHand.MAIN_HAND, casket)
        val inventory = PlayerInventoryManager(player)
        // Slots 0 to 35 are the main inventory. Counting the occupied ones before and after shows
        // the drops landed without tying the test to what the table rolls.
        val before = (0 until 36).count { !player.inventory.getItem(it).isEmpty }

        ItemLibrary.casket.get().m_7203_(player.f_19853_, player, InteractionHand.MAIN_HAND)

        assertEquals(0, inventory.getCount(ItemStack(ItemLibrary.casket.get())))
        // The comparison is >= rather than >, because a drop may merge into an existing stack or
        // fill the slot the casket left.
        assertTrue((0 until 36).count { !player.inventory.getItem(it).isEmpty } >= before)
    }
}
