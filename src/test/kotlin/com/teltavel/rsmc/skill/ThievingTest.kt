/*
 * Checks pickpocketing by a sneaking player with an empty main hand who interacts with a villager.
 * pickpocket spawns a level-1 villager of the given profession, empties the hand and starts
 * sneaking. It then posts the interaction event the given number of times and stops sneaking. One
 * test needs some Thieving experience from a nitwit. The other needs no experience and no extra
 * filled inventory slots from a mason while the player's level stays below 30.
 */
package com.teltavel.rsmc.skill

import com.teltavel.rsmc.data.rsmc
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.npc.Villager
import net.minecraft.world.entity.npc.VillagerData
import net.minecraft.world.entity.npc.VillagerProfession
import net.minecraft.world.item.ItemStack
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.entity.player.PlayerInteractEvent
import net.minecraftforge.fml.StandInLauncher
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ThievingTest {
    private val game = StandInLauncher.boot()
    private val player = game.player
    private val thieving = player.rsmc.skills[Skills.THIEVING]

    // Sneaking up to a villager of [profession] with an empty hand, [times] times
    private fun pickpocket(profession: VillagerProfession, times: Int) {
        // A new villager each call, so all tries within one call go to the same villager.
        val villager = EntityType.VILLAGER.create(game.server.overworld()) as Villager
        villager.setVillagerData(VillagerData(profession, 1))
        game.server.overworld().addFreshEntity(villager)
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.EMPTY)
        player.setShiftKeyDown(true)
        // The nitwit test needs only some of its tries to give experience.
        repeat(times) { MinecraftForge.EVENT_BUS.post(PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, villager)) }
        player.setShiftKeyDown(false)
    }

    @Test
    fun `sneaking up to a villager with an empty hand pickpockets it for Thieving experience`() {
        val before = thieving.totalExperience
        pickpocket(VillagerProfession.NITWIT, 50)
        assertTrue(thieving.totalExperience > before)
    }

    @Test
    fun `a mason is not pickpocketed below its Thieving level`() {
        val before = thieving.totalExperience
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.EMPTY)
        // Filled slots are counted first, so the mason tries can be checked to add no items.
        val items = (0 until 36).count { !player.inventory.getItem(it).isEmpty }
        pickpocket(VillagerProfession.MASON, 20)
        // The level must still be under 30 for the mason's refusal to be what is tested.
        assertTrue(thieving.currentLevel < 30)
        assertEquals(before, thieving.totalExperience)
        assertEquals(items, (0 until 36).count { !player.inventory.getItem(it).isEmpty })
    }
}
