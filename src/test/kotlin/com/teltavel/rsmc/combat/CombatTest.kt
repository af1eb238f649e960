/*
 * Tests the melee calculator, special attacks, the prayer book and equipment menus, the Dharok
 * set, the whip and maul stats, and the black mask on one booted server. Hits are made by hurting
 * cows with an EntityDamageSource that names a player, so the combat code sees the player as the
 * attacker. Several tests call setSeed before each hit so the rolls repeat, and they give the cow
 * Constitution 99 so it survives the hit. Tests that change levels or gear log in a separate
 * player and remove him before asserting.
 */
package com.teltavel.rsmc.combat

import com.mojang.authlib.GameProfile
import com.teltavel.rsmc.container.ContainerEquipment
import com.teltavel.rsmc.container.ContainerPrayerBook
import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.entity.MaxHealthModifier
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.packets.OpenEquipmentMessage
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.prayer.OpenPrayerBookMessage
import com.teltavel.rsmc.skill.SkillInstance
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.equipment.bonus.MeleeType
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttacks
import com.teltavel.rsmc.skill.combat.getEquipmentDetails
import com.teltavel.rsmc.skill.prayer.Prayers
import com.teltavel.rsmc.skill.slayer.SlayerAssignment
import com.teltavel.rsmc.statuseffects.hasStatusEffect
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.InteractionHand
import net.minecraft.world.damagesource.EntityDamageSource
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.item.ItemStack
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.entity.player.PlayerInteractEvent
import net.minecraftforge.fml.StandInLauncher
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.util.UUID

class CombatTest {
    private val game = StandInLauncher.boot()
    private val level = game.server.overworld()

    // A second player logged in for one test, so the booted player (shared by all tests) keeps its state
    private fun logIn(name: String) = ServerPlayer(game.server, level, GameProfile(UUID.randomUUID(), name))
        .also { game.server.playerList.placeNewPlayer(it) }

    /**
     * Each call adds a new entity, so every hit lands on one at full health.
     */
    private fun spawnCow() = (EntityType.f_20557_.create(level) as LivingEntity).also { level.addFreshEntity(it) }

    @Test
    fun `a player's melee hits roll damage through the calculator and give combat experience`() {
        val player = game.player
        // Sum of total experience over the four combat skills, so a gain in any one of them shows.
        val before = Skills.run { listOf(ATTACK, STRENGTH, DEFENCE, CONSTITUTION) }.sumOf { player.rsmc.skills[it].totalExperience }
        var damaged = false
        // 100 hits, each on a fresh cow, because any single roll may miss or do no damage.
        repeat(100) {
            val cow = spawnCow()
            val health = cow.health
            cow.hurt(EntityDamageSource("player", player), 5f)
            if (cow.health < health) damaged = true
        }
        val after = Skills.run { listOf(ATTACK, STRENGTH, DEFENCE, CONSTITUTION) }.sumOf { player.rsmc.skills[it].totalExperience }
        assertTrue(damaged, "some hits land")
        assertTrue(after > before, "landed hits give combat experience")

        player.rsmc.equipment.meleeType = MeleeType.SLASH // the player's own choice, not its variant's
        val stat = CombatTypes.melee.getHitStat(player)
        // Set back to CRUSH before the assertion, so the shared player is left with that type even
        // when the check fails.
        player.rsmc.equipment.meleeType = MeleeType.CRUSH
        assertEquals(EquipmentStats.slash, stat)
    }

    @Test
    fun `the Zamorak godsword's special spends half the energy and binds the target it hits`() {
        val player = logIn("Special")
        // Attack and Strength current levels are set to 99 for this player only.
        Skills.run { listOf(ATTACK, STRENGTH) }.forEach { player.rsmc.skills[it].currentLevel = 99 }
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack(ItemLibrary.God.zamorak.godWars!!.sword))
        val cow = spawnCow()
        // A fixed seed so that the hit's rolls repeat from run to run.
        player.m_21187_().setSeed(1)

        // The right click with the godsword arms its special; the hurt that follows is the hit
        // that uses it.
        MinecraftForge.EVENT_BUS.post(PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND))
        cow.hurt(EntityDamageSource("player", player), 5f)
        // Removed before the assertions, so the player is logged out even when one of them fails.
        game.server.playerList.remove(player)

        // Half of the energy spent leaves 50.
        assertEquals(50.0, SpecialAttacks.getEnergy(player))
        assertTrue(cow.hasStatusEffect("bind"))
        // Bind leaves the cow's movement speed at exactly 0.
        assertEquals(0.0, cow.getAttributeValue(Attributes.MOVEMENT_SPEED))
    }

    @Test
    fun `the inventory's prayer book and equipment messages open menus where a prayer click binds it and worn vambraces count`() {
        val player = game.player
        val defence = Prayers["defence_low"]!!
        RSMCPacketHandler.sendToServer(OpenPrayerBookMessage) // the button; the server opens the menu (the stand-in keeps none)
        // The menu is built directly with window id 1 over the player's inventory.
        val book = ContainerPrayerBook(1, player.inventory)
        // Clicking the prayer's index toggles it: the first click turns it on, the same click
        // again turns it off.
        book.m_6366_(player, book.prayers.indexOf(defence))
        assertTrue(player.rsmc.prayer.hasPrayer(defence))
        book.m_6366_(player, book.prayers.indexOf(defence))
        assertFalse(player.rsmc.prayer.hasPrayer(defence))

        val vambrace = ItemLibrary.Leather.common.vambrace
        // The first stat the vambrace changes, with its non-zero value.
        val stat = getEquipmentDetails(ItemStack(vambrace))!!.stats.entries.first { it.value != 0 }
        val equipment = player.rsmc.equipment
        val before = equipment.getTotalWorn(player, stat.key, false)
        // The vambrace goes into the inventory, from where the equipment menu moves it.
        PlayerInventoryManager(player).addItem(ItemStack(vambrace))
        RSMCPacketHandler.sendToServer(OpenEquipmentMessage)
        val menu = ContainerEquipment(1, player.inventory)
        // Acts on the first menu entry whose container is the player's inventory and whose item is
        // the vambrace; it should end up in the gloves slot.
        menu.m_7648_(player, menu.f_38839_.indexOfFirst { it.container === player.inventory && it.item.item === vambrace })

        // Read before the gloves slot is cleared, so the shared player ends the test without the
        // vambrace.
        val worn = equipment.inventory.gloves
        val after = equipment.getTotalWorn(player, stat.key, false)
        equipment.inventory.setItem(RSMCEquipmentSlot.GLOVES.index, ItemStack.EMPTY)
        assertEquals(vambrace, worn.item)
        // The worn total rises by exactly the vambrace's stat value.
        assertEquals(before + stat.value, after)
    }

    @Test
    fun `a full Dharok set hits harder by the share of health its wearer has lost`() {
        val player = logIn("Dharok")
        // All four combat skills are raised to 99 through experience, for this new player only.
        Skills.run { listOf(ATTACK, STRENGTH, DEFENCE, CONSTITUTION) }
            .forEach { player.rsmc.skills[it].addXP(SkillInstance.getExpForLevel(99), player, false) }
        val dharok = ItemLibrary.Barrows.dharok
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack(dharok.weapon))
        // The weapon in hand plus head, chest and legs make the full set.
        mapOf(EquipmentSlot.HEAD to dharok.head, EquipmentSlot.CHEST to dharok.body, EquipmentSlot.LEGS to dharok.legs)
            .forEach { (slot, item) -> player.setItemSlot(slot, ItemStack(item)) }
        // One hit on a fresh cow with 990 health, from the same seed
        fun hit(): Float {
            val cow = spawnCow()
            // Constitution 99 and updateMaxHealth give the cow 990 max health, and it is healed to
            // full, so the damage dealt is max minus current.
            cow.rsmc.skills[Skills.CONSTITUTION].currentLevel = 99
            MaxHealthModifier.updateMaxHealth(cow)
            cow.setHealth(cow.maxHealth)
            // The same seed 2 before every hit, so the three hits differ only in the player's
            // health and gear.
            player.m_21187_().setSeed(2)
            cow.hurt(EntityDamageSource("player", player), 5f)
            return cow.maxHealth - cow.health
        }

        val full = hit()
        // A tenth of 990 is 99 health, so 891 of 990, or 90%, is lost.
        player.setHealth(player.maxHealth / 10)
        val low = hit()
        player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY) // the passive needs the whole set
        val bare = hit()
        game.server.playerList.remove(player)

        // Constitution 99 gives the player 990 max health, which the 90% figure above depends on.
        assertEquals(990f, player.maxHealth)
        assertTrue(full > 0f)
        // At 90% health lost the hit is 1 + 0.9 = 1.9 times the full-health hit.
        assertEquals(full * 1.9f, low, 0.01f)
        // Without the helmet, the low-health hit equals the full-health one.
        assertEquals(full, bare, 0.01f)
    }

    @Test
    fun `the abyssal whip gives its slash stats and special attack from Attack 70, and the granite maul its crush stats`() {
        val player = logIn("Whip")
        val equipment = player.rsmc.equipment
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack(ItemLibrary.abyssalWhip.get()))
        // Slash accuracy with the whip before Attack 70, expected to be 0.
        val below = equipment.getTotalWorn(player, EquipmentStats.slash.accuracy, false)
        // Attack and Strength are raised to 70 through experience.
        Skills.run { listOf(ATTACK, STRENGTH) }.forEach { player.rsmc.skills[it].addXP(SkillInstance.getExpForLevel(70), player, false) }
        val slash = equipment.getTotalWorn(player, EquipmentStats.slash.accuracy, false)
        // The right click arms the whip's special, and the hit on the cow that follows spends it.
        MinecraftForge.EVENT_BUS.post(PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND))
        spawnCow().hurt(EntityDamageSource("player", player), 5f)
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack(ItemLibrary.graniteMaul.get()))
        val crush = equipment.getTotalWorn(player, EquipmentStats.crush.accuracy, false)
        game.server.playerList.remove(player)

        assertEquals(0, below)
        // 82 slash accuracy with the whip and 81 crush accuracy with the maul are the totals
        // expected from each weapon alone.
        assertEquals(82, slash)
        assertEquals(50.0, SpecialAttacks.getEnergy(player), "the whip's special took part in the hit")
        assertEquals(81, crush)
    }

    @Test
    fun `a black mask hits a monster of the wearer's slayer task harder`() {
        val player = logIn("Mask")
        // Five combat skills are raised to 99 for this new player only.
        Skills.run { listOf(ATTACK, STRENGTH, DEFENCE, MAGIC, RANGED) }
            .forEach { player.rsmc.skills[it].addXP(SkillInstance.getExpForLevel(99), player, false) }
        player.setItemSlot(EquipmentSlot.HEAD, ItemStack(ItemLibrary.blackMask.get()))
        // Ten hits on fresh cows from the same seeds
        fun hits() = (1L..10L).sumOf { seed ->
            val cow = spawnCow()
            cow.rsmc.skills[Skills.CONSTITUTION].currentLevel = 99
            MaxHealthModifier.updateMaxHealth(cow)
            cow.setHealth(cow.maxHealth)
            // Seeds 1 to 10 are used again for the second run, so the two sums differ only by the
            // task.
            player.m_21187_().setSeed(seed)
            cow.hurt(EntityDamageSource("player", player), 5f)
            (cow.maxHealth - cow.health).toDouble()
        }

        val off = hits()
        // A task naming cows makes the cows hit next the wearer's slayer target.
        player.rsmc.slayer.currentAssignment = SlayerAssignment("cows", 10, 1)
        val on = hits()
        game.server.playerList.remove(player)

        assertTrue(off > 0.0)
        // The summed damage on task must exceed the sum off task.
        assertTrue(on > off, "on task $on, off task $off")
    }
}
