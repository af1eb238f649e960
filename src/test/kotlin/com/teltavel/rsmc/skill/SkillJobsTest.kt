/*
 * Runs skill activities end to end, each test on a freshly booted game, and checks the experience,
 * items or world changes they produce. The tests cover a Hunter trap in two biomes and a plugin
 * loaded from a zip that adds an agility course and a protected region. They also cover chunk
 * generation of crops and rune altar ruins under config, a compost bin and the farming cycle, and
 * a carpenter table. They work through item use, posted Forge events, block use, plugin loading,
 * chunk generation and server ticks. The station tests move the player next to the station while
 * it works, since the carpenter table's menu closes when the player walks away, and move the
 * player back afterwards.
 */
package com.teltavel.rsmc.skill

import com.teltavel.rsmc.skill.construction.Constructions
import com.teltavel.rsmc.container.ContainerCarpenterTable
import net.minecraft.world.phys.AABB
import net.minecraft.world.entity.item.ItemEntity
import com.teltavel.rsmc.block.tileentity.BlockEntityFarming
import com.teltavel.rsmc.capability.Capabilities
import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.container.ContainerCompostBin
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.item.capability.CompostAttribute
import com.teltavel.rsmc.data.setCooldown
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.plugins.RSMCPlugins
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import com.teltavel.rsmc.world.runecrafting.RuinsLocator
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.world.InteractionHand
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraft.world.item.context.UseOnContext
import net.minecraft.world.level.biome.Biomes
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.phys.BlockHitResult
import net.minecraft.world.phys.Vec3
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.entity.living.LivingEvent
import net.minecraftforge.event.world.BlockEvent
import net.minecraftforge.fml.StandInLauncher
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class SkillJobsTest {
    @Test
    fun `a deadfall trap catches kebbits for Hunter experience where its biome has them, and nothing elsewhere`() {
        val game = StandInLauncher.boot()
        val player = game.player
        val level = game.server.overworld()
        val trap = ItemStack(ItemLibrary.deadfallTrap.get())
        player.m_21008_(InteractionHand.MAIN_HAND, trap)
        val hunter = player.rsmc.skills[Skills.HUNTER]
        // A lambda, so each use gets a new context aimed at the origin block's top face.
        val use = { UseOnContext(player, InteractionHand.MAIN_HAND, BlockHitResult(Vec3.ZERO, Direction.UP, BlockPos.ZERO, false)) }

        // Forty uses with the cooldown reset before each; the assertions need only some of them to
        // catch.
        repeat(40) {
            setCooldown(player, "lastHunterCatch", 0)
            trap.item.onItemUseFirst(trap, use())
        }
        assertTrue(hunter.totalExperience > 0.0)
        assertTrue(PlayerInventoryManager(player).getCount(ItemStack(ItemLibrary.kebbit.raw)) > 0)

        // In this biome a single use, with the cooldown reset, must give no experience; plains is
        // restored afterwards.
        level.setBiome(Biomes.f_48166_)
        val before = hunter.totalExperience
        setCooldown(player, "lastHunterCatch", 0)
        trap.item.onItemUseFirst(trap, use())
        level.setBiome(Biomes.PLAINS)
        assertEquals(before, hunter.totalExperience)
    }

    @Test
    fun `a plugin's agility course and protected region run on the player's variant`() {
        val game = StandInLauncher.boot()
        // The zip is read by RSMCPlugins.load and deleted right after, so a later load does not
        // pick it up again.
        RSMCPlugins.pluginFolder.mkdirs()
        ZipOutputStream(File(RSMCPlugins.pluginFolder, "course.zip").outputStream()).use { out ->
            out.putNextEntry(ZipEntry("plugin.info")); out.write("""{"name": "course"}""".toByteArray())
            // The player variant gets two scripts. One is an agility course from start at x 0 to
            // end at x 20, worth 5 and 50 experience, where end names start as its previous
            // checkpoint. The other is a region from -10 to 10 on x and z whose cobblestone breaks
            // for 17.5 Mining experience at level 1 and drops string.
            out.putNextEntry(ZipEntry("player.json")); out.write("""{"variants": {"player": {"parent": "player", "scripts": {
                "course": {"name": "builtin/mobVariant/AgilityCourse", "properties": {"course": "yard", "checkpoints": [
                    {"name": "start", "position": {"x": 0, "y": 64, "z": 0}, "experience": 5.0},
                    {"name": "end", "position": {"x": 20, "y": 64, "z": 0}, "previous": "start", "experience": 50.0}]}},
                "region": {"name": "builtin/mobVariant/ProtectedRegion", "properties": {
                    "region": {"min": {"x": -10, "y": 0, "z": -10}, "max": {"x": 10, "y": 100, "z": 10}},
                    "breakables": {"minecraft:cobblestone": {"skills": {"mining": {"level": 1, "exp": 17.5}},
                        "drop": {"item": {"id": "minecraft:string"}}}}}}}}}}""".toByteArray())
        }
        RSMCPlugins.load()
        File(RSMCPlugins.pluginFolder, "course.zip").delete()
        val player = game.player
        val level = game.server.overworld()
        val agility = player.rsmc.skills[Skills.AGILITY]

        // Standing at end first must give nothing, since start has not been reached; then start
        // gives 5 and end 50, making the 55 asserted.
        for (x in listOf(20.5, 0.5, 20.5)) {
            player.setPos(x, 64.5, 0.5)
            // The course reads the player's position on the living update event, so one is posted
            // after each move.
            MinecraftForge.EVENT_BUS.post(LivingEvent.LivingUpdateEvent(player))
        }
        assertEquals(55.0, agility.totalExperience, 0.001)

        // Stone and cobblestone both sit inside the region; both breaks are cancelled, but the
        // string count of 1 and at least 17.5 Mining experience must come from the listed
        // cobblestone.
        level.setBlock(BlockPos(1, 64, 1), Blocks.STONE.m_49966_(), 3)
        level.setBlock(BlockPos(2, 64, 1), Blocks.COBBLESTONE.m_49966_(), 3)
        val stone = BlockEvent.BreakEvent(level, BlockPos(1, 64, 1), level.m_8055_(BlockPos(1, 64, 1)), player)
        val coal = BlockEvent.BreakEvent(level, BlockPos(2, 64, 1), level.m_8055_(BlockPos(2, 64, 1)), player)
        MinecraftForge.EVENT_BUS.post(stone)
        MinecraftForge.EVENT_BUS.post(coal)
        assertTrue(stone.isCanceled && coal.isCanceled)
        assertEquals(1, PlayerInventoryManager(player).getCount(ItemStack(Items.STRING)))
        val mining = player.rsmc.skills[Skills.MINING].totalExperience
        assertTrue(mining >= 17.5)

        // Placing a breakable block is refused and gives neither its drop nor experience
        level.setBlock(BlockPos(3, 64, 1), Blocks.COBBLESTONE.m_49966_(), 3)
        // The place event is built directly with cobblestone as the placed block, so the region's
        // rule is checked without a real placement.
        val place = BlockEvent.EntityPlaceEvent(level, BlockPos(3, 64, 1), Blocks.COBBLESTONE.m_49966_(), Blocks.STONE.m_49966_(), player)
        MinecraftForge.EVENT_BUS.post(place)
        assertTrue(place.isCanceled)
        assertEquals(1, PlayerInventoryManager(player).getCount(ItemStack(Items.STRING)))
        assertEquals(mining, player.rsmc.skills[Skills.MINING].totalExperience)
    }

    @Test
    fun `generating chunks puts wild crops, and rune altar ruins the locator finds only when the config enables them`() {
        val level = StandInLauncher.boot().server.overworld()
        // Grass at y 63 for x 1600 to 1631 and z 0 to 15 covers exactly chunks 100 and 101 on x
        // (1600 shr 4 is 100, 1631 shr 4 is 101), giving each generated chunk ground for crops.
        val ground = (1600 until 1632).flatMap { x -> (0 until 16).map { z -> BlockPos(x, 63, z) } }
        ground.forEach { level.setBlock(it, Blocks.GRASS_BLOCK.m_49966_(), 3) }
        // A ruins chance of 1 with ruins disabled must still leave every ruins list empty after
        // chunk 100 is generated.
        RSMCConfig.runeRuinsChance.set(1)
        RSMCConfig.enableRuneAltarRuins.set(false)
        level.generateChunk(100, 0)
        assertTrue(RuinsLocator.getRuins(level)!!.values.all { it.isEmpty() })

        RSMCConfig.enableRuneAltarRuins.set(true)
        // With ruins enabled, chunk 101 must get wild crops above the grass and exactly one ruins
        // type with exactly one position.
        level.generateChunk(101, 0)
        val crops = ItemLibrary.Crop.map { it.plant }
        assertTrue(ground.any { level.getBlockState(it.above()).block in crops })
        val (ruins, positions) = RuinsLocator.getRuins(level)!!.entries.single { it.value.isNotEmpty() }
        // Exactly one rune must own those ruins; the locator, searching from the origin, must
        // return that one position, which lies in chunk 101.
        val rune = ItemLibrary.Rune.single { it.ruins == ruins }
        assertEquals(positions.single(), RuinsLocator.findNearestRuins(rune, level, BlockPos.ZERO))
        assertEquals(101, positions.single().x shr 4)
    }

    @Test
    fun `a compost bin with its points allocated turns waste and a bucket into compost while its menu is open`() {
        val game = StandInLauncher.boot()
        val player = game.player
        val level = game.server.overworld()
        val pos = BlockPos(5, 64, 5)
        val home = player.position()
        player.setPos(Vec3.atCenterOf(pos.above())) // the menu works only near the bin
        level.setBlock(pos, ItemLibrary.Wood.common.bin.m_49966_(), 3)
        level.m_8055_(pos).use(level, player, InteractionHand.MAIN_HAND, BlockHitResult(Vec3.ZERO, Direction.UP, pos, false))
        val menu = player.containerMenu as ContainerCompostBin
        val farming = player.rsmc.skills[Skills.FARMING]
        val before = farming.totalExperience

        // Each of the maxPoints calls passes the id ordinal times 2 plus 1 for extraLives, e.g. 3
        // for ordinal 1; once they are all made, the call for diseaseResistance must return false.
        repeat(menu.maxPoints) { menu.m_6366_(player, CompostAttribute.extraLives.ordinal * 2 + 1) }
        assertFalse(menu.m_6366_(player, CompostAttribute.diseaseResistance.ordinal * 2 + 1))
        // Two rotten flesh in the first slot and a bucket in the second; after 600 ticks one flesh
        // must remain, one compost bucket must reach the player and Farming must rise by exactly
        // 10.
        menu.slots[0].set(ItemStack(Items.ROTTEN_FLESH, 2))
        menu.slots[1].set(ItemStack(Items.BUCKET))
        repeat(600) { game.server.tickServer() }
        player.containerMenu = null
        player.setPos(home)

        assertEquals(1, PlayerInventoryManager(player).getCount(ItemStack(ItemLibrary.compostBucket)))
        assertEquals(1, menu.slots[0].item.count)
        assertEquals(10.0, farming.totalExperience - before, 0.001)
    }

    @Test
    fun `a seed planted on compost grows into its crop, whose harvest has the compost's extra lives and gives the soil back`() {
        val game = StandInLauncher.boot()
        val player = game.player
        val level = game.server.overworld()
        val flax = ItemLibrary.Crop.flax
        val soil = BlockPos(12, 63, 12)
        val crop = soil.above()
        level.setBlock(soil, Blocks.DIRT.m_49966_(), 3)
        val bucket = ItemStack(ItemLibrary.compostBucket)
        // The compost gets 3 extra lives; the harvest check below expects at least 6 flax from the
        // grown crop.
        Capabilities.compost.getFor(bucket)!!.attributes[CompostAttribute.extraLives] = 3
        val farming = player.rsmc.skills[Skills.FARMING]
        val before = farming.totalExperience
        val use = { stack: ItemStack -> stack.item.onItemUseFirst(stack, UseOnContext(player, InteractionHand.MAIN_HAND, BlockHitResult(Vec3.ZERO, Direction.UP, soil, false))) }

        // Compost is used on the soil before the seed, and planting must give Farming experience.
        use(bucket)
        use(ItemStack(flax.seed))
        assertTrue(farming.totalExperience > before)
        val farm = level.m_7702_(crop) as BlockEntityFarming
        // The offset is the plant data's timer times its growth maximum, e.g. a timer of 100 and a
        // maximum of 4 give 400; after one server tick the block above the soil must be the flax
        // plant.
        farm.addTimeOffset(flax.plantData.timer * flax.plantData.growthMax)
        game.server.tickServer()
        assertEquals(flax.plant, level.m_8055_(crop).m_60734_())

        // The crop's state is saved before the block is removed and passed to the block's call on
        // the next line, with no block entity and an empty stack.
        val state = level.m_8055_(crop)
        level.removeBlock(crop, false)
        state.m_60734_().m_6240_(level, player, crop, state, null, ItemStack.EMPTY)
        // Flax item entities within two blocks of the crop are summed; at least 6 are expected,
        // and the soil must be dirt again.
        val harvested = level.getEntitiesOfClass(ItemEntity::class.java, AABB(crop).inflate(2.0))
            .filter { it.item.item == flax.harvest }.sumOf { it.item.count }
        assertTrue(harvested >= 6, "harvests: $harvested")
        assertEquals(Blocks.DIRT, level.m_8055_(soil).m_60734_())
    }

    @Test
    fun `the carpenter table builds a gem storage prefab from the mod's own recipe once it holds the nails its nail power needs`() {
        val game = StandInLauncher.boot()
        val player = game.player
        val level = game.server.overworld()
        val jade = ItemLibrary.Gem.jade
        val nails = ItemLibrary.Metal.bronze.nails
        val pos = BlockPos(16, 64, 16)
        level.setBlock(pos, ItemLibrary.carpenterTable.get().m_49966_(), 3)
        val home = player.position()
        // Opening first moves the player above the table, and the later walk away shows the menu
        // closes when the player is far from it.
        val open = { player.setPos(Vec3.atCenterOf(pos.above())); level.m_8055_(pos).use(level, player, InteractionHand.MAIN_HAND, BlockHitResult(Vec3.ZERO, Direction.UP, pos, false)) }
        open()
        val menu = player.containerMenu as ContainerCarpenterTable
        val construction = player.rsmc.skills[Skills.CONSTRUCTION]
        val before = construction.totalExperience
        // How many bronze nails the jade storage recipe needs; !! fails the test if either lookup
        // gives null.
        val nailCount = Constructions[jade.storage.asItem()]!!.getNailCount(nails)!!

        (0 until 9).forEach { menu.slots[it].set(ItemStack(jade.gem)) }
        // One nail short, so twenty ticks must build nothing.
        menu.slots[9].set(ItemStack(nails, nailCount - 1))
        repeat(20) { game.server.tickServer() }
        assertEquals(0, PlayerInventoryManager(player).getCount(ItemStack(jade.storage)))

        // The last nail goes in slot 10, so slots 9 and 10 together hold nailCount, e.g. 3 and 1
        // when 4 are needed; both being emptied at the end shows nails are taken from both.
        menu.slots[10].set(ItemStack(nails, 1))
        player.setPos(Vec3.atCenterOf(pos.offset(0, 0, 20))) // walking away closes the menu: the table stops
        // Twenty ticks away from the table must close the menu and still build nothing.
        repeat(20) { game.server.tickServer() }
        assertEquals(null, player.containerMenu)
        assertEquals(0, PlayerInventoryManager(player).getCount(ItemStack(jade.storage)))
        open()
        // After reopening, twenty ticks must build one storage block into the player's inventory
        // and give Construction experience.
        repeat(20) { game.server.tickServer() }
        player.containerMenu = null
        player.setPos(home)
        assertEquals(1, PlayerInventoryManager(player).getCount(ItemStack(jade.storage)))
        assertEquals(listOf(0, 0, 0), listOf(menu.slots[0], menu.slots[9], menu.slots[10]).map { it.item.count })
        assertTrue(construction.totalExperience > before)
    }
}
