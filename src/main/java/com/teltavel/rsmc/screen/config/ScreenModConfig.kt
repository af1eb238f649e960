/*
 * Builds a settings screen from a list of Option values: a scrolling option list above one centred
 * button. Options implementing Tickable are ticked with the screen, and those implementing
 * LostFocusEvent are notified when it closes through m_7379_. The companion registers the screen
 * as the config GUI and builds its option trees with OptionBuilder.
 */
package com.teltavel.rsmc.screen.config

import com.teltavel.rsmc.RSMCConfig.ArmorHud
import com.teltavel.rsmc.RSMCConfig.InventoryHud
import com.teltavel.rsmc.RSMCConfig.Ores
import com.teltavel.rsmc.client.gui.interfaces.LostFocusEvent
import com.teltavel.rsmc.client.gui.interfaces.Tickable
import com.teltavel.rsmc.client.gui.widgets.WidgetOptionsListEx
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.Minecraft
import net.minecraft.client.Option
import net.minecraft.client.gui.components.Button
import net.minecraft.client.gui.screens.Screen
import net.minecraft.network.chat.CommonComponents
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraftforge.client.ConfigGuiHandler.ConfigGuiFactory
import net.minecraftforge.fml.ModLoadingContext

class ScreenModConfig(title: Component, private val options: List<Option>, private val parentScreen: Screen? = null) : Screen(title) {
    private lateinit var list: WidgetOptionsListEx

    override fun m_7856_() {
        val minecraft = f_96541_!!
        // The list spans the full width, starts 24 below the top, ends 32 above the bottom and
        // gives each row 25, matching LIST_TOP_OFFSET, LIST_BOTTOM_OFFSET and LIST_ITEM_HEIGHT.
        list = WidgetOptionsListEx(minecraft, f_96543_, f_96544_, 24, f_96544_ - 32, 25)

        m_142416_(list)

        options.forEach { option ->
            list.m_94471_(option)
        }

        val key = if (parentScreen == null) CommonComponents.f_130655_ else CommonComponents.f_130660_

        // Centred: with f_96543_ = 427, the 200-wide button starts at x = 113, and clicking it
        // runs m_7379_, so it follows the same close path.
        m_142416_(Button((f_96543_ - 200) / 2, f_96544_ - 26, 200, 20, key) {
            m_7379_()
        })
    }

    override fun m_96624_() {
        super.m_96624_()

        options.forEach { option ->
            (option as? Tickable)?.tick()
        }

        f_169369_.filterIsInstance<Tickable>().forEach(Tickable::tick)
    }

    override fun m_7379_() {
        // Each LostFocusEvent option is notified before super.m_7379_ and before any switch to
        // parentScreen.
        options.forEach { option ->
            if (option is LostFocusEvent) {
                option.lostFocus()
            }
        }

        super.m_7379_()

        // Only a screen opened with a parent hands control back to it; the screen built by
        // registerConfigScreen has none.
        if (parentScreen != null) {
            f_96541_?.m_91152_(parentScreen)
        }
    }

    override fun m_6305_(poses: PoseStack, mouseX: Int, mouseY: Int, partialTick: Float) {
        m_7333_(poses)

        super.m_6305_(poses, mouseX, mouseY, partialTick)

        // The title f_96539_ is drawn in white, centred at x = f_96543_ / 2, y = 10, after the
        // list and widgets.
        m_93215_(poses, f_96547_, f_96539_, f_96543_ / 2, 10, 0xffffff)
    }

    companion object {
        private const val LIST_TOP_OFFSET = 24
        private const val LIST_BOTTOM_OFFSET = 32
        private const val LIST_ITEM_HEIGHT = 25
        private const val BUTTON_WIDTH = 200
        private const val BUTTON_HEIGHT = 20
        private const val DONE_BOTTOM_OFFSET = 26

        private const val CONFIG = "gui.ui.config"
        private const val ENABLED = "$CONFIG.enabled"
        private const val CHANCE = "$CONFIG.chance"

        //<editor-fold desc="Options Extensions">
        internal fun ore(builder: OptionBuilder, config: Ores.Config) = with(builder) {
            booleanOption(ENABLED, config.enabled)

            // The respawn timer accepts 0 up to Int.MAX_VALUE, vein size and count are capped at
            // 128, and maxY runs from -64 to 320.
            progressOption("$CONFIG.respawnTimer", 0, Int.MAX_VALUE, config.timer)
            progressOption("$CONFIG.maxVeinSize", 0, 128, config.maxVein)
            progressOption("$CONFIG.maxY", -64, 320, config.maxHeight)
            progressOption("$CONFIG.maxCount", 0, 128, config.count)
        }
        //</editor-fold>

        fun registerConfigScreen() {
            // The factory ignores both arguments and builds a new parentless screen of
            // COMMON_OPTIONS on each call, titled with the common key.
            ModLoadingContext.get().registerExtensionPoint(ConfigGuiFactory::class.java) {
                ConfigGuiFactory { _, _ ->
                    ScreenModConfig(TranslatableComponent("$CONFIG.common"), COMMON_OPTIONS)
                }
            }
        }

        val COMMON_OPTIONS = OptionBuilder.of(listOf("$CONFIG.common"), ScreenModConfigCompanionCOMMONOPTIONSClosure)

        /**
         * The client tree has a button that opens ScreenHudPositions with the current screen
         * passed in, then armorHud and inventoryHud groups.
         */
        val CLIENT_OPTIONS = OptionBuilder.of(listOf("$CONFIG.client")) {
            buttonOption(getKey("uiEditor")) {
                Minecraft.m_91087_().m_91152_(ScreenHudPositions(Minecraft.m_91087_().f_91080_))
            }
            invoke("armorHud") {
                enumOption("$CONFIG.style", ArmorHud.style)

                colorOption("$CONFIG.background", ArmorHud.background)

                // There is one boolean per ArmorHud.slots entry, each keyed by the slot value
                // itself.
                invoke("slots") {
                    ArmorHud.slots.forEach { (slot, isEnabled) ->
                        booleanOption(slot, isEnabled)
                    }
                }
            }
            invoke("inventoryHud") {
                enumOption("$CONFIG.style", InventoryHud.style)

                colorOption("$CONFIG.background", InventoryHud.background)
            }
        }
    }
}
