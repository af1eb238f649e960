/*
 * Drives the mod's menu screens as a player would, then checks the result on the server side. Each
 * test opens a screen from the inventory, by using a station block or by interacting with a
 * villager. It clicks buttons or slots at their on-screen positions and checks the server player's
 * inventory, skills or capability data. Each test instance boots a game and joins its server
 * player to the client as a local player, and the screen property returns whatever screen the
 * client shows at that moment. Most tests undo their changes to gold, skills or inventory at the
 * end.
 */
package com.teltavel.rsmc.screen

import com.teltavel.rsmc.container.ContainerCharmingTable
import com.teltavel.rsmc.container.ContainerCompostBin
import com.teltavel.rsmc.container.ContainerShop
import com.teltavel.rsmc.container.inventory.InventoryShop
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.item.ItemJewelry
import com.teltavel.rsmc.item.capability.CompostAttribute
import com.teltavel.rsmc.item.getCharm
import com.teltavel.rsmc.item.getValue
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.charm.Charms
import com.teltavel.rsmc.magic.spell.MagicSpells
import com.teltavel.rsmc.magic.spell.SpellCasting
import com.teltavel.rsmc.skill.SkillInstance
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.prayer.Prayers
import com.teltavel.rsmc.trading.Shop
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.components.Button
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.client.gui.screens.inventory.InventoryScreen
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.npc.Villager
import net.minecraft.world.entity.npc.VillagerData
import net.minecraft.world.entity.npc.VillagerProfession
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.Block
import net.minecraft.world.phys.BlockHitResult
import net.minecraft.world.phys.Vec3
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.entity.player.PlayerInteractEvent
import net.minecraftforge.fml.StandInLauncher
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

// The menu screens opened the game's way and clicked; the clicks reach the server's menu through the client's game mode
class MenuScreensTest {
    private val game = StandInLauncher.boot()
    private val player = game.player
    private val level = game.server.overworld()
    private val inventory = PlayerInventoryManager(player)
    private val mc = Minecraft.getInstance()
    /**
     * The client-side counterpart of the booted server player; useStation and the crafting test
     * put blocks and items on it so the client holds what the server has.
     */
    private val local = mc.join(player)
    /**
     * Read on each access, so after a click that opens another screen it returns the new one; the
     * !! fails the test at once when no screen is showing.
     */
    private val screen get() = mc.f_91080_!!

    /**
     * After every test the client fields used here and the player's menu are set back to null, so
     * nothing one test opened is left for the next.
     */
    @AfterEach
    fun leave() {
        mc.m_91152_(null)
        player.containerMenu = null
        mc.f_91074_ = null
        mc.f_91073_ = null
    }

    /**
     * Counts the server player's items of that kind by matching an ItemStack of the item.
     */
    private fun count(item: Item) = inventory.getCount(ItemStack(item))

    // As in the game: the screen is drawn with the mouse over the button, then clicked there
    private fun click(label: Component) {
        // single fails the test unless exactly one button on the screen has that label, so labels
        // must be unique there.
        val button = screen.children().filterIsInstance<Button>().single { it.message == label }
        screen.m_6305_(PoseStack(), button.x + 10, button.y + 10, 0f)
        // The click point is 10 pixels in from the button's top-left corner, and the call must
        // return true.
        assertTrue(screen.m_6375_(button.x + 10.0, button.y + 10.0, 0))
    }

    /**
     * Slot positions are relative to guiLeft and guiTop, and 8 is added to aim inside the slot: a
     * slot at (8, 18) on a screen at (100, 50) is clicked at (116, 76). The cast fails unless a
     * container screen is showing.
     */
    private fun clickSlot(index: Int) = (screen as AbstractContainerScreen<*>).let {
        val slot = it.menu.slots[index]
        assertTrue(it.m_6375_(it.guiLeft + slot.x + 8.0, it.guiTop + slot.y + 8.0, 0))
    }

    private fun openFromInventory(key: String) {
        // The button is looked up on a fresh inventory screen by a label built from the key, so it
        // matches only a button made from the same translation key.
        mc.m_91152_(InventoryScreen(local))
        click(TranslatableComponent(key))
    }

    // The station is placed (on the client too, as the server sends its blocks) and used
    private fun useStation(block: Block, pos: BlockPos) {
        listOf(level, local.f_19853_).forEach { it.setBlock(pos, block.defaultBlockState(), 3) }
        // The block state's use is called with a hit on the top face at the block's centre, so the
        // server opens the station's menu, whose screen the tests then click.
        block.defaultBlockState().use(level, player, InteractionHand.MAIN_HAND, BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false))
    }

    @Test
    fun `a click on a shop slot buys one, a click on an inventory slot sells it back, an empty slot buys nothing`() {
        // A level-1 librarian villager; the interaction event posted for it must open a shop menu,
        // or the cast below fails.
        val villager = (EntityType.VILLAGER.create(level) as Villager).also {
            it.setVillagerData(VillagerData(VillagerProfession.LIBRARIAN, 1))
            level.addFreshEntity(it)
        }
        MinecraftForge.EVENT_BUS.post(PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, villager))
        val shop = (player.containerMenu as ContainerShop).shop
        val air = ItemLibrary.Rune.air.rune
        val price = air.getValue()
        // Coins worth exactly one air rune are added, so the counts taken next include the price.
        inventory.addItem(ItemLibrary.coin.stack(price))
        val (coins, runes) = count(ItemLibrary.coin) to count(air)

        // The first empty shop slot; clicking it must leave both counts unchanged.
        clickSlot((0 until InventoryShop.SIZE).first { shop.m_8020_(it).m_41619_() })
        assertEquals(coins to runes, count(ItemLibrary.coin) to count(air))
        clickSlot(0) // air runes
        assertEquals(coins - price to runes + 1, count(ItemLibrary.coin) to count(air))
        // Finds the player inventory slot that now holds the bought air rune.
        val runeSlot = (0 until 36).first { player.inventory.m_8020_(it).m_41720_() == air }
        // Menu slots whose index is at or past the shop size belong to the player's inventory; the
        // one backed by runeSlot is clicked to sell.
        clickSlot((screen as ScreenShop).menu.slots.indexOfFirst { it.index >= InventoryShop.SIZE && it.containerSlot == runeSlot })
        // Selling pays the price times the shop's sell factor, truncated by toInt: a price of 5
        // and a factor of 0.5 would pay 2.
        val sold = (price * Shop.DEFAULT_SELL).toInt()
        assertEquals(coins - price + sold to runes, count(ItemLibrary.coin) to count(air))
        // Removing the sold amount leaves coins minus price, which is the count before the price
        // was added.
        inventory.consumeItem(ItemLibrary.coin.stack(), sold)
    }

    @Test
    fun `a spell selected on the spell book screen is cast by the staff`() {
        player.persistentData.m_128473_("rsmc.selectedSpell") // both sides open the first book
        openFromInventory("gui.spell_book")
        val spell = MagicSpells["lowLevelAlchemy"]!!
        click(spell.displayName)
        // The selection made on the client screen must reach the server player's data that
        // SpellCasting reads.
        assertEquals(spell, SpellCasting.getSelectedSpell(player))

        // The off-hand sword must be gone after the cast, and the player's gold pieces must rise.
        player.m_21008_(InteractionHand.OFF_HAND, ItemStack(ItemLibrary.Metal.iron.sword))
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack(ItemLibrary.staff.get()))
        // Three fire runes and one nature rune are given for the cast.
        inventory.addItem(ItemLibrary.Rune.fire.rune.stack(3))
        inventory.addItem(ItemLibrary.Rune.nature.rune.stack(1))
        val magic = player.rsmc.skills[Skills.MAGIC]
        // Level 99 is set only for the cast, and the level is then recomputed from total
        // experience, so any experience the cast gave is kept.
        magic.currentLevel = 99
        val gold = player.rsmc.goldPieces
        MinecraftForge.EVENT_BUS.post(PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND))
        magic.currentLevel = SkillInstance.getLevelForExp(magic.totalExperience)
        player.persistentData.m_128473_("rsmc.selectedSpell")
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_)

        assertTrue(player.offhandItem.m_41619_())
        assertTrue(player.rsmc.goldPieces > gold)
        // The difference passed is negative and takes back the gold the cast paid.
        player.rsmc.addGoldPieces(player, gold - player.rsmc.goldPieces)
    }

    @Test
    fun `a prayer toggled on the prayer book screen and praying switched on drain points`() {
        val prayer = player.rsmc.prayer
        // Full points first, so the drain can be seen against the maximum.
        prayer.refill(player)
        openFromInventory("gui.prayer_book")
        click(Prayers["defence_low"]!!.displayName)
        click(TranslatableComponent("gui.prayer_book.toggle"))
        // Both the chosen prayer and praying being active must reach the server-side prayer data.
        assertTrue(prayer.hasPrayer(Prayers["defence_low"]!!) && prayer.active)

        // Twenty player ticks with the prayer on must take points below the maximum.
        repeat(20) { player.tick() }
        assertTrue(prayer.prayerPoints < prayer.maxPrayerPoints)
        // The same two clicks are repeated to turn things back before the points are refilled.
        click(Prayers["defence_low"]!!.displayName)
        click(TranslatableComponent("gui.prayer_book.toggle"))
        prayer.refill(player)
    }

    @Test
    fun `the charm chosen on the charming table's screen is the one the table charms the jewellery with`() {
        // An empty inventory makes the single ring found at the end the one the table charmed.
        player.inventory.clearContent()
        val pos = BlockPos(player.position()).offset(-3, 0, -3)
        useStation(ItemLibrary.charmingTable.get(), pos)
        // The second registered charm, picked on the screen by its label.
        val charm = Charms.getAllItems()[1]
        click(charm.displayName)

        val menu = player.containerMenu as ContainerCharmingTable
        val ring = (ItemLibrary.ring.get() as ItemJewelry).getItem(ItemLibrary.Crafting.silver, ItemLibrary.Gem.jade)
        val magic = player.rsmc.skills[Skills.MAGIC]
        // The Magic boost is held only while the table works and is removed by clearBoost after
        // the wait.
        magic.boostLevel(30)
        // A copy of the silver jade ring goes into the menu with five air runes and eight cosmic
        // runes; the original stack is kept only to compare items at the end.
        menu.m_38853_(0).m_5852_(ring.copy())
        menu.m_38853_(1).m_5852_(ItemStack(ItemLibrary.Rune.air.rune, 5))
        menu.m_38853_(2).m_5852_(ItemStack(ItemLibrary.Rune.cosmic.rune, 8))
        repeat(200) { game.server.tickServer() } // the table's required progress
        magic.clearBoost()
        level.removeBlock(pos, false)

        // single fails unless exactly one stack of the ring's item is in the first 36 slots, and
        // that stack must carry the chosen charm.
        assertEquals(charm, (0 until 36).map { player.inventory.getItem(it) }.single { it.item == ring.item }.getCharm())
        player.inventory.clearContent()
    }

    @Test
    fun `a point added on the compost bin's screen goes to its attribute`() {
        val pos = BlockPos(player.position()).offset(3, 0, -3)
        useStation(ItemLibrary.Wood.common.bin, pos)
        // The button is found by its plain-text label, the one naming diseaseResistance.
        click(TextComponent("+ diseaseResistance"))
        val data = (player.containerMenu as ContainerCompostBin).compostData
        level.removeBlock(pos, false)

        // One point went to the clicked attribute and none to extraLives, so the click reached
        // only its own attribute.
        assertEquals(1, data.getValue(CompostAttribute.diseaseResistance))
        assertEquals(0, data.getValue(CompostAttribute.extraLives))
    }

    @Test
    fun `the recipe selected in the mobile crafting list is crafted`() {
        // A knife and logs on both sides (as the server sends the inventory), at Fletching level 2
        player.inventory.clearContent()
        listOf(player, local).forEach { PlayerInventoryManager(it).run { addItem(ItemStack(ItemLibrary.knife.get())); addItem(ItemStack(ItemLibrary.commonLogs.first(), 2)) } }
        val fletching = player.rsmc.skills[Skills.FLETCHING]
        // The Fletching boost gives the level the recipe needs; clearBoost after crafting removes
        // it.
        fletching.boostLevel(1)
        player.rsmc.addGoldPieces(player, 0) // sends the data to the client
        openFromInventory("gui.mobile.crafting")
        val screen = screen as ScreenMobileCrafting
        // The javelin shaft's index in the menu's result list; requiring it above 0 makes the
        // click select a row other than the top one.
        val index = screen.menu.results.indexOfFirst { it.recipeResult.output.first().item == ItemLibrary.javelinShaft.get() }
        assertTrue(index > 0)

        // x is 36 pixels in from guiLeft; y starts 17 below guiTop and moves 18 per entry, so
        // index 2 is clicked at guiTop + 53.
        val (x, y) = screen.guiLeft + 16 + 20 to screen.guiTop + 8 + index * 18 + 9
        screen.m_6305_(PoseStack(), x, y, 0f)
        assertTrue(screen.m_6375_(x.toDouble(), y.toDouble(), 0))
        // The craft button must then craft the selected recipe, which yields four javelin shafts.
        click(TranslatableComponent("gui.mobile.craft"))
        fletching.clearBoost()

        assertEquals(4, count(ItemLibrary.javelinShaft.get()))
        player.inventory.clearContent()
    }
}
