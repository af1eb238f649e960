/*
 * Tests prayers against a zombie's melee on a fresh server player. Each test compares the damage
 * from ten seeded hits before and after a prayer is bound and switched on through the prayer book
 * menu. The Prayer level, prayer book and points are set directly on the player's rsmc data before
 * praying. Drain is checked by ticking the player 20 times and comparing prayer points with an
 * expected value. The player is removed from the player list after each test.
 */
package com.teltavel.rsmc.combat

import com.teltavel.rsmc.container.ContainerPrayerBook
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.entity.MaxHealthModifier
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.prayer.Prayers
import com.teltavel.rsmc.skill.prayer.prayerbook.PrayerBooks
import com.mojang.authlib.GameProfile
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.damagesource.EntityDamageSource
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraftforge.fml.StandInLauncher
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.util.UUID

class PrayerTest {
    private val game = StandInLauncher.boot()

    // A player of its own for each test (the booted one is shared by all tests), with 990 health for exact sums
    private val player = ServerPlayer(game.server, game.server.overworld(), GameProfile(UUID.randomUUID(), "Prayer")).also {
        game.server.playerList.placeNewPlayer(it)
        it.rsmc.skills[Skills.CONSTITUTION].currentLevel = 99
        MaxHealthModifier.updateMaxHealth(it)
    }

    /**
     * Without this removal, each test's player would stay in the shared server's player list for
     * the tests after it.
     */
    @AfterEach
    fun logOut() = game.server.playerList.remove(player)

    // Ten melee hits on the player by a fresh zombie whose random starts from the same seed
    private fun hitByZombie(): LivingEntity {
        val level = game.server.overworld()
        val zombie = EntityType.f_20501_.create(level) as LivingEntity
        level.addFreshEntity(zombie)
        // Seeding after the zombie is added makes every call deal the same hits, so two calls
        // differ only by what the player has switched on.
        zombie.m_21187_().setSeed(7)
        // Healing to full first lets zombieHits read the damage as maxHealth minus health.
        player.setHealth(player.maxHealth)
        repeat(10) {
            // Clearing invulnerableTime before each hit keeps the hurt cooldown from swallowing
            // the next nine hits.
            player.invulnerableTime = 0
            player.hurt(EntityDamageSource("mob", zombie), 5f)
        }
        return zombie
    }

    private fun zombieHits(): Float = hitByZombie().let { player.maxHealth - player.health }

    // Binds the prayer by its button in the prayer book menu and switches praying on
    private fun pray(player: Player, name: String) {
        val book = ContainerPrayerBook(1, player.inventory)
        // Two presses, in this order: the first binds the prayer at its index in the book's prayer
        // list, the second is the TOGGLE_ACTIVE button.
        book.m_6366_(player, book.prayers.indexOf(Prayers[name]))
        book.m_6366_(player, ContainerPrayerBook.TOGGLE_ACTIVE)
    }

    @Test
    fun `protect from melee drains points, cuts a mob's melee damage to a fifth and stops at zero points`() {
        val unprotected = zombieHits()
        assertTrue(unprotected > 0f)
        // The level is set before refill, and the expected value below starts from 430 points, ten
        // per level.
        player.rsmc.skills[Skills.PRAYER].currentLevel = 43
        val prayer = player.rsmc.prayer
        prayer.refill(player)
        pray(player, "melee_protect")

        assertEquals(unprotected * 0.2f, zombieHits(), 0.01f)
        repeat(20) { player.tick() }
        // Twenty ticks drain 1/0.3, about 3.33, so 430 falls to about 426.67; the 1e-6 tolerance
        // only covers floating error.
        assertEquals(430 - 1 / 0.3, prayer.prayerPoints, 1e-6)

        // With one point left, the same 20 ticks would drain past zero, so points must clamp at
        // 0.0, praying must switch off and hits must land in full again.
        prayer.setPoints(player, 1.0)
        repeat(20) { player.tick() }
        assertEquals(0.0, prayer.prayerPoints)
        assertFalse(prayer.active)
        assertEquals(unprotected, zombieHits(), 0.01f)
    }

    @Test
    fun `deflect melee from the ancient curses cuts the damage and hurts the attacker back`() {
        val unprotected = zombieHits()
        player.rsmc.skills[Skills.PRAYER].currentLevel = 71
        player.rsmc.prayer.prayerBook = PrayerBooks["ancientCurses"]
        player.rsmc.prayer.refill(player)
        pray(player, "deflect_melee")
        // Seeding the player's m_21187_() too keeps any rolls drawn from it the same on every run.
        player.m_21187_().setSeed(3)

        val zombie = hitByZombie()
        assertEquals(unprotected * 0.2f, player.maxHealth - player.health, 0.01f)
        // The test never hits the zombie itself, so any health it lost came from the deflect.
        assertTrue(zombie.health < zombie.maxHealth)
        repeat(20) { player.tick() }
        // Level 71 gives 710 points, and deflect drains 1/0.4 = 2.5 over the 20 ticks, leaving
        // 707.5.
        assertEquals(710 - 1 / 0.4, player.rsmc.prayer.prayerPoints, 1e-6)
    }

    @Test
    fun `a prayer bound without its Prayer level neither drains nor protects`() {
        val unprotected = zombieHits()
        player.rsmc.prayer.refill(player)
        pray(player, "melee_protect")
        // No Prayer level is set here, yet melee_protect still binds and active turns true; the
        // level check only shows in the missing drain and protection below.
        assertTrue(player.rsmc.prayer.active)
        val points = player.rsmc.prayer.prayerPoints

        repeat(20) { player.tick() }
        assertEquals(points, player.rsmc.prayer.prayerPoints)
        assertEquals(unprotected, zombieHits(), 0.01f)
    }

    @Test
    fun `binding a prayer unbinds the bound prayers it is incompatible with`() {
        // Piety is pressed last and must unbind attack_low while leaving rapid_heal bound.
        player.rsmc.skills[Skills.PRAYER].currentLevel = 70
        val book = ContainerPrayerBook(1, player.inventory)
        val prayer = player.rsmc.prayer
        book.m_6366_(player, book.prayers.indexOf(Prayers["attack_low"]))
        book.m_6366_(player, book.prayers.indexOf(Prayers["rapid_heal"]))
        book.m_6366_(player, book.prayers.indexOf(Prayers["piety"]))

        assertFalse(prayer.hasPrayer(Prayers["attack_low"]!!))
        assertTrue(prayer.hasPrayer(Prayers["rapid_heal"]!!))
        assertTrue(prayer.hasPrayer(Prayers["piety"]!!))
    }
}
