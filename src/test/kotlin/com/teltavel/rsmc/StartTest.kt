/*
 * Boots the game through StandInLauncher and checks that exactly one mod, rsmc, is loaded as an
 * RSMC instance, that the booted player is the server's only player, and that RSMCConfig.COMMON is
 * among the registered configs.
 */
package com.teltavel.rsmc

import net.minecraftforge.fml.StandInLauncher
import net.minecraftforge.fml.ModLoadingContext
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class StartTest {
    @Test
    fun `the mod boots as Forge starts it`() {
        val game = StandInLauncher.boot()
        assertEquals(listOf("rsmc"), game.mods.map { it.modId })
        assertTrue(game.mods.single().mod is RSMC)
        assertEquals(listOf(game.player), game.server.playerList.players)
        assertTrue(ModLoadingContext.get().configs.any { it.spec == RSMCConfig.COMMON })
    }
}
