/*
 * Drives spells, charms and potions through the same entry points the game uses, on one player
 * shared by every test in the class. A spell is chosen with SpellCasting.setSelectedSpell and then
 * fired by posting a right-click event on the Forge bus. castWithStaff posts it on the held staff
 * and castAt posts it on a freshly spawned cow, so rune use, level checks and experience all run
 * through the real handlers. Jewelry is built by charmed and then worn in the RSMC neck slot or
 * held, and potions come from the three-dose potion item. clear and cleanUp reset the player's
 * inventory, chat, boosts, effects, health, position and selected spell around every test.
 */
package com.teltavel.rsmc.magic

import com.teltavel.rsmc.block.tileentity.BlockEntityFarming
import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.item.ItemJewelry
import com.teltavel.rsmc.item.getValue
import com.teltavel.rsmc.item.setCharm
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.GemItemKit
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.Charms
import com.teltavel.rsmc.magic.spell.MagicSpells
import com.teltavel.rsmc.magic.spell.SpellCasting
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.statuseffects.StatusEffectInstance
import com.teltavel.rsmc.statuseffects.applyStatusEffect
import com.teltavel.rsmc.statuseffects.hasStatusEffect
import com.teltavel.rsmc.statuseffects.removeStatusEffect
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.context.UseOnContext
import net.minecraft.world.phys.BlockHitResult
import net.minecraft.world.phys.Vec3
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.entity.player.PlayerInteractEvent
import net.minecraftforge.fml.StandInLauncher
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test

class MagicTest {
    private val game = StandInLauncher.boot()
    private val player = game.player
    private val level = game.server.overworld()
    private val inventory = PlayerInventoryManager(player)
    /**
     * start is read once, when the instance is built, and cleanUp teleports the player back to it
     * after tests that move them.
     */
    private val start = player.position()

    // The game is booted once per run: every test starts from an empty inventory and chat, holding a staff
    @BeforeEach
    fun clear() {
        player.inventory.clearContent()
        player.receivedMessages.clear()
        // The staff in the main hand is the item castWithStaff's RightClickItem event is posted
        // for.
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack(ItemLibrary.staff.get()))
    }

    // A boost to the spells' Magic levels
    private fun withMagic99() = player.rsmc.skills[Skills.MAGIC].boostLevel(98)

    // ... and leaves no items, boosts or effects behind for the other tests
    @AfterEach
    fun cleanUp() {
        player.inventory.clearContent()
        // Both skills are boosted by tests here: Magic by withMagic99 and Attack by the attack
        // potion. Clearing both keeps one test's level from feeding the next.
        player.rsmc.skills[Skills.MAGIC].clearBoost()
        player.rsmc.skills[Skills.ATTACK].clearBoost()
        // The antipoison test leaves this effect active, so it is removed here.
        player.removeStatusEffect("antipoison")
        player.health = player.maxHealth
        player.teleportTo(start.x, start.y, start.z)
        player.persistentData.m_128473_("rsmc.selectedSpell") // a selected spell takes every right click on a mob
    }

    private fun castWithStaff(spell: String) {
        // The `!!` turns an unknown spell name into an immediate failure instead of a cast of
        // nothing.
        SpellCasting.setSelectedSpell(player, MagicSpells[spell]!!)
        MinecraftForge.EVENT_BUS.post(PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND))
    }

    private fun count(item: Item) = inventory.getCount(ItemStack(item))

    /**
     * The cow is added to the level so combat damage and status effects act on a live entity in
     * the world.
     */
    private fun spawnCow() = (EntityType.f_20557_.create(level) as LivingEntity).also { level.addFreshEntity(it) }

    private fun castAt(spell: String, target: LivingEntity) {
        SpellCasting.setSelectedSpell(player, MagicSpells[spell]!!)
        // EntityInteract with the cow as target is the event that casts the selected spell at a
        // mob.
        MinecraftForge.EVENT_BUS.post(PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, target))
    }

    @Test
    fun `wind strikes cast at a cow take their runes, hurt it through combat and give Magic experience`() {
        // 40 air and 20 mind runes for 20 casts means two air and one mind per cast. Both counts
        // reaching zero shows all 20 casts went through.
        inventory.addItem(ItemLibrary.Rune.air.rune.stack(40))
        inventory.addItem(ItemLibrary.Rune.mind.rune.stack(20))
        val magic = player.rsmc.skills[Skills.MAGIC]
        val before = magic.totalExperience
        var damaged = false

        repeat(20) {
            // A fresh cow per cast means each health comparison starts from that cow's untouched
            // health.
            val cow = spawnCow()
            val health = cow.health
            castAt("windStrike", cow)
            // A strike can miss, so only one of the twenty has to lower a cow's health.
            if (cow.health < health) damaged = true
        }

        assertEquals(0, count(ItemLibrary.Rune.air.rune))
        assertEquals(0, count(ItemLibrary.Rune.mind.rune))
        assertTrue(damaged, "some strikes land")
        // 20 casts at 5.5 each give 110 over the starting total at least. The >= allows for any
        // further experience the hits add.
        assertTrue(magic.totalExperience >= before + 20 * 5.5)
    }

    @Test
    fun `casting without the runes or the Magic level is refused and takes nothing`() {
        // No mind runes are given, so wind strike cannot be paid for. The single soul rune and the
        // fire runes are what fire surge would look for.
        inventory.addItem(ItemLibrary.Rune.air.rune.stack(7))
        inventory.addItem(ItemLibrary.Rune.fire.rune.stack(10))
        inventory.addItem(ItemLibrary.Rune.soul.rune.stack(1))
        val cow = spawnCow()
        val health = cow.health
        val before = player.rsmc.skills[Skills.MAGIC].totalExperience

        castAt("windStrike", cow)
        // The refusal message is checked as the last chat line before fireSurge adds its own.
        assertEquals("You do not have enough runes to cast this spell.", player.receivedMessages.last().string)
        castAt("fireSurge", cow)

        // The rune counts stay at 7, 10 and 1, in the order air, fire and soul, so neither refused
        // cast took anything.
        assertEquals(listOf(7, 10, 1), listOf(ItemLibrary.Rune.air, ItemLibrary.Rune.fire, ItemLibrary.Rune.soul).map { count(it.rune) })
        assertEquals(health, cow.health)
        assertEquals(before, player.rsmc.skills[Skills.MAGIC].totalExperience)
    }

    @Test
    fun `high alchemy turns the off-hand item into 60 percent of its value in coins`() {
        withMagic99()
        inventory.addItem(ItemLibrary.Rune.fire.rune.stack(5))
        inventory.addItem(ItemLibrary.Rune.nature.rune.stack(1))
        // Two gold bars sit in the off hand. The spell turns one into coins, which is why a count
        // of 1 is expected afterwards.
        val item = ItemStack(ItemLibrary.Crafting.gold.bar, 2)
        player.m_21008_(InteractionHand.OFF_HAND, item)
        // The expected coins are the stack's getValue() times 0.6, cut to a whole number by toInt.
        // The later coins > 0 check keeps the equality from passing trivially on zero.
        val coins = (item.getValue() * 0.6).toInt()
        val before = player.rsmc.goldPieces

        castWithStaff("highLevelAlchemy")

        assertTrue(coins > 0)
        assertEquals(before + coins, player.rsmc.goldPieces)
        assertEquals(1, player.offhandItem.count)
        // Summing both rune counts to zero checks that all 5 fire runes and the nature rune were
        // used in one assertion.
        assertEquals(0, count(ItemLibrary.Rune.fire.rune) + count(ItemLibrary.Rune.nature.rune))
    }

    @Test
    fun `teleport to house moves the player to the respawn point`() {
        withMagic99()
        inventory.addItem(ItemLibrary.Rune.air.rune.stack(1))
        inventory.addItem(ItemLibrary.Rune.earth.rune.stack(1))
        inventory.addItem(ItemLibrary.Rune.law.rune.stack(1))
        // The respawn point is set away from where the player is then teleported, so an unmoved
        // player fails the check.
        player.setRespawnPosition(level.dimension(), BlockPos(100, 70, -50), 0f, false, false)
        player.teleportTo(0.0, 64.0, 0.0)

        castWithStaff("teleportToHouse")

        // The exact block coordinates are expected, so the teleport must land on the respawn
        // position as given rather than at a block centre.
        assertEquals(listOf(100.0, 70.0, -50.0), listOf(player.x, player.y, player.z))
        assertEquals(0, count(ItemLibrary.Rune.law.rune))
    }

    @Test
    fun `charging an orb near its altar turns an uncharged orb into the charged one`() {
        withMagic99()
        val fire = ItemLibrary.Rune.fire
        inventory.addItem(fire.rune.stack(32))
        inventory.addItem(ItemLibrary.Rune.cosmic.rune.stack(4))
        inventory.addItem(ItemLibrary.unchargedOrb.get().stack)
        // The altar is placed two blocks along +x from the player's block, close enough for the
        // charge spell. Flag 3 makes setBlock both update neighbours and send the change to
        // clients.
        level.setBlock(BlockPos(player.position()).offset(2, 0, 0), fire.altar.defaultBlockState(), 3)

        castWithStaff("chargeFireOrb")

        assertEquals(1, count(fire.orb))
        // A total of zero means the uncharged orb, all 32 fire runes and all 4 cosmic runes were
        // consumed by the single cast.
        assertEquals(0, count(ItemLibrary.unchargedOrb.get()) + count(fire.rune) + count(ItemLibrary.Rune.cosmic.rune))
    }

    @Test
    fun `bind cast at a cow holds it with the bind effect`() {
        withMagic99()
        inventory.addItem(ItemLibrary.Rune.nature.rune.stack(2))
        inventory.addItem(ItemLibrary.Rune.water.rune.stack(3))
        inventory.addItem(ItemLibrary.Rune.earth.rune.stack(3))
        val cow = spawnCow()

        castAt("bind", cow)

        assertTrue(cow.hasStatusEffect("bind"))
        // A movement speed attribute of exactly 0.0 shows bind holds the cow through its
        // attributes and not only through the status effect's name.
        assertEquals(0.0, cow.getAttributeValue(Attributes.MOVEMENT_SPEED))
        assertEquals(0, count(ItemLibrary.Rune.nature.rune))
    }

    @Test
    fun `spin flax from the lunar spells turns the flax into bowstrings for its runes`() {
        inventory.addItem(ItemStack(ItemLibrary.Crop.flax.harvest, 3))
        // Each pair is destructured into a rune kit and a count: 5 air, 1 astral and 2 nature
        // runes.
        listOf(ItemLibrary.Rune.air to 5, ItemLibrary.Rune.astral to 1, ItemLibrary.Rune.nature to 2).forEach { (rune, n) -> inventory.addItem(ItemStack(rune.rune, n)) }

        castWithStaff("spinFlax")

        assertEquals(0, count(ItemLibrary.Crop.flax.harvest))
        // One bowstring is made per flax, so 3 flax in gives 3 bowstrings out.
        assertEquals(3, count(ItemLibrary.bowstring.get()))
        assertEquals(0, count(ItemLibrary.Rune.astral.rune))
    }

    @Test
    fun `smoke rushes poison the cows they hurt`() {
        withMagic99()
        inventory.addItem(ItemLibrary.Rune.fire.rune.stack(10))
        inventory.addItem(ItemLibrary.Rune.air.rune.stack(10))
        inventory.addItem(ItemLibrary.Rune.chaos.rune.stack(20))
        inventory.addItem(ItemLibrary.Rune.death.rune.stack(20))
        // Ten cows each get one rush, so a single missed rush cannot fail the test.
        val cows = List(10) { spawnCow() }

        cows.forEach { castAt("smokeRush", it) }

        // All 20 death runes are gone after 10 rushes, so every rush was cast, whether or not it
        // hit.
        assertEquals(0, count(ItemLibrary.Rune.death.rune))
        assertTrue(cows.any { it.health < it.maxHealth }, "some rushes land")
        // Poison must match damage in both directions: each hurt cow carries poison and each
        // unhurt one does not.
        cows.forEach { assertEquals(it.health < it.maxHealth, it.hasStatusEffect("poison")) }
    }

    /**
     * Builds gold jewelry set with the given gem through ItemJewelry.getItem, then stores the
     * charm looked up by name in Charms.
     */
    private fun charmed(jewelry: Item, gem: GemItemKit, charm: String) =
        (jewelry as ItemJewelry).getItem(ItemLibrary.Crafting.gold, gem).also { it.setCharm(Charms[charm]) }

    @Test
    fun `a worn experience necklace doubles the experience of cleaning a herb and uses its charges`() {
        val guam = ItemLibrary.Herb.guam
        val herblore = player.rsmc.skills[Skills.HERBLORE]
        // clean() returns the Herblore experience gained by one clean of a single grimy guam, so
        // the plain and boosted runs can be compared.
        fun clean(): Double {
            val before = herblore.totalExperience
            level.setGameTime(level.gameTime + 100) // past the cleaning cooldown
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack(guam.harvest, 1))
            guam.harvest.m_7203_(level, player, InteractionHand.MAIN_HAND)
            return herblore.totalExperience - before
        }
        val plain = clean()
        // An onyx necklace with the "experience" charm is built the same way charmed builds every
        // item here.
        val necklace = charmed(ItemLibrary.necklace.get(), ItemLibrary.Gem.onyx, "experience")
        val equipment = player.rsmc.equipment.inventory
        equipment.setItem(RSMCEquipmentSlot.NECK.index, necklace)

        val boosted = clean()

        // The necklace is taken off before the assertions, so it does not stay worn for later
        // tests even if one of them fails.
        equipment.setItem(RSMCEquipmentSlot.NECK.index, ItemStack.EMPTY)
        assertTrue(plain > 0.0)
        // The boosted gain must be exactly twice the plain one, to within 1e-9 for floating-point
        // rounding.
        assertEquals(2 * plain, boosted, 1e-9)
        // KEY_USED in the stack's tag counts the charges used, so a positive value shows the
        // necklace paid for the doubling.
        assertTrue(necklace.orCreateTag.getInt(CharmEventContext.KEY_USED) > 0)
    }

    @Test
    fun `right-clicking a homeport ring takes the player to the world spawn`() {
        val ring = charmed(ItemLibrary.ring.get(), ItemLibrary.Gem.jade, "homeport")
        player.m_21008_(InteractionHand.MAIN_HAND, ring)
        level.levelData.setSpawn(BlockPos(30, 65, 40), 0f)
        player.teleportTo(0.0, 64.0, 0.0)

        ring.item.m_7203_(level, player, InteractionHand.MAIN_HAND)

        assertEquals(listOf(30.0, 65.0, 40.0), listOf(player.x, player.y, player.z))
        // One homeport uses a tenth of the gold's uses. For example, maxUses of 100 gives 10, and
        // integer division drops any remainder.
        assertEquals(ItemLibrary.Crafting.gold.maxUses / 10, ring.orCreateTag.getInt(CharmEventContext.KEY_USED))
    }

    private fun potion(effect: String, staticPotency: Int, dynamicPotency: Double) =
        ItemLibrary.Potion.dose3.get().makePotion(effect, 0xFFFFFF, staticPotency, dynamicPotency)

    private fun drink(potion: ItemStack) {
        player.m_21008_(InteractionHand.MAIN_HAND, potion)
        // The potion item is called directly with the level, the player and the main hand, the
        // same way the herb is cleaned above.
        potion.item.m_7203_(level, player, InteractionHand.MAIN_HAND)
    }

    @Test
    fun `drinking an attack potion boosts Attack and leaves two doses`() {
        val attack = player.rsmc.skills[Skills.ATTACK]
        val before = attack.effectiveLevel

        drink(potion("attack", 3, 0.0))

        // A static potency of 3 with dynamic potency 0.0 must add exactly 3 to Attack's effective
        // level. cleanUp clears that boost afterwards.
        assertEquals(before + 3, attack.effectiveLevel)
        // After one dose, the held item must be ItemLibrary.Potion[1], and the effect name must
        // carry over in its tag.
        assertEquals(ItemLibrary.Potion[1], player.mainHandItem.item)
        assertEquals("attack", player.mainHandItem.tag!!.getString("effectName"))
    }

    @Test
    fun `drinking a health restore heals and an antipoison cures poison`() {
        // Health starts at 1 so the heal is visible. Restore potency 1 is expected to reach 11,
        // capped by maxHealth.
        player.health = 1f
        drink(potion("restoreHealth", 1, 0.0))
        assertEquals(minOf(11f, player.maxHealth), player.health)

        // Poison is applied directly, with its amount and decay properties, so the antipoison has
        // something to cure.
        player.applyStatusEffect(StatusEffectInstance("poison", 20, player.uuid, mutableMapOf("amount" to 5.0, "decay" to 0.2)))
        drink(potion("antipoison", 1, 0.0))
        assertFalse(player.hasStatusEffect("poison"))
        assertTrue(player.hasStatusEffect("antipoison"))
        // The cure message is read as the last chat line after the antipoison is drunk.
        assertEquals("The poison has been cured.", player.receivedMessages.last().string)
    }

    @Test
    fun `a plant potion used on the player's crop grows it`() {
        // The crop sits three blocks along +z from the player's block.
        val pos = BlockPos(player.position()).offset(0, 0, 3)
        level.setBlock(pos, ItemLibrary.Crop.cabbage.farming.defaultBlockState(), 3)
        val crop = level.getBlockEntity(pos) as BlockEntityFarming
        // plant(player) makes it this player's crop, which the test's title requires for the
        // potion to take effect.
        crop.plant(player)
        // A static potency of 1000 is meant to finish all growth in a single use.
        val potion = potion("growPlant", 1000, 0.0)
        player.m_21008_(InteractionHand.MAIN_HAND, potion)

        // onItemUseFirst receives a hit on the crop block's top face, as a right-click on the crop
        // would give it.
        potion.item.onItemUseFirst(potion, UseOnContext(player, InteractionHand.MAIN_HAND, BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false)))

        assertTrue(crop.isFinishedGrowing)
        // One dose is used, so the held item becomes ItemLibrary.Potion[1], as after drinking.
        assertEquals(ItemLibrary.Potion[1], player.mainHandItem.item)
    }
}
