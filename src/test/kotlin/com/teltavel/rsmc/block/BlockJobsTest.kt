/*
 * Tests the gathering, farming, abyss, fishing and runecrafting blocks and items against one
 * booted server and player. Blocks are placed in the overworld or in fresh ServerLevels, and the
 * code is driven the way the game would drive it. breakBlock replays the server's dig sequence,
 * block use methods are called with a hit on the top face, and a ClientLevel with a LocalPlayer
 * checks what the client refuses and shows. Each test reads skill experience before acting and
 * compares it with the expected gain afterwards. Because every test shares the player, he is moved
 * back home after each one.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.skill.SkillInstance
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.client.multiplayer.ClientLevel
import net.minecraft.client.player.LocalPlayer
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.core.Registry
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceKey
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.entity.item.ItemEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.level.biome.Biome
import net.minecraft.world.level.biome.Biomes
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.phys.AABB
import net.minecraft.world.phys.BlockHitResult
import net.minecraft.world.phys.Vec3
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.world.BlockEvent
import net.minecraftforge.fml.StandInLauncher
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.util.Random

class BlockJobsTest {
    private val game = StandInLauncher.boot()
    private val player = game.player
    private val level = game.server.overworld()
    /**
     * Wraps the shared player, so its counts include items earlier tests left behind; tests take a
     * count first and compare differences.
     */
    private val inventory = PlayerInventoryManager(player)
    /**
     * Position when the test instance is built, restored after each test because several tests
     * move the player.
     */
    private val home = player.position()

    /**
     * Runs after every test, failed ones included; only the position is restored, and yaw and
     * pitch are set to 0 rather than to their earlier values.
     */
    @AfterEach
    fun `the player goes back where he was`() = player.moveTo(home.x, home.y, home.z, 0f, 0f)

    /**
     * Hit at the block's centre on its top face, for the use methods that need a BlockHitResult.
     */
    private fun hit(pos: BlockPos) = BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false)

    // What the server does when the player has dug a block out: BreakEvent, the block goes, then playerDestroy
    private fun breakBlock(pos: BlockPos, tool: ItemStack = ItemStack.EMPTY): Boolean {
        val state = level.m_8055_(pos)
        player.m_21008_(InteractionHand.MAIN_HAND, tool)
        // A cancelled BreakEvent (post returns true) stops here with the block left in place,
        // which is how a refused dig shows up as false.
        if (MinecraftForge.EVENT_BUS.post(BlockEvent.BreakEvent(level, pos, state, player))) return false
        // Read before removal, because removing the block also takes its block entity away.
        val blockEntity = level.m_7702_(pos)
        level.removeBlock(pos, false)
        // Runs after the block is gone, so anything it puts back at pos (an ore that stays, a log,
        // a sapling) is what the tests then find there.
        state.m_60734_().m_6240_(level, player, pos, state, blockEntity, tool)
        return true
    }

    /**
     * Sums the counts of item entities of this item within the block's box grown by 2 on every
     * side, so drops that scattered a little still count.
     */
    private fun dropped(pos: BlockPos, item: Item) = level.getEntitiesOfClass(ItemEntity::class.java, AABB(pos).inflate(2.0))
        .filter { it.item.item == item }.sumOf { it.item.count }

    // The player's client: its level and its copy of the player, where failure messages are shown
    private fun client() = ClientLevel(Level.OVERWORLD).let { it to LocalPlayer(it, player.gameProfile) }

    /**
     * Key of the last message the player received, or null when there is none or it is not a
     * TranslatableComponent; tests compare it with language keys.
     */
    private fun lastMessageKey(p: Player) = (p.receivedMessages.lastOrNull() as? TranslatableComponent)?.key

    @Test
    fun `mining an ore of a vein empties the furthest ore for Mining experience, which respawns on its timer`() {
        val copper = ItemLibrary.Ore.copper
        val pos = BlockPos(30, 64, 30)
        // A second ore one block east forms the vein; the assertions expect this one, the
        // furthest, to be emptied instead of the one dug.
        val other = pos.m_142300_(Direction.EAST)
        level.m_7731_(pos, copper.block.m_49966_(), 3)
        level.m_7731_(other, copper.block.m_49966_(), 3)
        val mining = player.rsmc.skills[Skills.MINING]
        val before = mining.totalExperience
        // Progress above zero means the player can dig this ore at his Mining level, unlike the
        // rune ore in the next test.
        assertTrue(level.m_8055_(pos).getDestroyProgress(player, level, pos) > 0f)

        assertTrue(breakBlock(pos, ItemStack(ItemLibrary.Metal.bronze.pickaxe)))

        // The dug block stays copper while the other ore becomes the empty ore.
        assertEquals(copper.block, level.m_8055_(pos).m_60734_())
        assertEquals(ItemLibrary.emptyOre.get(), level.m_8055_(other).m_60734_())
        assertEquals(1, dropped(pos, copper.item))
        // Experience is a double, so it is compared within 1e-6; one copper drop gives exactly
        // copper.experience.
        assertEquals(before + copper.experience, mining.totalExperience, 1e-6)
        // 1200 ticks is the time the test allows for the respawn timer, after which the emptied
        // ore must be copper again.
        repeat(1200) { level.tick() }
        assertEquals(copper.block, level.m_8055_(other).m_60734_())
    }

    @Test
    fun `an ore above the Mining level cannot be dug, the client tells why, and it gives nothing`() {
        val rune = ItemLibrary.Ore.rune
        val pos = BlockPos(30, 64, 34)
        level.m_7731_(pos, rune.block.m_49966_(), 3)
        val mining = player.rsmc.skills[Skills.MINING]
        val before = mining.totalExperience
        // The client is checked on its own level, which gets the same ore, so getDestroyProgress
        // runs for the LocalPlayer.
        val (clientLevel, local) = client()
        clientLevel.m_7731_(pos, rune.block.m_49966_(), 3)

        // Zero or less means the ore cannot be dug, and this same call is expected to send the
        // failure message to the local player.
        assertTrue(clientLevel.m_8055_(pos).getDestroyProgress(local, clientLevel, pos) <= 0f)
        assertEquals("info.skill.failed_requirement", lastMessageKey(local))
        // The server refuses as well, even with a rune pickaxe: the BreakEvent is cancelled, so
        // breakBlock returns false and the ore stays.
        assertTrue(!breakBlock(pos, ItemStack(ItemLibrary.Metal.rune.pickaxe)))
        assertEquals(rune.block, level.m_8055_(pos).m_60734_())
        assertEquals(before, mining.totalExperience)
    }

    @Test
    fun `chopping a tree fells its furthest log for Woodcutting experience and the last log replants a sapling`() {
        val common = ItemLibrary.Wood.common
        val pos = BlockPos(50, 64, 50)
        // Dirt under the bottom log, so the sapling checked at the end stands on it; three logs
        // are then stacked from pos up to pos + 2.
        level.m_7731_(pos.m_7495_(), Blocks.DIRT.m_49966_(), 3)
        (0..2).forEach { level.m_7731_(pos.offset(0, it, 0), common.generatedLog.m_49966_(), 3) }
        val woodcutting = player.rsmc.skills[Skills.WOODCUTTING]
        val before = woodcutting.totalExperience

        assertTrue(breakBlock(pos, ItemStack(ItemLibrary.Metal.bronze.hatchet)))

        // The chopped log at pos stays while the top log, the furthest, becomes air.
        assertEquals(common.generatedLog, level.m_8055_(pos).m_60734_())
        assertTrue(level.m_8055_(pos.offset(0, 2, 0)).isAir)
        assertEquals(1, dropped(pos, common.log.asItem()))
        assertEquals(before + common.experience, woodcutting.totalExperience, 1e-6)
        // With three logs, the first chop removed y + 2 and these two remove y + 1 and then the
        // last one, which turns into a sapling at pos.
        repeat(2) { breakBlock(pos, ItemStack(ItemLibrary.Metal.bronze.hatchet)) }
        assertEquals(common.sapling, level.m_8055_(pos).m_60734_())
    }

    @Test
    fun `a tree cannot be chopped with a full inventory, and the client says so`() {
        val pos = BlockPos(50, 64, 54)
        val (clientLevel, local) = client()
        clientLevel.m_7731_(pos, ItemLibrary.Wood.common.generatedLog.m_49966_(), 3)
        // Fills all 36 main slots of the client's copy with stacks of 64 essence, leaving no empty
        // main slot.
        repeat(36) { local.inventory.setItem(it, ItemStack(ItemLibrary.runeEssence.get(), 64)) }

        // A full inventory must give exactly -1, not just any value of zero or less.
        assertEquals(-1f, clientLevel.m_8055_(pos).getDestroyProgress(local, clientLevel, pos))
        assertEquals("info.inventory.full", lastMessageKey(local))
    }

    @Test
    fun `picking fruit leaves gives the fruit for Farming experience, and the picked leaves regrow on random ticks`() {
        val apple = ItemLibrary.Fruit.apple
        val pos = BlockPos(60, 64, 60)
        level.m_7731_(pos, apple.plants.full.get().m_49966_(), 3)
        val farming = player.rsmc.skills[Skills.FARMING]
        val before = farming.totalExperience
        // Counted first because the shared player may already hold apples.
        val applesBefore = inventory.getCount(ItemStack(apple.harvest))

        // Picking is a use of the full leaves block by the player with an empty main hand.
        val result = apple.plants.full.get().m_6227_(level.m_8055_(pos), level, pos, player, InteractionHand.MAIN_HAND, hit(pos))

        assertEquals(InteractionResult.SUCCESS, result)
        assertEquals(apple.plants.picked.get(), level.m_8055_(pos).m_60734_())
        val picked = inventory.getCount(ItemStack(apple.harvest)) - applesBefore
        assertTrue(picked > 0)
        // Farming experience is half the fruit's experience per fruit picked, e.g. 4 apples give 2
        // × apple.experience.
        assertEquals(before + picked * apple.experience / 2, farming.totalExperience, 1e-6)
        var ticks = 0
        // Ticks until the leaves are full again, capped at 200,000 so that regrowth which never
        // happens ends the loop and fails the next assertion.
        while (level.m_8055_(pos).m_60734_() != apple.plants.full.get() && ticks++ < 200_000) level.tick()
        assertEquals(apple.plants.full.get(), level.m_8055_(pos).m_60734_())
    }

    @Test
    fun `harvesting a crop or a seaweed drops a harvest per compost life for Farming experience`() {
        val flax = ItemLibrary.Crop.flax
        val seaweed = ItemLibrary.seaweed
        val pos = BlockPos(70, 64, 70)
        val sea = BlockPos(70, 64, 76)
        level.m_7731_(pos, flax.plant.m_49966_(), 3)
        level.m_7731_(sea, seaweed.plant.m_49966_(), 3)
        // Farming is then raised only up to the seaweed's level; coerceAtLeast(0.0) keeps a player
        // already above it from being given negative experience.
        val farming = player.rsmc.skills[Skills.FARMING]
        // seaweed needs Farming 10
        farming.addXP((SkillInstance.getExpForLevel(seaweed.level) - farming.totalExperience).coerceAtLeast(0.0), player)
        val before = farming.totalExperience

        // No tool: breakBlock's default empty stack.
        assertTrue(breakBlock(pos))
        assertTrue(breakBlock(sea))

        assertTrue(level.m_8055_(pos).isAir)
        // Harvested seaweed leaves water behind, while the flax spot becomes air.
        assertEquals(Blocks.WATER, level.m_8055_(sea).m_60734_())
        val harvested = dropped(pos, flax.harvest)
        val weeds = dropped(sea, seaweed.harvest)
        // At least three of each is the smallest harvest the test accepts.
        assertTrue(harvested >= 3 && weeds >= 3)
        // Each plant gives its experience once more than its harvested count, e.g. 3 flax and 4
        // seaweed give 4 × flax.experience + 5 × seaweed.experience.
        assertEquals(before + flax.experience * (1 + harvested) + seaweed.experience * (1 + weeds), farming.totalExperience, 1e-6)
    }

    @Test
    fun `an abyss obstacle rolls the player's skill, a failed roll tells so and a passed one lets him through`() {
        // A fresh ServerLevel under the dungeon/abyss key, kept apart from the overworld the other
        // tests use.
        val abyss = ServerLevel(game.server, ResourceKey.create(Registry.f_122819_, ResourceLocation("rsmc", "dungeon/abyss")))
        val gap = ItemLibrary.abyssalGap.get()
        val pos = BlockPos(5, 64, 5)
        abyss.m_7731_(pos, gap.m_49966_(), 3)
        // The pass chance is the effective Agility level over 100, e.g. level 30 gives 0.3.
        val chance = player.rsmc.skills[Skills.AGILITY].effectiveLevel / 100.0
        // The player starts two blocks south of the gap, at z 3 against the gap's 5.
        player.moveTo(5.0, 64.0, 3.0, 0f, 0f)

        // The first seed from which java.util.Random's first nextDouble is at least the chance
        // gives a failing roll.
        player.m_21187_().setSeed((0L..10_000L).first { Random(it).nextDouble() >= chance })
        gap.m_6227_(abyss.m_8055_(pos), abyss, pos, player, InteractionHand.MAIN_HAND, hit(pos))
        assertEquals("info.abyss.obstacle.gap", lastMessageKey(player))
        // A failed roll leaves the player where he stood.
        assertEquals(3.0, player.z)

        level.setGameTime(level.gameTime + 40)
        // Then the first seed that gives a roll below the chance, a pass; the wider range leaves
        // room for a small chance.
        player.m_21187_().setSeed((0L..100_000L).first { Random(it).nextDouble() < chance })
        gap.m_6227_(abyss.m_8055_(pos), abyss, pos, player, InteractionHand.MAIN_HAND, hit(pos))
        // A pass moves the player to (0, 65, 0).
        assertEquals(Vec3(0.0, 65.0, 0.0), player.position())
    }

    @Test
    fun `a boil in the abyss is only burnt with a tinderbox, another item does nothing`() {
        val abyss = ServerLevel(game.server, ResourceKey.create(Registry.f_122819_, ResourceLocation("rsmc", "dungeon/abyss")))
        val boil = ItemLibrary.abyssalBoil.get()
        val pos = BlockPos(5, 64, 9)
        abyss.m_7731_(pos, boil.m_49966_(), 3)
        player.moveTo(5.0, 64.0, 7.0, 0f, 0f)
        val messages = player.receivedMessages.size
        // The held item is a pickaxe, not a tinderbox.
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack(ItemLibrary.Metal.bronze.pickaxe))
        level.setGameTime(level.gameTime + 40)

        boil.m_6227_(abyss.m_8055_(pos), abyss, pos, player, InteractionHand.MAIN_HAND, hit(pos))

        // No new message and an unchanged position show that the use did nothing.
        assertEquals(messages, player.receivedMessages.size)
        assertEquals(Vec3(5.0, 64.0, 7.0), player.position())
    }

    // A level of one biome with water under the player, who looks down at it
    private fun fishingSpot(biome: ResourceKey<Biome>): ServerLevel {
        // A new ServerLevel under the overworld key, set to a single biome so the water lies in
        // that biome.
        val spot = ServerLevel(game.server, Level.OVERWORLD).apply { setBiome(biome) }
        // Water at y 63, right below the player's feet at y 64.
        spot.m_7731_(BlockPos(80, 63, 80), Blocks.WATER.m_49966_(), 3)
        // Pitch 90 turns the player to look straight down at the water.
        player.moveTo(80.5, 64.0, 80.5, 0f, 90f)
        return spot
    }

    @Test
    fun `casting a small net into ocean water catches shrimp for Fishing experience`() {
        val shrimp = ItemLibrary.Fish.shrimp
        val net = ItemLibrary.smallFishingNet.get()
        val sea = fishingSpot(Biomes.f_48174_)
        val fishing = player.rsmc.skills[Skills.FISHING]
        val before = fishing.totalExperience
        // Counted first because the shared player may already hold shrimp.
        val shrimpBefore = inventory.getCount(ItemStack(shrimp.raw))
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack(net))
        level.f_46441_.setSeed(7)

        // Twenty casts, each after moving overworld time on by 200 ticks, so that at least one
        // catch is expected.
        repeat(20) {
            level.setGameTime(level.gameTime + 200)
            net.use(sea, player, InteractionHand.MAIN_HAND)
        }

        val caught = inventory.getCount(ItemStack(shrimp.raw)) - shrimpBefore
        assertTrue(caught > 0)
        // Each shrimp gives shrimp.experience, e.g. 3 caught give 3 × shrimp.experience.
        assertEquals(before + caught * shrimp.experience, fishing.totalExperience, 1e-6)
    }

    @Test
    fun `a small net cast into water away from the sea is refused with a message`() {
        val net = ItemLibrary.smallFishingNet.get()
        // The same spot setup, but in plains, where the net is refused.
        val pond = fishingSpot(Biomes.PLAINS)
        val fishing = player.rsmc.skills[Skills.FISHING]
        val before = fishing.totalExperience
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack(net))
        level.setGameTime(level.gameTime + 200)

        net.use(pond, player, InteractionHand.MAIN_HAND)

        // The refusal shows as the message key and leaves Fishing experience unchanged.
        assertEquals("info.fishing.cant_use_here", lastMessageKey(player))
        assertEquals(before, fishing.totalExperience)
    }

    @Test
    fun `using rune essence on an altar binds it into runes for Runecrafting experience`() {
        val air = ItemLibrary.Rune.air
        val essence = ItemLibrary.runeEssence.get()
        val pos = BlockPos(40, 64, 40)
        level.m_7731_(pos, air.altar.m_49966_(), 3)
        val runecrafting = player.rsmc.skills[Skills.RUNECRAFTING]
        val before = runecrafting.totalExperience
        val runesBefore = inventory.getCount(ItemStack(air.rune))
        // Ten essence in hand; how many were used is read from how many remain afterwards.
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack(essence, 10))
        level.setGameTime(level.gameTime + 1000)

        val result = air.altar.use(level.m_8055_(pos), level, pos, player, InteractionHand.MAIN_HAND, hit(pos))

        assertEquals(InteractionResult.SUCCESS, result)
        // Used essence is 10 minus what remains, e.g. 10 − 0 = 10 when all of it is bound.
        val used = 10 - inventory.getCount(ItemStack(essence))
        assertTrue(used > 0)
        // At least one rune per essence used; more are allowed.
        assertTrue(inventory.getCount(ItemStack(air.rune)) - runesBefore >= used)
        // Experience is air.exp per essence used, not per rune made.
        assertEquals(before + used * air.exp, runecrafting.totalExperience, 1e-6)
    }

    @Test
    fun `an altar above the Runecrafting level refuses the essence with the failure message`() {
        val death = ItemLibrary.Rune.death
        val essence = ItemLibrary.runeEssence.get()
        val pos = BlockPos(40, 64, 44)
        level.m_7731_(pos, death.altar.m_49966_(), 3)
        val runecrafting = player.rsmc.skills[Skills.RUNECRAFTING]
        val before = runecrafting.totalExperience
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack(essence, 10))
        val (clientLevel, local) = client()
        local.m_21008_(InteractionHand.MAIN_HAND, ItemStack(essence, 10))

        // Server side: the death altar refuses the shared player, whose Runecrafting level is
        // below its requirement.
        assertEquals(InteractionResult.FAIL, death.altar.use(level.m_8055_(pos), level, pos, player, InteractionHand.MAIN_HAND, hit(pos)))
        // Client side: the same use on the client level with a state built from the block; the
        // failure message is sent to the local player here.
        assertEquals(InteractionResult.FAIL, death.altar.use(death.altar.m_49966_(), clientLevel, pos, local, InteractionHand.MAIN_HAND, hit(pos)))

        assertEquals("info.skill.failed_requirement", lastMessageKey(local))
        // All ten essence are still in the inventory.
        assertEquals(10, inventory.getCount(ItemStack(essence)))
        assertEquals(before, runecrafting.totalExperience)
    }
}
