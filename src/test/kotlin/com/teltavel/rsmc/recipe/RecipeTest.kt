/*
 * Tests crafting through station menus, item-on-item combinations, fire cooking, the potion
 * crucible, the inventory's crafting menu and the charming table, each for a booted player.
 * Station places a block, uses it and opens its menu, and the grid is filled through the menu's
 * slots. The output slot then shows the result looked up for the grid, and work ticks the
 * station's updateInstance until the craft completes, after which the results land in the player's
 * inventory. Plugin zips for a shaped recipe and a cooking recipe are written, loaded with
 * RSMCPlugins.load() and deleted straight after. Tests that boost a skill clear the boost before
 * they finish.
 */
package com.teltavel.rsmc.recipe

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.block.tileentity.BlockEntityCharmingTable
import com.teltavel.rsmc.block.tileentity.BlockEntityPotionCrucible
import com.teltavel.rsmc.block.tileentity.BlockEntityStandardGrid
import com.teltavel.rsmc.container.ContainerCharmingTable
import com.teltavel.rsmc.container.ContainerCrucible
import com.teltavel.rsmc.container.ContainerGridUtility
import com.teltavel.rsmc.container.ContainerMobileCrafting
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.item.ItemBanknote
import com.teltavel.rsmc.item.ItemJewelry
import com.teltavel.rsmc.item.ItemPotion
import com.teltavel.rsmc.item.color
import com.teltavel.rsmc.item.getCharm
import com.teltavel.rsmc.item.trim
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.charm.Charms
import com.teltavel.rsmc.packets.OpenMobileCraftingMessage
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.plugins.RSMCPlugins
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.recipes.BuiltinCombinationRecipes
import com.teltavel.rsmc.recipe.grid.Recipes
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.guide.RecipeGuide
import com.teltavel.rsmc.skill.guide.plugin.Guides
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraft.world.level.ItemLike
import net.minecraft.world.level.block.Block
import net.minecraft.world.phys.BlockHitResult
import net.minecraft.world.phys.Vec3
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.entity.player.PlayerInteractEvent
import net.minecraftforge.fml.StandInLauncher
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class RecipeTest {
    // Places the station, uses it and opens its menu as the server does; the grid is filled through the menu's slots
    private class Station(val player: Player, block: Block) {
        /**
         * Every Station is placed at the same position, which is why init removes any block
         * already there.
         */
        val pos = BlockPos(2, 64, 2)
        val station: BlockEntityStandardGrid
        val menu: ContainerGridUtility

        init {
            val level = player.f_19853_
            // Clearing the inventory here means the counts in a test cover only the crafts made
            // since this Station was built.
            player.inventory.clearContent()
            level.removeBlock(pos, false) // a fresh station each time
            level.setBlock(pos, block.defaultBlockState(), 3)
            block.defaultBlockState().use(level, player, InteractionHand.MAIN_HAND, BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false))
            station = level.getBlockEntity(pos) as BlockEntityStandardGrid
            menu = station.m_7208_(1, player.inventory, player) as ContainerGridUtility
        }

        /**
         * The position in the argument list is the slot index. A null leaves that slot as it is,
         * so gaps in a shape are passed as null.
         */
        fun put(vararg stacks: ItemStack?) = stacks.forEachIndexed { i, stack -> stack?.let { menu.m_38853_(i).m_5852_(it) } }
        /**
         * The grid slots come first, 0 to gridSize² − 1, so the output slot's index is gridSize².
         * For a 3 × 3 grid that is slot 9.
         */
        val output: ItemStack get() = menu.m_38853_(menu.gridSize * menu.gridSize).m_7993_()
        fun grid(i: Int): ItemStack = menu.m_38853_(i).m_7993_()

        // Adds progress one tick at a time through the station's updateInstance until the craft completes
        // (as the server's tick does while the player has the station's menu open)
        fun work(maxTicks: Int = 1000): Int {
            val data = station.getInstanceData(player)
            // Each tick adds 1 progress, so the tick returned equals the progress the craft needs.
            // -1 means no completion within maxTicks.
            for (tick in 1..maxTicks) if (station.updateInstance(data, player.f_19853_, player, 1)) return tick
            return -1
        }
    }

    @Test
    fun `smelting copper and tin ore in the smelter gives a bronze bar after the recipe's progress, with Smithing experience`() {
        val player = StandInLauncher.boot().player
        val smelter = Station(player, ItemLibrary.smelter.get())
        val smithing = player.rsmc.skills[Skills.SMITHING]
        val before = smithing.totalExperience

        smelter.put(ItemStack(ItemLibrary.Ore.copper.item), ItemStack(ItemLibrary.Ore.tin.item))

        assertEquals(ItemLibrary.Metal.bronze.bar, smelter.output.item)
        // The required progress is read from this player's instance data before any work is done.
        val required = smelter.station.getInstanceData(player).getRequiredProgress().toInt()
        assertTrue(required > 1)
        // At 1 progress per tick, work() must finish on exactly the required tick.
        assertEquals(required, smelter.work())
        assertEquals(1, PlayerInventoryManager(player).getCount(ItemStack(ItemLibrary.Metal.bronze.bar)))
        // Grid slots 0 and 1 and the output are all empty, so both ores were used up by the one
        // bar.
        assertTrue(smelter.grid(0).isEmpty && smelter.grid(1).isEmpty && smelter.output.isEmpty)
        assertTrue(smithing.totalExperience > before)
    }

    @Test
    fun `eight bronze bars in a chestplate shape at the anvil make a bronze chestplate once Smithing is high enough`() {
        val player = StandInLauncher.boot().player
        val anvil = Station(player, ItemLibrary.anvil.get())
        val smithing = player.rsmc.skills[Skills.SMITHING]
        val bar = ItemLibrary.Metal.bronze.bar
        // Each 'i' is a bar. The top row "i i" leaves slot 1 empty, making 8 bars in total.
        val shape = "i i" + "iii" + "iii"

        // The shape string is mapped character by character to slots 0 to 8.
        anvil.put(*shape.map { if (it == 'i') ItemStack(bar) else null }.toTypedArray())
        assertTrue(anvil.output.isEmpty) // level 1 is too low: no result shown

        smithing.boostLevel(19) // level 20 for a bronze chestplate
        val before = smithing.totalExperience
        anvil.put(ItemStack(bar)) // any slot change looks the recipe up again
        assertEquals(ItemLibrary.Metal.bronze.chestplate, anvil.output.item)
        assertTrue(anvil.work() > 0)
        assertEquals(1, PlayerInventoryManager(player).getCount(ItemStack(ItemLibrary.Metal.bronze.chestplate)))
        assertTrue((0 until 9).all { anvil.grid(it).isEmpty })
        assertTrue(smithing.totalExperience > before)
        // The boost is cleared so later tests start from the player's own Smithing level.
        smithing.clearBoost()
    }

    @Test
    fun `a worn bronze chestplate and a bar at the anvil give the chestplate back repaired`() {
        val player = StandInLauncher.boot().player
        val anvil = Station(player, ItemLibrary.anvil.get())
        val bronze = ItemLibrary.Metal.bronze
        // The chestplate is set to half of its maximum damage.
        val worn = ItemStack(bronze.chestplate).apply { damageValue = maxDamage / 2 }

        anvil.put(worn, ItemStack(bronze.bar))
        assertEquals(bronze.chestplate, anvil.output.item)
        assertTrue(anvil.work() > 0)
        // single() requires exactly one chestplate in slots 0 to 35.
        val repaired = (0 until 36).map { player.inventory.getItem(it) }.single { it.item == bronze.chestplate }
        assertTrue(repaired.damageValue < worn.damageValue)

        // Scrap beside more bars than needed makes up what the bars used leave: the half-worn chestplate's 397 units
        // take three bars and 97 scrap, and the other two bars and 3 scrap come back
        val scrapped = Station(player, ItemLibrary.anvil.get())
        // The layout is the chestplate in slot 0, bars in slots 1 to 5, and 64 and 36 scrap in
        // slots 6 and 7, for 100 scrap in all. That leaves 100 − 97 = 3 scrap and 5 − 3 = 2 bars
        // to come back, and this new Station cleared the inventory first.
        scrapped.put(ItemStack(bronze.chestplate).apply { damageValue = maxDamage / 2 }, *Array(5) { ItemStack(bronze.bar) }, ItemStack(bronze.scrap, 64), ItemStack(bronze.scrap, 36))
        assertTrue(scrapped.work() > 0)
        val inventory = PlayerInventoryManager(player)
        assertEquals(listOf(3, 2), listOf(inventory.getCount(ItemStack(bronze.scrap)), inventory.getCount(ItemStack(bronze.bar))))
    }

    @Test
    fun `a bar trims leather armour in its colour at the anvil and the trimmed piece alone loses it again`() {
        val player = StandInLauncher.boot().player
        val anvil = Station(player, ItemLibrary.anvil.get())
        val bronze = ItemLibrary.Metal.bronze
        val body = ItemLibrary.Leather.common.chest
        // Lists the leather bodies in slots 0 to 35, in slot order.
        fun bodies(player: Player) = (0 until 36).map { player.inventory.getItem(it) }.filter { it.item == body }

        anvil.put(ItemStack(body), ItemStack(bronze.bar))
        assertTrue(anvil.work() > 0)
        val trimmed = bodies(player).single()
        assertEquals(bronze.color, trimmed.trim?.color)

        // The trimmed body stays in the inventory and a copy goes into the grid alone. The list
        // then holds the original's bronze trim in its earlier slot, followed by the untrimmed
        // result.
        anvil.put(trimmed.copy())
        assertTrue(anvil.work() > 0)
        assertEquals(listOf(bronze.color, null), bodies(player).map { it.trim?.color })
    }

    @Test
    fun `the artisan table makes leather gloves from a shape, a god book from pages in any slots and leather from scrap`() {
        val player = StandInLauncher.boot().player
        val table = Station(player, ItemLibrary.artisanTable.get())
        val inventory = PlayerInventoryManager(player)
        val leather = ItemLibrary.Leather.common
        val god = ItemLibrary.God.saradomin
        val crafting = player.rsmc.skills[Skills.CRAFTING]
        val before = crafting.totalExperience

        // The two leathers sit in slots 3 and 5, the ends of the middle row.
        table.put(null, null, null, ItemStack(leather.leather), null, ItemStack(leather.leather))
        assertEquals(leather.armorSet.gloves, table.output.item)
        assertTrue(table.work() > 0)
        assertTrue(crafting.totalExperience > before)

        // The four pages sit in scattered slots 1, 2, 6 and 8, so the match cannot depend on their
        // positions.
        table.put(null, ItemStack(god.page), ItemStack(god.page), null, null, null, ItemStack(god.page), null, ItemStack(god.page))
        assertTrue(table.work() > 0)

        // 128 scrap in slots 4 and 5.
        table.put(null, null, null, null, ItemStack(leather.scrap, 64), ItemStack(leather.scrap, 64))
        assertTrue(table.work() > 0)

        assertEquals(1, inventory.getCount(ItemStack(leather.armorSet.gloves)))
        assertEquals(1, inventory.getCount(ItemStack(god.book)))
        assertEquals(1, inventory.getCount(ItemStack(leather.leather)))
        // 128 − 28 = 100 scrap made one leather. The same Station serves all three crafts, so all
        // three results stay in the inventory.
        assertEquals(28, inventory.getCount(ItemStack(leather.scrap)))
        assertTrue((0 until 9).all { table.grid(it).isEmpty })
    }

    @Test
    fun `the artisan table makes an anvil from a ring of bronze bars and a compost bin from a ring of its planks while serverBlockCrafting is on`() {
        val player = StandInLauncher.boot().player
        val table = Station(player, ItemLibrary.artisanTable.get())
        // "mmmm mmmm" places the item in eight slots around an empty centre slot 4.
        val ring = { item: ItemLike -> table.put(*"mmmm mmmm".map { if (it == 'm') ItemStack(item) else null }.toTypedArray()) }
        val maple = ItemLibrary.Wood.maple

        // The setting is switched off first, so the empty output shows the recipe is refused. It
        // is then left on.
        RSMCConfig.serverBlockCrafting.set(false)
        ring(ItemLibrary.Metal.bronze.bar)
        val refused = table.output.isEmpty
        RSMCConfig.serverBlockCrafting.set(true)
        ring(ItemLibrary.Metal.bronze.bar) // any slot change looks the recipe up again
        assertTrue(refused)
        assertTrue(table.work() > 0)
        ring(maple.planks)
        assertTrue(table.work() > 0)
        ring(ItemLibrary.VanillaWood.first().planks) // the artisan table is made at the game's crafting table, not at itself
        assertTrue(table.output.isEmpty)
        val inventory = PlayerInventoryManager(player)
        assertEquals(1, inventory.getCount(ItemStack(ItemLibrary.anvil.get())))
        assertEquals(1, inventory.getCount(ItemStack(maple.bin)))
        assertEquals(RecipeType.MOBILE, Recipes[maple.bin.asItem().registryName.toString()]?.recipeType) // the knife's bin stays
    }

    @Test
    fun `the artisan table's recipe for the game's crafting table is its guide's grid`() {
        StandInLauncher.boot()
        // Reads the recipe JSON from the test classpath's resources.
        val json = javaClass.getResourceAsStream("/data/rsmc/recipes/artisan_table.json")!!.reader().use { JsonParser.parseReader(it).asJsonObject }
        // items() flattens nested arrays into one list of item ids, and a single object gives its
        // "item" id.
        fun items(e: JsonElement): List<String> = if (e.isJsonArray) e.asJsonArray.flatMap(::items) else listOf(e.asJsonObject["item"].asString)
        val pattern = json.getAsJsonArray("pattern").map { it.asString }
        val guide = Guides["artisanTableCrafting"] as RecipeGuide

        assertEquals("minecraft:crafting_shaped", json["type"].asString)
        // The pattern must have one row per guide row, and each row must be as long as the guide
        // has columns.
        assertEquals(List(guide.size.rows) { guide.size.columns }, pattern.map { it.length })
        assertEquals(guide.inputs.map { slot -> slot.map { it.item.registryName.toString() } },
            pattern.flatMap { row -> row.map { items(json.getAsJsonObject("key")[it.toString()]) } })
        assertEquals(ItemLibrary.artisanTable.get().asItem().registryName.toString(), items(json["result"]).single())
    }

    @Test
    fun `a shaped artisan recipe from a plugin zip loads and crafts at the table`() {
        val player = StandInLauncher.boot().player
        val bronze = ItemLibrary.Metal.bronze
        val file = File(RSMCPlugins.pluginFolder.apply { mkdirs() }, "nails.zip")
        ZipOutputStream(file.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("plugin.info"))
            zip.write("""{"name": "nails"}""".toByteArray())
            zip.putNextEntry(ZipEntry("recipes.json"))
            // The rows "b b" and " b " land in grid rows two and three, slots 3, 5 and 7, so the
            // shaped recipe must match even when shifted down a row. It yields 3 nails for 5
            // progress and 30 Crafting experience.
            zip.write("""{"recipes": {"plugin_nails": {"type": "ARTISAN", "skills": {"crafting": {"level": 1, "exp": 30.0}},
                "mainScript": {"name": "builtin/recipe/Shaped", "properties": {"items": {"b": {"items": ["${bronze.bar.registryName}"]}},
                "rows": ["b b", " b "], "output": [{"id": "${bronze.nails.registryName}", "size": 3}], "progress": 5}}}}}""".toByteArray())
        }
        RSMCPlugins.load()
        file.delete() // other tests' loads do without it
        val table = Station(player, ItemLibrary.artisanTable.get())
        val crafting = player.rsmc.skills[Skills.CRAFTING]
        val before = crafting.totalExperience

        table.put(null, null, null, ItemStack(bronze.bar), null, ItemStack(bronze.bar), null, ItemStack(bronze.bar), null)

        // Comparing toString() checks the count of 3 as well as the item.
        assertEquals(ItemStack(bronze.nails, 3).toString(), table.output.toString())
        // Progress 5 at 1 per tick completes on exactly the fifth tick.
        assertEquals(5, table.work())
        assertEquals(3, PlayerInventoryManager(player).getCount(ItemStack(bronze.nails)))
        assertEquals(30.0, crafting.totalExperience - before)
    }

    @Test
    fun `a grid that matches no recipe shows no output and working it consumes nothing`() {
        val player = StandInLauncher.boot().player
        val smelter = Station(player, ItemLibrary.smelter.get())

        smelter.put(ItemStack(ItemLibrary.Ore.copper.item), ItemStack(ItemLibrary.Leather.common.leather))

        assertTrue(smelter.output.isEmpty)
        // 100 ticks without completing give -1, and the grid and inventory checks show nothing was
        // taken.
        assertEquals(-1, smelter.work(100))
        assertEquals(ItemLibrary.Ore.copper.item, smelter.grid(0).item)
        assertEquals(ItemLibrary.Leather.common.leather, smelter.grid(1).item)
        assertTrue((0 until 36).all { player.inventory.getItem(it).isEmpty })
    }

    @Test
    fun `using one item on another combines them - an onion in a vial, notepaper on bars and a chisel on armour`() {
        val player = StandInLauncher.boot().player
        player.inventory.clearContent()
        val inventory = PlayerInventoryManager(player)
        val bronze = ItemLibrary.Metal.bronze
        // use() puts the active item in the main hand and the passive one in the off hand, then
        // posts a RightClickItem event for the main hand.
        fun use(active: ItemStack, passive: ItemStack) {
            player.m_21008_(InteractionHand.MAIN_HAND, active)
            player.m_21008_(InteractionHand.OFF_HAND, passive)
            MinecraftForge.EVENT_BUS.post(PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND))
        }

        use(ItemStack(ItemLibrary.Crop.onion.harvest), ItemStack(ItemLibrary.vialOfWater.get()))
        assertTrue(player.offhandItem.isEmpty && player.mainHandItem.isEmpty)
        // The predicate counts the three-dose potion whatever its tag holds.
        assertEquals(1, inventory.getCount { it.item == ItemLibrary.Potion.dose3.get() })

        use(ItemStack(ItemLibrary.magicNotepaper.get(), 10), ItemStack(bronze.bar, 4))
        // Ten notepaper on 4 bars uses 4, leaving 6 in the main hand.
        assertEquals(6, player.mainHandItem.count)
        assertTrue(player.offhandItem.isEmpty)
        val note = (0 until 36).map { player.inventory.getItem(it) }.single { it.item == ItemLibrary.banknote.get() }
        assertEquals(4, note.count)
        assertEquals(bronze.bar, ItemBanknote.getHeldItem(note).item)

        use(ItemStack(ItemLibrary.chisel.get()), ItemStack(bronze.chestplate))
        assertEquals(ItemLibrary.chisel.get(), player.mainHandItem.item) // the tool is kept
        assertTrue(player.offhandItem.isEmpty)
        // A chestplate takes 8 bars, so chiselling it returns 8 × unitsPerResource scrap.
        assertEquals(8 * BuiltinCombinationRecipes.unitsPerResource, inventory.getCount(ItemStack(bronze.scrap)))
    }

    @Test
    fun `raw shrimp on a fire cook or burn by the Cooking level, with experience for each one cooked`() {
        val player = StandInLauncher.boot().player
        player.inventory.clearContent()
        val level = player.f_19853_
        val pos = BlockPos(4, 64, 4)
        val fire = ItemLibrary.Wood.common.fire.defaultBlockState()
        level.setBlock(pos, fire, 3)
        val shrimp = ItemLibrary.Fish.shrimp
        val cooking = player.rsmc.skills[Skills.COOKING]
        val inventory = PlayerInventoryManager(player)
        // cook() puts `raw` shrimp in the hand and clicks the fire once per shrimp, each click 100
        // game ticks after the last.
        fun cook(raw: Int) {
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack(shrimp.raw, raw))
            repeat(raw) {
                level.setGameTime(level.gameTime + 100) // past the cooking cooldown
                fire.use(level, player, InteractionHand.MAIN_HAND, BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false))
            }
        }
        // Seeding the level's random makes the burns repeat identically on every run.
        level.f_46441_.setSeed(7)
        val before = cooking.totalExperience

        cook(10) // level 1: some burn
        val cooked = inventory.getCount(ItemStack(shrimp.cooked))
        assertTrue(player.mainHandItem.isEmpty)
        // A count within 1 to 9 out of 10 shows that some shrimp cooked and some burned.
        assertTrue(cooked in 1..9)
        // Only cooked shrimp give experience, at shrimp.experience + 20.0 each, and burnt ones
        // give none.
        assertEquals(cooked * (shrimp.experience + 20.0), cooking.totalExperience - before, 1e-9)

        // The boost is the difference between noBurn and the current level, which lifts Cooking to
        // exactly noBurn.
        cooking.boostLevel(shrimp.noBurn - cooking.currentLevel) // none burn at the no-burn level
        cook(4)
        cooking.clearBoost()
        assertTrue(player.mainHandItem.isEmpty)
        assertEquals(cooked + 4, inventory.getCount(ItemStack(shrimp.cooked)))
    }

    @Test
    fun `a plugin's two-input cooking recipe cooks no more than the second input allows, however many attempts the level gives`() {
        val player = StandInLauncher.boot().player
        player.inventory.clearContent()
        val file = File(RSMCPlugins.pluginFolder.apply { mkdirs() }, "stew.zip")
        ZipOutputStream(file.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("plugin.info"))
            zip.write("""{"name": "stew"}""".toByteArray())
            zip.putNextEntry(ZipEntry("cooking.json"))
            // noBurnLevel 1 rules out burning. The inputs are a spider eye and a string, and the
            // output is glass.
            zip.write("""{"cookingRecipes": {"plugin_stew": {"noBurnLevel": 1,
                "inputs": [{"id": "minecraft:spider_eye"}, {"id": "minecraft:string"}], "outputs": [{"id": "minecraft:glass"}]}}}""".toByteArray())
        }
        RSMCPlugins.load()
        file.delete()
        val level = player.f_19853_
        val pos = BlockPos(4, 64, 4)
        val fire = ItemLibrary.Wood.common.fire.defaultBlockState()
        level.setBlock(pos, fire, 3)
        val cooking = player.rsmc.skills[Skills.COOKING]
        val inventory = PlayerInventoryManager(player)
        // Three spider eyes are held in the hand against a single string in the inventory.
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack(Items.SPIDER_EYE, 3))
        inventory.addItem(ItemStack(Items.STRING))

        cooking.boostLevel(40) // three attempts
        level.setGameTime(level.gameTime + 100)
        fire.use(level, player, InteractionHand.MAIN_HAND, BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false))
        cooking.clearBoost()
        // One glass, two spider eyes left and no string: the single string caps the cooking at one
        // of the three attempts.
        assertEquals(listOf(1, 2, 0), listOf(Items.GLASS, Items.SPIDER_EYE, Items.STRING).map { inventory.getCount(ItemStack(it)) })
    }

    @Test
    fun `a crucible over a fire brews a herb, a secondary and a liquid into their potion`() {
        val player = StandInLauncher.boot().player
        player.inventory.clearContent()
        val level = player.f_19853_
        val pos = BlockPos(6, 65, 6)
        // The fire is placed below the crucible, which has to sit over a fire to brew.
        level.setBlock(pos.below(), ItemLibrary.Wood.common.fire.defaultBlockState(), 3)
        level.removeBlock(pos, false)
        level.setBlock(pos, ItemLibrary.crucible.get().defaultBlockState(), 3)
        val crucible = level.getBlockEntity(pos) as BlockEntityPotionCrucible
        val menu = crucible.m_7208_(1, player.inventory, player) as ContainerCrucible
        val redberry = ItemStack(ItemLibrary.Berry.redberry.harvest)
        val guam = ItemStack(ItemLibrary.Herb.guam.clean)
        val water = ItemStack(ItemLibrary.vialOfWater.get())
        val herblore = player.rsmc.skills[Skills.HERBLORE]
        val before = herblore.totalExperience

        // Slots 0, 1 and 2 take copies of the berry, herb and water, so the originals stay whole
        // for makePotion below.
        listOf(redberry, guam, water).forEachIndexed { i, stack -> menu.m_38853_(i).m_5852_(stack.copy()) }

        // The expected potion is built from the same three inputs and compared with the output in
        // slot 3, tags included.
        val potion = (ItemLibrary.Potion.dose3.get() as ItemPotion).makePotion(water, guam, redberry)
        assertTrue(ItemStack.isSameItemSameTags(potion, menu.m_38853_(3).m_7993_()))
        val data = crucible.getInstanceData(player)
        // The first tick on which updateInstance returns true must be the 100th.
        assertEquals(100, (1..200).first { crucible.updateInstance(data, level, player, 1) })
        assertEquals(1, PlayerInventoryManager(player).getCount(potion))
        assertTrue((0..3).all { menu.m_38853_(it).m_7993_().isEmpty })
        assertTrue(herblore.totalExperience - before >= 61.0) // water 50 + guam 11 (+ the berry's)
    }

    @Test
    fun `the inventory's crafting button lists what the knife and a log make at the Fletching level and crafts arrow shafts`() {
        val player = StandInLauncher.boot().player
        player.inventory.clearContent()
        val log = ItemLibrary.commonLogs.first()
        val inventory = PlayerInventoryManager(player)
        inventory.addItem(ItemStack(ItemLibrary.knife.get()))
        inventory.addItem(ItemStack(log, 2))
        val fletching = player.rsmc.skills[Skills.FLETCHING]
        val before = fletching.totalExperience

        RSMCPacketHandler.sendToServer(OpenMobileCraftingMessage) // the button; the server opens the menu (the stand-in keeps none)
        // The menu is built directly with id 1 on the player's inventory.
        val menu = ContainerMobileCrafting(1, player.inventory)

        // Level 1: only the arrow shafts (javelin shafts and traps need more)
        assertEquals(listOf(ItemLibrary.arrowShaft.get()), menu.results.map { it.recipeResult.output.single().item })
        assertTrue(menu.m_6366_(player, 0))
        // One log becomes 4 arrow shafts, leaving 1 of the 2 logs. The knife is kept.
        assertEquals(4, inventory.getCount(ItemStack(ItemLibrary.arrowShaft.get())))
        assertEquals(1, inventory.getCount(ItemStack(log)))
        assertEquals(1, inventory.getCount(ItemStack(ItemLibrary.knife.get())))
        assertTrue(fletching.totalExperience > before)
    }

    @Test
    fun `the charming table charms a silver jade ring with the charm chosen, for air and cosmic runes`() {
        val player = StandInLauncher.boot().player
        player.inventory.clearContent()
        val level = player.f_19853_
        val pos = BlockPos(8, 64, 8)
        level.removeBlock(pos, false)
        level.setBlock(pos, ItemLibrary.charmingTable.get().defaultBlockState(), 3)
        val table = level.getBlockEntity(pos) as BlockEntityCharmingTable
        val menu = table.createMenu(1, player.inventory, player) as ContainerCharmingTable
        val ring = (ItemLibrary.ring.get() as ItemJewelry).getItem(ItemLibrary.Crafting.silver, ItemLibrary.Gem.jade)
        // The first entry of Charms.getAllItems() is the charm the first button chooses.
        val charm = Charms.getAllItems().first()
        val magic = player.rsmc.skills[Skills.MAGIC]
        // The Magic boost covers the charming, and it is cleared once the craft is done.
        magic.boostLevel(30)

        assertTrue(menu.m_6366_(player, 0)) // the screen's button for the first charm
        menu.m_38853_(0).m_5852_(ring.copy())
        menu.m_38853_(1).m_5852_(ItemStack(ItemLibrary.Rune.air.rune, 5))
        // The ring goes in slot 0, 5 air runes in slot 1 and 8 cosmic runes in slot 2, leaving
        // slot 3 as the output.
        menu.m_38853_(2).m_5852_(ItemStack(ItemLibrary.Rune.cosmic.rune, 8))

        assertEquals(charm, menu.m_38853_(3).m_7993_().getCharm())
        menu.m_6366_(player, 1) // another charm for the same jewellery and runes shows that charm
        assertEquals(Charms.getAllItems()[1], menu.m_38853_(3).m_7993_().getCharm())
        menu.m_6366_(player, 0)
        val data = table.getInstanceData(player)
        // Ticked with 1 progress at a time, the craft completes exactly on its required progress,
        // within at most 300 ticks.
        assertEquals(data.getRequiredProgress().toInt(), (1..300).first { table.updateInstance(data, level, player, 1) })
        magic.clearBoost()
        val charmed = (0 until 36).map { player.inventory.getItem(it) }.single { it.item == ring.item }
        assertEquals(charm, charmed.getCharm())
        // The ring slot and the cosmic slot are emptied, and one of the five air runes is left in
        // slot 1.
        assertEquals(listOf(0, 1, 0), (0..2).map { menu.m_38853_(it).m_7993_().count })
    }
}
