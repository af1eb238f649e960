/*
 * Drives the Barrows minigame and the God Wars drop tables through Forge events on a booted
 * server. The first test walks a fresh player through a crypt by posting right-click events at
 * fixed block positions. It then kills the spawned brother with a LivingDeathEvent and checks
 * three results: the reward potential kept in the player's script data, the prayer drain on a
 * living update, and that the chest puts something into a main slot. The second test rolls four
 * God Wars tables twenty times each and checks that every result is a real item.
 */
package com.teltavel.rsmc.barrows

import com.mojang.authlib.GameProfile
import com.teltavel.rsmc.capability.scriptData
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.plugins.builtin.barrows.BarrowsMinigame
import com.teltavel.rsmc.skill.Skills
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.core.Registry
import net.minecraft.resources.ResourceKey
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.InteractionHand
import net.minecraft.world.damagesource.EntityDamageSource
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.phys.BlockHitResult
import net.minecraft.world.phys.Vec3
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.entity.living.LivingDeathEvent
import net.minecraftforge.event.entity.living.LivingEvent
import net.minecraftforge.event.entity.player.PlayerInteractEvent
import net.minecraftforge.fml.StandInLauncher
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.util.UUID

class BarrowsTest {
    private val game = StandInLauncher.boot()
    /**
     * The first test adds its player to this level, so the right clicks below act on blocks of the
     * dungeon/barrows dimension.
     */
    private val level = game.server.createLevel(ResourceKey.create(Registry.DIMENSION_REGISTRY, ResourceLocation("rsmc", "dungeon/barrows")))

    /**
     * Posts the event a main-hand right click on the block's top face would send, so whatever
     * listens for RightClickBlock handles it.
     */
    private fun ServerPlayer.rightClick(x: Int, y: Int, z: Int) {
        val pos = BlockPos(x, y, z)
        MinecraftForge.EVENT_BUS.post(PlayerInteractEvent.RightClickBlock(this, InteractionHand.MAIN_HAND, pos, BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false)))
    }

    @Test
    fun `a crypt takes the player down to its brother, whose kill raises the reward the chest rolls, while prayer drains`() {
        // A fresh player rather than the booted one, so the moves and prayer changes below stay
        // off the player the other tests share.
        val player = ServerPlayer(game.server, level, GameProfile(UUID.randomUUID(), "Digger"))
        level.addFreshEntity(player)

        player.rightClick(0, 64, 0) // Ahrim's mound
        // Clicking the mound moves the player into the crypt to exactly these coordinates, ten
        // blocks down from the click at y 64 to y 54.
        assertEquals(listOf(-3.5, 54.0, -8.5), listOf(player.x, player.y, player.z))
        player.rightClick(-8, 54, -12) // his sarcophagus
        // single fails unless exactly one rsmc:ahrim entity exists, so the sarcophagus click must
        // spawn him exactly once.
        val ahrim = level.getAllEntities().filterIsInstance<LivingEntity>().single { it.type.registryName.toString() == "rsmc:ahrim" }

        // The damage source names the player as the killer, which is how the kill is credited to
        // his barrows script data.
        MinecraftForge.EVENT_BUS.post(LivingDeathEvent(ahrim, EntityDamageSource("player", player)))
        val barrows = player.scriptData!!["barrows"]!!
        // After one kill, the reward potential is the brother's combat level plus the bonus
        // points.
        assertEquals(ahrim.rsmc.skills.combatLevel + BarrowsMinigame.getBonusPoints(), BarrowsMinigame.getRewardPotential(barrows))

        player.rsmc.skills[Skills.PRAYER].currentLevel = 99
        player.rsmc.prayer.setPoints(player, 990.0)
        player.f_19797_ = 400 // every 400 ticks in the tunnels
        MinecraftForge.EVENT_BUS.post(LivingEvent.LivingUpdateEvent(player))
        // With the one kill above: 990 - 80 - 10 = 900 points left.
        assertEquals(990.0 - 80 - 10 * 1, player.rsmc.prayer.prayerPoints) // 80, and 10 more per brother killed

        player.rightClick(0, 46, 0) // the chest
        // Only the 36 main slots are checked, so a reward placed in the armour or off-hand slots
        // would not count.
        assertTrue((0 until 36).any { !player.inventory.getItem(it).isEmpty })
    }

    @Test
    fun `the Zamorak and Zaros bosses and bodyguards roll their God Wars tables into real items`() {
        for (table in listOf("gw.boss.zamorak", "gw.bodyguard.zamorak", "gw.boss.zaros", "gw.bodyguard.zaros")) {
            // Each table is rolled 20 times with the booted player as context; a null result
            // counts as no drops instead of failing at once.
            val stacks = (1..20).flatMap { DropTables.getDrops(DropTableContext.create(game.player), table.drops()) ?: listOf() }
            // The table name is the assertion message, so a failure names the table that produced
            // nothing.
            assertTrue(stacks.isNotEmpty(), table)
            // An empty stack would mean an entry resolved to no real item.
            assertTrue(stacks.none { it.isEmpty }, table)
        }
    }
}
