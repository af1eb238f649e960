package com.teltavel.rsmc.skill

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.packets.slayer.CancelSlayerTaskMessage
import com.teltavel.rsmc.packets.slayer.TogglePinAssignmentMessage
import com.teltavel.rsmc.plugins.getEntityType
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.InteractionHand
import net.minecraft.world.damagesource.EntityDamageSource
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.entity.living.LivingDeathEvent
import net.minecraftforge.fml.StandInLauncher
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class SlayerTest {
    private val game = StandInLauncher.boot()
    private val player = game.player
    private val slayer = player.rsmc.slayer
    private val gem = ItemLibrary.Gem.jade.slayerGem

    private fun useGem() {
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack(gem))
        gem.m_7203_(player.f_19853_, player, InteractionHand.MAIN_HAND)
    }

    @Test
    fun `a slayer gem assigns a task whose kills count down to points and Slayer experience`() {
        slayer.currentAssignment = null
        useGem()
        val assignment = slayer.currentAssignment
        assertNotNull(assignment, "the jade gem assigns a task")
        assertTrue(player.m_21120_(InteractionHand.MAIN_HAND).isEmpty, "the gem is used up")
        val task = assignment!!.slayerTask!!
        // jade (tier 1): 10 to 20 kills, times the task's kill count
        assertTrue(assignment.remaining in (10 * task.killCount).toInt()..(20 * task.killCount).toInt())
        val monster = task.toDef().entities!!.first()
        val level = game.server.overworld()
        val points = slayer.slayerPoints
        val experience = player.rsmc.skills[Skills.SLAYER].totalExperience

        repeat(assignment.remaining) {
            val mob = getEntityType(monster.entity!!)!!.create(level) as LivingEntity
            level.addFreshEntity(mob)
            monster.variant?.let { mob.rsmc.variant = MobVariants[it] }
            MinecraftForge.EVENT_BUS.post(LivingDeathEvent(mob, EntityDamageSource("player", player)))
        }

        assertNull(slayer.currentAssignment, "the task is done")
        assertEquals(points + assignment.rewardPoints, slayer.slayerPoints)
        assertTrue(player.rsmc.skills[Skills.SLAYER].totalExperience > experience)
        assertEquals("info.slayer.task_complete", (player.receivedMessages.last() as TranslatableComponent).key)
    }

    @Test
    fun `a pinned task cannot be cancelled, an unpinned one can, and a player with a task gets no second one`() {
        slayer.currentAssignment = null
        useGem()
        val assignment = slayer.currentAssignment
        useGem()
        assertTrue(slayer.currentAssignment === assignment, "a second gem does not replace the task")

        TogglePinAssignmentMessage.handleServer(TogglePinAssignmentMessage(true), player)
        CancelSlayerTaskMessage.handleServer(CancelSlayerTaskMessage, player)
        assertTrue(slayer.currentAssignment === assignment, "a pinned task stays")

        TogglePinAssignmentMessage.handleServer(TogglePinAssignmentMessage(false), player)
        CancelSlayerTaskMessage.handleServer(CancelSlayerTaskMessage, player)
        assertNull(slayer.currentAssignment)
    }
}
