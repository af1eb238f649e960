/*
 * Adds extra buttons to the pause screen and to inventory-style screens after they initialize, and
 * keeps the inventory buttons aligned while the screen draws. initGui picks the button set by
 * screen type. Inventory buttons send a packet object to the server when clicked, and they are
 * also kept in inventoryButtons so preRenderScreen can rewrite their x every frame. The
 * pause-screen buttons open ScrollingListScreen lists built from DropTables or MobVariants.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.guide.DropCategoryProcessor
import com.teltavel.rsmc.mobvariant.MobVariantProcessor
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.packets.OpenEquipmentMessage
import com.teltavel.rsmc.packets.OpenMobileCraftingMessage
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.prayer.OpenPrayerBookMessage
import com.teltavel.rsmc.packets.spells.OpenSpellBookMessage
import com.teltavel.rsmc.screen.scrolling.ScrollingListElementProcessor
import com.teltavel.rsmc.screen.scrolling.ScrollingListScreen

import net.minecraft.client.gui.components.Button
import net.minecraft.client.gui.screens.PauseScreen
import net.minecraft.client.gui.screens.Screen
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen
import net.minecraft.client.gui.screens.inventory.InventoryScreen
import net.minecraft.network.chat.TranslatableComponent
import net.minecraftforge.client.event.ScreenEvent
import net.minecraftforge.eventbus.api.SubscribeEvent

object ClientGuiScreenHandler {
    @SubscribeEvent
    fun initGui(event: ScreenEvent.InitScreenEvent.Post) {
        val screen = event.screen
        // PauseScreen is checked first, and any EffectRenderingInventoryScreen gets the inventory
        // buttons, not only InventoryScreen.
        if (screen is PauseScreen) {
            pauseScreenButtons(screen, event)
        } else if (screen is EffectRenderingInventoryScreen<*>) {
            inventoryScreenButtons(screen, event)
        }
    }

    @SubscribeEvent
    fun preRenderScreen(event: ScreenEvent.DrawScreenEvent.Pre) {
        val screen = event.screen
        if (screen is InventoryScreen) {
            // Recomputed every frame so the column follows guiLeft and m_100385_. For example,
            // f_96543_ 400 and guiLeft 120 give x = 285, or 440 when m_100385_ is true.
            val x = screen.f_96543_ - screen.guiLeft + if(screen.m_5564_().m_100385_()) { 160 } else { 5 }
            for(b in inventoryButtons) {
                b.f_93620_ = x
            }
        }
    }

    /**
     * Shared across screens, this list holds only the buttons from the latest inventory-type init.
     * preRenderScreen moves them only while an InventoryScreen is shown.
     */
    private val inventoryButtons = arrayListOf<Button>()

    private fun inventoryScreenButtons(screen: AbstractContainerScreen<*>, event: ScreenEvent.InitScreenEvent.Post) {
        // Shifts the whole column 186 to the right only for an InventoryScreen whose m_100385_ is
        // true.
        val xOffset = if(screen is InventoryScreen && screen.m_5564_().m_100385_()) 186 else 0
        // Clearing first stops earlier buttons from piling up, because each re-init adds four new
        // ones.
        inventoryButtons.clear()
        // Rows start at guiTop and step by 22, which fits 20-high buttons with a 2-pixel gap.
        inventoryButton(screen, event, xOffset, 0, "gui.mobile.crafting", OpenMobileCraftingMessage)
        inventoryButton(screen, event, xOffset, 22, "gui.equipment", OpenEquipmentMessage)
        inventoryButton(screen, event, xOffset, 44, "gui.spell_book", OpenSpellBookMessage)
        inventoryButton(screen, event, xOffset, 66, "gui.prayer_book", OpenPrayerBookMessage)
    }

    private fun inventoryButton(screen: AbstractContainerScreen<*>, event: ScreenEvent.InitScreenEvent.Post, xOffset: Int, yOffset: Int, key: String, packet: Any) {
        val guiRight = screen.f_96543_ - screen.guiLeft + 5
        // Every click sends the same packet object to the server.
        val button = Button(guiRight + xOffset, screen.guiTop + yOffset, 102, 20, TranslatableComponent(key)) {
            RSMCPacketHandler.sendToServer(packet)
        }
        event.addListener(button)
        inventoryButtons.add(button)
    }

    private fun pauseScreenButtons(screen: Screen, event: ScreenEvent.InitScreenEvent.Post) {

        // Both buttons sit 106 right of centre, at 56 and 80 below the top quarter, so they are 24
        // apart. Each passes its own m_6035_ result to openDefault as the list's first argument.
        event.addListener(
            Button(
                screen.f_96543_ / 2 + 106, screen.f_96544_ / 4 + 56, 102, 20, TranslatableComponent("gui.drop_tables")
            ) { button: Button ->
                val component = button.m_6035_()
                val processor = DropCategoryProcessor(180)
                // Each key is cut to the text before its first dot, or kept whole when it has no
                // dot; duplicates are then dropped and the rest sorted. For example, a.x, a.y and
                // b.z give a and b.
                val destination = DropTables.entries.keys
                    .map { it.substringBefore(".") }
                    .distinct().sorted()
                ScrollingListScreen.openDefault(component, processor, destination)
            }
        )
        event.addListener(
            Button(
                screen.f_96543_ / 2 + 106, screen.f_96544_ / 4 + 80, 102, 20, TranslatableComponent("gui.bestiary")
            ) { button: Button ->
                val component = button.m_6035_()
                val processor = MobVariantProcessor(180)
                // The bestiary lists every mob variant sorted by name, and both processors are
                // built with 180.
                ScrollingListScreen.openDefault(
                    component,
                    processor,
                    MobVariants.entries.values.sortedBy { it.name }
                )
            }
        )
    }
}
