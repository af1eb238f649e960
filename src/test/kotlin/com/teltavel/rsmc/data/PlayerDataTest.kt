/*
 * Tests the shared booted player's rsmc data. It covers the transfer command moving coins between
 * the inventory and the gold-piece balance, and Constitution experience raising the level and max
 * health and setting off firework rockets. It also runs an NBT round trip of the data and checks
 * named cooldowns. Because the player is shared, each test first sets the state it relies on.
 */
package com.teltavel.rsmc.data

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.entity.projectile.FireworkRocketEntity
import net.minecraftforge.fml.StandInLauncher
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class PlayerDataTest {
    private val game = StandInLauncher.boot()
    private val player = game.player

    @Test
    fun `transfer moves coins between the inventory and the gold-piece balance`() {
        val coins = PlayerInventoryManager(player)
        // Coins and balance are zeroed first because the shared player may carry them over from
        // other tests; the 10 coins added next give known counts.
        coins.consumeItem(ItemLibrary.coin.stack(), coins.getCount(ItemLibrary.coin.stack()))
        player.rsmc.addGoldPieces(player, -player.rsmc.goldPieces)
        player.inventory.add(ItemLibrary.coin.stack(10))

        // Depositing 4 of 10 coins leaves a balance of 4 and 6 coins in the inventory.
        game.runCommand("transfer deposit 4")
        assertEquals(4, player.rsmc.goldPieces)
        assertEquals(6, coins.getCount(ItemLibrary.coin.stack()))

        // Only what the player has is moved; nothing at all for 0
        game.runCommand("transfer deposit 100")
        // Depositing 100 with only 6 coins moves just the 6, giving 10; a deposit of 0 makes
        // runCommand return 0.
        assertEquals(10, player.rsmc.goldPieces)
        assertEquals(0, game.runCommand("transfer deposit 0"))

        game.runCommand("transfer withdraw 3")
        // Withdrawing 3 of the 10 leaves 7 in the balance and puts 3 coins back into an inventory
        // the deposits had emptied.
        assertEquals(7, player.rsmc.goldPieces)
        assertEquals(3, coins.getCount(ItemLibrary.coin.stack()))
    }

    @Test
    fun `experience raises the level along the curve, Constitution raises max health and the level-up sets off rockets`() {
        val constitution = player.rsmc.skills[Skills.CONSTITUTION]
        val before = player.m_21233_()
        // Rockets already in the level are noted first, so only those added by the level-up are
        // checked.
        val rockets = player.f_19853_.allEntities.filterIsInstance<FireworkRocketEntity>()
        // Adding more than twice the experience left to the next level must raise the level, as
        // the next line asserts.
        constitution.addXP(constitution.expTilNextLevel * 2 + 1000.0, player)
        assertTrue(constitution.currentLevel > 1)
        // The stored level must equal getLevelForExp of the total, so the skill and the curve
        // agree.
        assertEquals(constitution.currentLevel, com.teltavel.rsmc.skill.SkillInstance.getLevelForExp(constitution.totalExperience))
        assertTrue(player.m_21233_() > before)
        // in the skill's colours
        val colors = player.f_19853_.allEntities.filterIsInstance<FireworkRocketEntity>().minus(rockets.toSet())
            .map { it.item.tag!!.getCompound("Fireworks").getList("Explosions", 10).getCompound(0).getIntArray("Colors").toList() }.flatten()
        // Each new rocket's first explosion supplies its Colors, and every colour of the skill
        // must appear among them.
        assertTrue(Skills.CONSTITUTION.colors.toList().all { it in colors })
    }

    @Test
    fun `player data survives NBT and cooldowns run until they expire`() {
        val data = player.rsmc
        data.addGoldPieces(player, 123 - data.goldPieces)
        data.skills[Skills.MINING].addXP(500.0, player)
        // A cooldown stored 20 past m_46467_() makes useCooldown return true; one stored 1 below
        // it, further down, makes it return false.
        player.setCooldown("test", player.f_19853_.m_46467_() + 20)
        assertTrue(player.useCooldown("test", 20))

        val written = CompoundTag().also { data.writeToNBT(it) }
        val copy = RSMCData().also { it.readFromNBT(written) }
        // Writing the read copy must give back the same tag, so the read and write lose nothing
        // that was written.
        assertEquals(written, CompoundTag().also { copy.writeToNBT(it) })
        assertEquals(123, copy.goldPieces)

        player.setCooldown("test", player.f_19853_.m_46467_() - 1)
        assertFalse(player.useCooldown("test", 20))
    }
}
