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
    @Test
    fun `sneaking up to a villager with an empty hand pickpockets it for Thieving experience`() {
        val game = StandInLauncher.boot()
        val player = game.player
        val villager = EntityType.VILLAGER.create(game.server.overworld()) as Villager
        villager.setVillagerData(VillagerData(VillagerProfession.NITWIT, 1))
        game.server.overworld().addFreshEntity(villager)
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.EMPTY)
        player.setShiftKeyDown(true)
        val thieving = player.rsmc.skills[Skills.THIEVING]
        val before = thieving.totalExperience

        repeat(50) { MinecraftForge.EVENT_BUS.post(PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, villager)) }

        player.setShiftKeyDown(false)
        assertTrue(thieving.totalExperience > before)
    }

    @Test
    fun `a mason is not pickpocketed below its Thieving level`() {
        val game = StandInLauncher.boot()
        val player = game.player
        val villager = EntityType.VILLAGER.create(game.server.overworld()) as Villager
        villager.setVillagerData(VillagerData(VillagerProfession.MASON, 1))
        game.server.overworld().addFreshEntity(villager)
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.EMPTY)
        player.setShiftKeyDown(true)
        val thieving = player.rsmc.skills[Skills.THIEVING]
        val before = thieving.totalExperience
        val items = (0 until 36).count { !player.inventory.getItem(it).isEmpty }

        repeat(20) { MinecraftForge.EVENT_BUS.post(PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, villager)) }

        player.setShiftKeyDown(false)
        assertTrue(thieving.currentLevel < 30)
        assertEquals(before, thieving.totalExperience)
        assertEquals(items, (0 until 36).count { !player.inventory.getItem(it).isEmpty })
    }
}
