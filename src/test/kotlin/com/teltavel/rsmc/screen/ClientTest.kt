/*
 * Drives the mod's client screens, HUD, item tints and world overlay end to end, checking that
 * each click or key press reaches the server-side player data. Each test boots a game, takes its
 * server player and joins the client as that player through `join`. The tests then drive screens
 * only through rendering, mouse clicks and key presses. Widgets are found by the translation keys
 * in their labels. `leave` clears the client-side state after each test, and tests that change
 * config values put them back themselves.
 */
package com.teltavel.rsmc.screen

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.client.armorhud.gui.ArmorHudUtils
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.eventhandler.ClientGuiRenderHandler
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.slayer.OpenSlayerMenuMessage
import com.teltavel.rsmc.screen.explamp.ScreenExpLamp
import com.teltavel.rsmc.screen.scrolling.ScrollingListScreen
import com.teltavel.rsmc.mobvariant.bestiary.MobVariantScreen
import com.teltavel.rsmc.screen.skills.ScreenSkills
import com.teltavel.rsmc.screen.skills.guide.ScreenSkillGuide
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.prayer.Prayers
import com.teltavel.rsmc.skill.slayer.SlayerTasks
import com.teltavel.rsmc.util.plusAssign
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack
import com.mojang.blaze3d.vertex.Tesselator
import com.mojang.math.Matrix4f
import net.minecraft.client.Camera
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.Font
import net.minecraft.client.gui.GuiComponent
import net.minecraft.client.gui.components.AbstractWidget
import net.minecraft.client.gui.components.OptionsList
import net.minecraft.client.gui.screens.PauseScreen
import net.minecraft.client.gui.screens.Screen
import net.minecraft.client.gui.screens.inventory.InventoryScreen
import net.minecraft.client.multiplayer.ClientLevel
import net.minecraft.client.player.LocalPlayer
import net.minecraft.nbt.ListTag
import net.minecraft.nbt.StringTag
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraftforge.client.ConfigGuiHandler.ConfigGuiFactory
import net.minecraftforge.client.event.RenderLevelStageEvent
import net.minecraftforge.client.gui.ForgeIngameGui
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.client.gui.OverlayRegistry
import net.minecraftforge.fml.ModLoadingContext
import net.minecraftforge.fml.StandInLauncher
import net.minecraftforge.network.PacketDistributor
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ClientTest {
    /**
     * Field order matters: `player` comes from the booted game, and `local` is built last because
     * `join` copies that player's id and profile onto the client player.
     */
    private val game = StandInLauncher.boot()
    private val player = game.player
    private val mc = Minecraft.getInstance()
    private val local = mc.join(player)

    @AfterEach
    fun leave() {
        // `Minecraft.getInstance()` returns one shared client for every test instance, so each
        // value set during a test is cleared here. That includes the two fields `join` assigns and
        // whatever `m_91118_` received.
        mc.m_91152_(null)
        ScreenRecaller.clear()
        mc.m_91118_(null)
        mc.f_91074_ = null
        mc.f_91073_ = null
    }

    // A widget's label is its key, or names it (on/off and cycle buttons: "options.generic_value" of the caption)
    private fun Component.keys(): List<String> =
        (this as? TranslatableComponent)?.let { listOf(it.key) + it.args.filterIsInstance<Component>().flatMap { arg -> arg.keys() } } ?: listOf()

    /**
     * Children of an `OptionsList` are opened one level so its rows are searched too. A key can
     * match several widgets, which callers handle with `single()` or an index.
     */
    private fun Screen.widgets(key: String) = children().flatMap { if (it is OptionsList) it.children() else listOf(it) }
        .filterIsInstance<AbstractWidget>().filter { key in it.message.keys() }

    // As in the game: the screen is drawn with the mouse over the widget, then clicked there
    private fun AbstractWidget.click() {
        // The render call takes int coordinates and the click takes doubles. For a widget at x 10
        // and 21 wide, the screen is drawn with the mouse at 20 and clicked at 20.5.
        mc.f_91080_!!.m_6305_(PoseStack(), x + width / 2, y + height / 2, 0f)
        // Asserting the click's result makes a click that no widget handled fail right here
        // instead of at a later assertion.
        assertTrue(mc.f_91080_!!.m_6375_(x + width / 2.0, y + height / 2.0, 0))
    }

    /**
     * The action defaults to 1. Tests that call this with 0 right after a call with 1 are
     * releasing the same key.
     */
    private fun press(key: Int, action: Int = 1) = mc.f_91068_.m_90893_(0, key, 0, action, 0)

    /**
     * Each lamp is worth 500 experience, which is why the lamp tests expect `before + 500.0`, and
     * its "skills" list lets one lamp offer several skills.
     */
    private fun lamp(vararg skills: String) = ItemLibrary.experienceLamp.get().stack {
        plusAssign("value", 500.0)
        plusAssign("skills", ListTag().also { list -> skills.forEach { list.add(StringTag.m_129297_(it)) } })
    }

    @Test
    fun `an experience lamp opens its skill choice and the chosen skill gets the experience`() {
        val lamp = lamp("mining", "woodcutting")
        player.m_21008_(InteractionHand.MAIN_HAND, lamp)
        lamp.item.m_7203_(player.f_19853_, player, InteractionHand.MAIN_HAND)
        // With two skills the item opens a screen instead of granting experience, so the cast
        // fails if the lamp was applied directly.
        val screen = mc.f_91080_ as ScreenExpLamp

        // The second skill of the list (sorted by name) is chosen, then accepted
        val chosen = listOf(Skills.MINING, Skills.WOODCUTTING).sortedBy { it.displayName.string }[1]
        val before = player.rsmc.skills[chosen].totalExperience
        // This centres a 126 by 226 area and adds 13 on each side. On a 426 by 326 screen, left is
        // 150 + 13 = 163 and top is 50 + 13 = 63, so the next lines hover and click at (173, 90).
        val (left, top) = (screen.f_96543_ - 126) / 2 + 13 to (screen.f_96544_ - 226) / 2 + 13
        screen.m_6305_(PoseStack(), left + 10, top + 18 + 9, 0f)
        screen.m_6375_(left + 10.0, top + 18 + 9.0, 0)
        screen.widgets("lampMenu.accept").single().click()

        assertEquals(before + 500.0, player.rsmc.skills[chosen].totalExperience)
        // The accepted lamp is used up, so none remain in the inventory.
        assertEquals(0, PlayerInventoryManager(player).getCount(lamp))
        assertNull(mc.f_91080_)
    }

    @Test
    fun `an experience lamp of one skill gives its experience without a screen`() {
        val lamp = lamp("mining")
        player.m_21008_(InteractionHand.MAIN_HAND, lamp)
        val before = player.rsmc.skills[Skills.MINING].totalExperience
        lamp.item.m_7203_(player.f_19853_, player, InteractionHand.MAIN_HAND)
        assertNull(mc.f_91080_)
        assertEquals(before + 500.0, player.rsmc.skills[Skills.MINING].totalExperience)
        assertTrue(player.getItemInHand(InteractionHand.MAIN_HAND).isEmpty)
    }

    @Test
    fun `the client tints a one-skill lamp, a skill cape and a wood's leaves in their colours`() {
        // Tint index 1 of a one-skill lamp gives the second skill colour and index 0 of a cape
        // gives the first. Leaves get their wood's second colour even with a null level and
        // position.
        assertEquals(Skills.MINING.colors.second, mc.itemColors.getColor(lamp("mining"), 1))
        assertEquals(Skills.FISHING.colors.first, mc.itemColors.getColor(ItemLibrary.skillCape.get().getItem(Skills.FISHING), 0))
        val wood = ItemLibrary.Wood.common
        assertEquals(wood.colors.second, mc.blockColors.getColor(wood.leaves.m_49966_(), null, null, 0))
    }

    @Test
    fun `the slayer screen selects, pins and cancels a task on the server`() {
        val slayer = player.rsmc.slayer
        val key = ItemLibrary.Gem.jade.slayerGem.registryName.toString()
        slayer.currentAssignment = null
        slayer.pinAssignment = false
        // Index 1 is written so that the second "selectTask" button, clicked below, picks this
        // task.
        slayer.getAvailableTasks(key)[1] = SlayerTasks.entries.keys.first()
        player.rsmc.addGoldPieces(player, 0) // sends the data to the client
        RSMCPacketHandler.send(PacketDistributor.PLAYER.with { player }, OpenSlayerMenuMessage("gui.slayer", key))
        val screen = mc.f_91080_ as ScreenSlayer

        screen.widgets("slayerMenu.selectTask")[1].click()
        assertEquals(SlayerTasks.entries.keys.first(), slayer.currentAssignment?.id)
        screen.widgets("slayerMenu.pinTask").single().click()
        assertTrue(slayer.pinAssignment)
        screen.widgets("slayerMenu.pinTask").single().click()
        assertFalse(slayer.pinAssignment)
        screen.widgets("slayerMenu.cancelTask").single().click()
        assertNull(slayer.currentAssignment)
    }

    @Test
    fun `the skills key opens the skills screen, whose clicks open the guide, track the skill and ask for the leaderboard`() {
        player.rsmc.skills[Skills.SLAYER].addXP(20_000.0, player)
        press(75)
        val screen = mc.f_91080_ as ScreenSkills
        // Clearing the font's record first means the search below only sees text from this one
        // render.
        mc.f_91062_.drawn.clear()
        screen.m_6305_(PoseStack(), 0, 0, 0f)
        // Each box shows the (client) player's level, which the server sent
        assertEquals(player.rsmc.skills[Skills.SLAYER].currentLevel, local.rsmc.skills[Skills.SLAYER].currentLevel)
        assertTrue(mc.f_91062_.drawn.any { it.text == "${player.rsmc.skills[Skills.SLAYER].currentLevel}" })

        val index = Skills.indexOf(Skills.SLAYER)
        // Skill boxes form a three-column grid of 36 by 18 cells. For index 7 that is column 1 and
        // row 2, so the click lands at guiLeft + 61, guiTop + 62.
        val (x, y) = screen.guiLeft + index % 3 * 36 + 25.0 to screen.guiTop + index / 3 * 18 + 26.0
        val tracked = player.rsmc.skills.trackedSkillOverlays.size
        screen.m_6375_(x, y, 1)
        // Dropping the overlays tracked before the click leaves only what the right click (button
        // 1) added, and `single()` requires exactly one.
        assertEquals("slayer", player.rsmc.skills.trackedSkillOverlays.drop(tracked).single().skillName)

        // The left click happens between pressing and releasing key 340, and that held key is what
        // makes it ask for the leaderboard. The same click without the key, further down, opens
        // the guide instead.
        press(340)
        screen.m_6375_(x, y, 0)
        press(340, 0)
        val entry = player.receivedMessages.last() as TranslatableComponent
        val slayer = player.rsmc.skills[Skills.SLAYER]
        assertEquals("leaderboard.entry", entry.key)
        // Experience is cut to a whole number, so 20,000.7 would show as "(20000)".
        assertEquals("${slayer.currentLevel} (${slayer.totalExperience.toLong()})", entry.args[2])

        screen.m_6375_(x, y, 0)
        assertEquals(Skills.SLAYER, (mc.f_91080_ as ScreenSkillGuide).skill.skillBase)
        press(256) // Esc goes back to the skills screen
        assertEquals(screen, mc.f_91080_)
    }

    // Clicks the first entry of an open scrolling list (drawn with the mouse over it first)
    private fun clickFirstEntry(list: ScrollingListScreen<*>) {
        val (x, y) = list.guiLeft + 20 to list.guiTop + 12 + 9
        list.m_6305_(PoseStack(), x, y, 0f)
        assertTrue(list.m_6375_(x.toDouble(), y.toDouble(), 0))
    }

    @Test
    fun `the inventory side buttons open the mod's menus and the pause-menu buttons open the drop-table and bestiary lists`() {
        // Every click replaces the open screen, so the inventory is reopened for each button.
        mapOf("gui.mobile.crafting" to ScreenMobileCrafting::class, "gui.equipment" to ScreenEquipment::class,
            "gui.spell_book" to ScreenSpellBook::class, "gui.prayer_book" to ScreenPrayerBook::class).forEach { (key, type) ->
            mc.m_91152_(InventoryScreen(local))
            mc.f_91080_!!.widgets(key).single().click()
            assertEquals(type, mc.f_91080_!!::class)
        }

        mc.m_91152_(PauseScreen(true))
        val pause = mc.f_91080_!!
        pause.widgets("gui.drop_tables").single().click()
        val categories = mc.f_91080_ as ScrollingListScreen<*>
        clickFirstEntry(categories)
        // `!==` checks identity, so a category must open a new list screen rather than reuse the
        // one it came from.
        assertTrue(mc.f_91080_ is ScrollingListScreen<*> && mc.f_91080_ !== categories, "a category opens its drop tables")
        press(256)
        assertEquals(categories, mc.f_91080_)
        // Each Esc steps back one screen: from drop tables to categories, then to the pause
        // screen.
        press(256)
        assertEquals(pause, mc.f_91080_)

        pause.widgets("gui.bestiary").single().click()
        clickFirstEntry(mc.f_91080_ as ScrollingListScreen<*>)
        assertTrue(mc.f_91080_ is MobVariantScreen)
    }

    @Test
    fun `the HUD replaces the vanilla bars and draws its enabled widgets where the config puts them`() {
        listOf(ForgeIngameGui.PLAYER_HEALTH_ELEMENT, ForgeIngameGui.FOOD_LEVEL_ELEMENT, ForgeIngameGui.AIR_LEVEL_ELEMENT,
            ForgeIngameGui.ARMOR_LEVEL_ELEMENT).forEach { assertFalse(OverlayRegistry.getEntry(it).isEnabled) }
        assertTrue(OverlayRegistry.getEntry(ClientGuiRenderHandler.rsmcHudOverlay).isEnabled)
        // Adding the difference sets the balance to exactly 1234 whatever it was, which is drawn
        // as "1,234 gp".
        player.rsmc.addGoldPieces(player, 1234 - player.rsmc.goldPieces)
        val coins = RSMCConfig.Ui.coinCount
        fun drawnCoins(): Font.Drawn? {
            mc.f_91062_.drawn.clear()
            mc.f_91065_.render(PoseStack(), 0f)
            return mc.f_91062_.drawn.singleOrNull { it.text == "1,234 gp" }
        }

        // Top right, 4 px in and 24 down; the text sits 2 px inside its box
        val text = drawnCoins()!!
        // The text's right edge plus its 2 px padding must equal the window width minus 4.
        assertEquals(mc.m_91268_().m_85445_() - 4f, text.x + mc.f_91062_.m_92895_(text.text) + 2)
        assertEquals(24 + 2f, text.y)
        coins.offset.second.set(50.0)
        // Moving the offset to 50 moves the text to 50 + 2 = 52.
        assertEquals(50 + 2f, drawnCoins()!!.y)
        coins.enabled.set(false)
        assertNull(drawnCoins())
        // Config values outlive this test, so they are restored here for the tests that follow.
        coins.enabled.set(true)
        coins.offset.second.set(24.0)
    }

    @Test
    fun `the common config from the mods list and the client config from Ctrl change config values`() {
        val factory = ModLoadingContext.get().getExtensionPoint(ConfigGuiFactory::class.java).get().get()
        // The factory builds the screen here with a null parent.
        mc.m_91152_(factory.screenFunction.apply(mc, null))
        mc.f_91080_!!.widgets("gui.ui.config.common.misc").single().click()
        val capCurve = RSMCConfig.capExperienceCurve.get()
        mc.f_91080_!!.widgets("gui.ui.config.common.misc.capExpCurve").single().click()
        assertEquals(!capCurve, RSMCConfig.capExperienceCurve.get())
        mc.f_91080_!!.widgets("gui.ui.config.common.misc.capExpCurve").single().click()
        assertEquals(capCurve, RSMCConfig.capExperienceCurve.get())

        mc.m_91152_(null)
        // Pressing and releasing key 341 with no screen open brings up the client config, which
        // the next lookup relies on.
        press(341)
        press(341, 0)
        mc.f_91080_!!.widgets("gui.ui.config.client.armorHud").single().click()
        val style = RSMCConfig.ArmorHud.style.get()
        mc.f_91080_!!.widgets("gui.ui.config.style").single().click()
        assertNotEquals(style, RSMCConfig.ArmorHud.style.get())
        RSMCConfig.ArmorHud.style.set(style)
    }

    @Test
    fun `a saved armour HUD background colour reaches the HUD`() {
        val background = RSMCConfig.ArmorHud.background
        val before = background.get()
        // The HUD is drawn once before the colour changes, so the later draw shows the saved value
        // is picked up after the HUD has already drawn.
        ArmorHudUtils.drawSlotBg(0, 0, PoseStack()) // the HUD is showing
        background.set("#FF00FF00")
        background.save()
        GuiComponent.filled.clear()
        ArmorHudUtils.drawSlotBg(0, 0, PoseStack())
        // `0xFF00FF00` is a Long literal because it exceeds `Int.MAX_VALUE`, and `toInt()` wraps
        // it to -16711936, the same bits as the stored ARGB colour. Element 4 of the recorded fill
        // is its colour.
        assertEquals(0xFF00FF00.toInt(), GuiComponent.filled.single()[4])
        background.set(before)
        background.save()
    }

    @Test
    fun `the world overlay shows a near mob's health bar, combat-level colour and overhead prayer`() {
        // The cow is set 3 blocks away along x and left at half health, so the bar shown must be
        // partly empty.
        val cow = EntityType.f_20557_.create(local.f_19853_) as LivingEntity
        cow.setPos(local.x + 3, local.y, local.z)
        local.f_19853_.addFreshEntity(cow)
        cow.setHealth(cow.maxHealth / 2)
        val prayer = Prayers.first { it.overhead }
        cow.rsmc.prayer.togglePrayer(prayer)
        cow.rsmc.prayer.setActive(cow, true)
        // The player's combat level is 10 or more above the cow's
        Skills.run { listOf(ATTACK, STRENGTH, DEFENCE, CONSTITUTION) }.forEach { local.rsmc.skills[it].addXP(13_034_431.0, local, false) }
        mc.m_91118_(local)
        mc.f_91062_.drawn.clear()

        MinecraftForge.EVENT_BUS.post(RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_PARTICLES, PoseStack(), Matrix4f(), 0, 0f, Camera()))

        val bar = Tesselator.m_85913_().lastDrawn // the red part: half of the 40 px bar
        // Half of a 40 px bar centred on 0 spans -20 to 0, so all four corners of the red quad
        // have x at -20 or 0.
        assertEquals(listOf(-20f, -20f, 0f, 0f), bar.map { it[0] })
        // Vertex elements 3 to 5 are the colour, 255, 0, 0, which is pure red.
        assertTrue(bar.all { it[3] == 255f && it[4] == 0f && it[5] == 0f })
        val level = mc.f_91062_.drawn.single()
        assertEquals("${cow.rsmc.skills.combatLevel}", level.text)
        assertEquals(0x00ff00, level.color)
        assertEquals(prayer.icon, RenderSystem.getShaderTextureLocation(0))
    }
}

// The client joins the level as the player, with the id the server gave it
internal fun Minecraft.join(player: Player) = LocalPlayer(ClientLevel(Level.OVERWORLD), player.gameProfile).also {
    // The client player takes the server player's id so messages about that entity reach it, and
    // it is added to its own new overworld level before both are handed to the client. `leave`
    // clears both fields afterwards.
    it.m_20234_(player.id)
    it.f_19853_.addFreshEntity(it)
    f_91073_ = it.f_19853_ as ClientLevel
    f_91074_ = it
}
