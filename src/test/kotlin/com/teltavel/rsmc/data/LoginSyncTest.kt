/*
 * Checks the login path in one process. The server player's skills, gold and exchange offers are
 * changed. A client level and a local player with the same entity id are installed on the
 * Minecraft instance, and a PlayerLoggedInEvent is posted. The handlers must carry the data, the
 * exchange offers and the plugins to the client side, where the local player's data and the offer
 * list are compared with the server's.
 */
package com.teltavel.rsmc.data

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.plugins.RSMCPlugins
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.trading.exchange.ItemExchange
import net.minecraft.client.Minecraft
import net.minecraft.client.multiplayer.ClientLevel
import net.minecraft.client.player.LocalPlayer
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.level.Level
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.entity.player.PlayerEvent
import net.minecraftforge.fml.StandInLauncher
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotSame
import org.junit.jupiter.api.Test

class LoginSyncTest {
    private val game = StandInLauncher.boot()
    private val mc = Minecraft.getInstance()

    @AfterEach
    fun leave() {
        // Clearing both fields keeps later tests from seeing a client player and level left over
        // from this one.
        mc.f_91074_ = null
        mc.f_91073_ = null
    }

    @Test
    fun `logging in sends the plugins, the player data and the item exchange to the client, which applies them`() {
        val player = game.player
        player.rsmc.skills[Skills.MINING].addXP(1234.0, player)
        player.rsmc.addGoldPieces(player, 77)
        ItemExchange.sell(player, ItemLibrary.coin.stack(5), 42)
        val offer = ItemExchange.offers.last()
        val plugins = RSMCPlugins.plugins

        // The client joins the level as the player, with the id the server gave it
        val level = ClientLevel(Level.OVERWORLD)
        val local = LocalPlayer(level, player.gameProfile).also { it.m_20234_(player.id) }
        level.addFreshEntity(local)
        mc.f_91073_ = level
        mc.f_91074_ = local
        MinecraftForge.EVENT_BUS.post(PlayerEvent.PlayerLoggedInEvent(player))

        // Both sides' data are written to fresh tags and compared whole, so any field that was not
        // synced fails the test.
        assertEquals(CompoundTag().also(player.rsmc::writeToNBT), CompoundTag().also(local.rsmc::writeToNBT))
        // Server and client read the same offers list here, so a new last element that is not the
        // same object shows that the message handler appended a copy.
        val received = ItemExchange.offers.last()
        assertNotSame(offer, received, "the exchange was read back from the message")
        assertEquals(42, received.price)
        assertEquals(5, received.stack.count)
        assertEquals(plugins, RSMCPlugins.plugins, "the same plugins are not loaded twice")
        // The received copy is removed so later tests do not find it in the list.
        ItemExchange.offers.remove(received)
    }
}
