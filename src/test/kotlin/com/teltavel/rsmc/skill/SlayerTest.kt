/*
 * Tests slayer tasks from the slayer gem through to completion and cancellation, on a game booted
 * per test instance. useGem holds the gem, uses it, and answers the server as the slayer menu
 * would by picking offered task 0. The first test also places a client player to see the menu
 * screen open. It then kills the assigned monster as many times as the task needs, through death
 * events. The second test checks that a second gem keeps the task, and how pinning affects
 * cancelling, all through the message handlers.
 */
package com.teltavel.rsmc.skill

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.packets.slayer.CancelSlayerTaskMessage
import com.teltavel.rsmc.packets.slayer.SelectSlayerTaskMessage
import com.teltavel.rsmc.packets.slayer.TogglePinAssignmentMessage
import com.teltavel.rsmc.plugins.getEntityType
import com.teltavel.rsmc.screen.ScreenSlayer
import net.minecraft.client.Minecraft
import net.minecraft.client.multiplayer.ClientLevel
import net.minecraft.client.player.LocalPlayer
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.InteractionHand
import net.minecraft.world.damagesource.EntityDamageSource
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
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

    /**
     * The gem's registry name keys its offered tasks and the select message.
     */
    private val key = gem.registryName.toString()

    // The gem offers tasks and opens the slayer menu; the player picks the first offered task there
    private fun useGem() {
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack(gem))
        gem.m_7203_(player.f_19853_, player, InteractionHand.MAIN_HAND)
        // Handled as if sent from the client, picking the task offered at index 0.
        SelectSlayerTaskMessage.handleServer(SelectSlayerTaskMessage(key, 0), player)
    }

    @Test
    fun `a slayer gem offers tasks in the slayer menu, and a picked task's kills count down to points and Slayer experience`() {
        slayer.currentAssignment = null
        // Empties this gem's offered tasks, so only the gem's use below fills them.
        slayer.getAvailableTasks(key).fill(null)
        // The player's client, to which the menu is sent
        val mc = Minecraft.getInstance()
        mc.f_91074_ = LocalPlayer(ClientLevel(Level.OVERWORLD), player.gameProfile).also { it.m_20234_(player.id) }
        useGem()
        assertTrue(mc.f_91080_ is ScreenSlayer, "the gem opens the slayer menu")
        // The client is reset right after the check, so only server-side task state is used below.
        mc.m_91152_(null)
        mc.f_91074_ = null
        val offered = slayer.getAvailableTasks(key).filterNotNull()
        assertEquals(2, offered.size, "three different tasks were offered, one was picked")
        val assignment = slayer.currentAssignment
        assertNotNull(assignment, "the jade gem's task is assigned")
        // The assigned task's id must not be among those still offered.
        assertTrue(assignment!!.id !in offered)
        val task = assignment.slayerTask!!
        // jade (tier 1): 10 to 20 kills, times the task's kill count
        assertTrue(assignment.remaining in (10 * task.killCount).toInt()..(20 * task.killCount).toInt())
        // The first entity of the task's definition is the monster killed below.
        val monster = task.toDef().entities!!.first()
        val level = game.server.overworld()
        val points = slayer.slayerPoints
        val experience = player.rsmc.skills[Skills.SLAYER].totalExperience

        // One kill per remaining count, e.g. a task of 15 needs 15 deaths; each is a fresh mob of
        // the task's entity type, given its variant when the task names one, and killed by a death
        // event with the player as source.
        repeat(assignment.remaining) {
            val mob = getEntityType(monster.entity!!)!!.create(level) as LivingEntity
            level.addFreshEntity(mob)
            monster.variant?.let { mob.rsmc.variant = MobVariants[it] }
            MinecraftForge.EVENT_BUS.post(LivingDeathEvent(mob, EntityDamageSource("player", player)))
        }

        // When the count runs out the assignment must be cleared, its reward points added, Slayer
        // experience raised and a completion message sent.
        assertNull(slayer.currentAssignment, "the task is done")
        assertEquals(points + assignment.rewardPoints, slayer.slayerPoints)
        assertTrue(player.rsmc.skills[Skills.SLAYER].totalExperience > experience)
        assertEquals("info.slayer.task_complete", (player.receivedMessages.last() as TranslatableComponent).key)
    }

    @Test
    fun `a pinned task cannot be cancelled, an unpinned one can, and a player with a task gets no second one`() {
        // Starting with no assignment, so the first gem use assigns one.
        slayer.currentAssignment = null
        useGem()
        val assignment = slayer.currentAssignment
        useGem()
        assertTrue(slayer.currentAssignment === assignment, "a second gem does not replace the task")

        // Pinning must make the cancel message leave the task; after unpinning, the same message
        // must clear it.
        TogglePinAssignmentMessage.handleServer(TogglePinAssignmentMessage(true), player)
        CancelSlayerTaskMessage.handleServer(CancelSlayerTaskMessage, player)
        assertTrue(slayer.currentAssignment === assignment, "a pinned task stays")

        TogglePinAssignmentMessage.handleServer(TogglePinAssignmentMessage(false), player)
        CancelSlayerTaskMessage.handleServer(CancelSlayerTaskMessage, player)
        assertNull(slayer.currentAssignment)
    }
}
