/*
 * Replaces several built-in HUD overlays with a configurable set of widgets drawn by one Forge
 * overlay. setup hides the health, food, air and armour overlays, and first touching this object
 * also runs the rsmcHudOverlay initializer, which registers RsmcHudOverlay below the item-name
 * element. Each frame, render walks a fixed widget array in order and skips widgets whose config
 * is disabled. It measures each remaining widget, asks RenderUtils for a screen position from that
 * size and config, and draws the widget with the pose stack shifted there. One HudRenderContext is
 * built per frame, and its x and y are rewritten before each widget draws.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.client.gui.hud.HudElement
import com.teltavel.rsmc.client.gui.hud.HudRenderContext
import com.teltavel.rsmc.client.gui.hud.widgets.HudWidgetAirPoints
import com.teltavel.rsmc.client.gui.hud.widgets.HudWidgetArmor
import com.teltavel.rsmc.client.gui.hud.widgets.HudWidgetAssignments
import com.teltavel.rsmc.client.gui.hud.widgets.HudWidgetCoins
import com.teltavel.rsmc.client.gui.hud.widgets.HudWidgetCooldowns
import com.teltavel.rsmc.client.gui.hud.widgets.HudWidgetExpBar
import com.teltavel.rsmc.client.gui.hud.widgets.HudWidgetInventory
import com.teltavel.rsmc.client.gui.hud.widgets.HudWidgetMeleeType
import com.teltavel.rsmc.client.gui.hud.widgets.HudWidgetMinigames
import com.teltavel.rsmc.client.gui.hud.widgets.HudWidgetPoints
import com.teltavel.rsmc.client.gui.hud.widgets.HudWidgetPointsBase
import com.teltavel.rsmc.client.gui.hud.widgets.HudWidgetSelectedSpell
import com.teltavel.rsmc.client.gui.hud.widgets.HudWidgetSpellSelection
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack

import java.awt.Color

import net.minecraft.client.Minecraft
import net.minecraft.network.chat.TranslatableComponent
import net.minecraftforge.client.gui.ForgeIngameGui
import net.minecraftforge.client.gui.IIngameOverlay
import net.minecraftforge.client.gui.OverlayRegistry

object ClientGuiRenderHandler {
    /**
     * With these four overlays off, only the widget versions of health, air and armour are drawn.
     * Calling setup also initializes this object, so the registration at the bottom has run by the
     * time setup runs.
     */
    fun setup() {
        OverlayRegistry.enableOverlay(ForgeIngameGui.PLAYER_HEALTH_ELEMENT, false)
        OverlayRegistry.enableOverlay(ForgeIngameGui.FOOD_LEVEL_ELEMENT, false)
        OverlayRegistry.enableOverlay(ForgeIngameGui.AIR_LEVEL_ELEMENT, false)
        OverlayRegistry.enableOverlay(ForgeIngameGui.ARMOR_LEVEL_ELEMENT, false)
    }

    class RsmcHudOverlay : IIngameOverlay {
        /**
         * Array order is draw order, so later widgets paint over earlier ones where they overlap.
         * Each widget gets a translatable label, its section of RSMCConfig.Ui and an RGBA colour
         * whose last argument is alpha. The points widgets also take a list of render filters,
         * where an empty list means none, plus two closure objects.
         */
        val elements = arrayOf<HudElement>(
            HudWidgetPoints(
                TranslatableComponent("gui.uiEditor.health"),
                RSMCConfig.Ui.health,
                Color(255, 0, 0, 127),
                listOf(),
                ClientGuiRenderHandlerRsmcHudOverlayElementsClosure,
                ClientGuiRenderHandlerRsmcHudOverlayElementsClosure2),
            HudWidgetAirPoints(
                TranslatableComponent("gui.uiEditor.air"), RSMCConfig.Ui.air,
                Color(255, 255, 255, 127)),
            HudWidgetPoints(
                TranslatableComponent("gui.uiEditor.stamina"), RSMCConfig.Ui.stamina,
                Color(128, 255, 201, 100),
                listOf(HudWidgetPointsBase.RENDER_FILTER_NOT_PASSENGER),
                ClientGuiRenderHandlerRsmcHudOverlayElementsClosure3,
                ClientGuiRenderHandlerRsmcHudOverlayElementsClosure4),
            HudWidgetPoints(
                TranslatableComponent("gui.uiEditor.prayer"), RSMCConfig.Ui.prayer,
                Color(231, 221, 220, 127),
                listOf(),
                ClientGuiRenderHandlerRsmcHudOverlayElementsClosure5,
                ClientGuiRenderHandlerRsmcHudOverlayElementsClosure6),
            HudWidgetPoints(
                TranslatableComponent("gui.uiEditor.special"), RSMCConfig.Ui.special,
                Color(127, 255, 127, 127),
                listOf(HudWidgetPointsBase.RENDER_FILTER_HAS_SPECIAL_ATTACK),
                ClientGuiRenderHandlerRsmcHudOverlayElementsClosure7,
                ClientGuiRenderHandlerRsmcHudOverlayElementsClosure8),
            HudWidgetCooldowns(
                TranslatableComponent("gui.uiEditor.cooldowns"), RSMCConfig.Ui.cooldowns, Color(255, 255, 255, 20)),
            HudWidgetAssignments(
                TranslatableComponent("gui.uiEditor.assignments"), RSMCConfig.Ui.assignments, Color(127, 50, 50, 50)),
            HudWidgetExpBar(
                TranslatableComponent("gui.uiEditor.exp"), RSMCConfig.Ui.exp, Color(255, 20, 20, 100)),
            HudWidgetSelectedSpell(
                TranslatableComponent("gui.uiEditor.selectedspell"), RSMCConfig.Ui.selectedSpell,
                Color(255, 255, 255, 40)),
            HudWidgetSpellSelection(
                TranslatableComponent("gui.uiEditor.spellselection"), RSMCConfig.Ui.spellSelection,
                Color(255, 255, 255, 20)),
            HudWidgetMeleeType(
                TranslatableComponent("gui.uiEditor.meleetype"), RSMCConfig.Ui.meleeType, Color(100, 100, 255, 127)),
            HudWidgetCoins(
                TranslatableComponent("gui.uiEditor.coins"), RSMCConfig.Ui.coinCount, Color(255, 215, 0, 50)),
            HudWidgetMinigames(
                TranslatableComponent("gui.uiEditor.minigames"), RSMCConfig.Ui.minigames, Color(40, 40, 40, 127)),
            HudWidgetArmor(
                TranslatableComponent("gui.uiEditor.armor"), RSMCConfig.Ui.armorHud, Color(0, 255, 0, 25)
            ),
            HudWidgetInventory(
                TranslatableComponent("gui.uiEditor.inventory"), RSMCConfig.Ui.inventoryHud, Color(139, 69, 19, 127)
            )
        )

        /**
         * Neither gui nor width and height are read; positions come from RenderUtils.getPosition
         * instead.
         */
        override fun render(gui: ForgeIngameGui?, poseStack: PoseStack?, partialTick: Float, width: Int, height: Int) {
            val mc = Minecraft.m_91087_()
            // Nothing is drawn while f_92062_ on f_91066_ is true, or while f_91074_ is null, so
            // every widget below can rely on a non-null player.
            if (mc.f_91066_.f_92062_) return
            val player = mc.f_91074_ ?: return
            // When Forge passes no pose stack, the one from RenderSystem.m_157191_ is used, so
            // poses is never null below.
            val poses = poseStack ?: RenderSystem.m_157191_()
            // The context starts at 0,0 and is shared by every widget in this frame; only x and y
            // change per element.
            val context = HudRenderContext(mc, player, poses, partialTick, 0, 0)

            for (element in elements) {
                // enabled is read every frame, so toggling a widget in config takes effect on the
                // next frame without rebuilding the array.
                if (!element.config.enabled.get()) continue

                // m_85836_ pairs with m_85849_ after drawing, bracketing each widget so pose
                // changes made while drawing stay inside that widget.
                poses.m_85836_()
                val (w, h) = element.measure(mc, player)
                // Position depends on the measured size: a widget measured as 80 by 20 gets its x
                // and y from getPosition(80, 20, config), and these also become context.x and
                // context.y.
                val (x, y) = RenderUtils.getPosition(w, h, element.config)
                context.x = x
                context.y = y
                // The widget draws relative to this offset; the same call with negated values
                // after render cancels it before the bracket closes.
                poses.m_85837_(x.toDouble(), y.toDouble(), 0.0)
                element.render(context)
                poses.m_85837_(-x.toDouble(), -y.toDouble(), -0.0)
                poses.m_85849_()
            }
        }
    }

    /**
     * Runs once, during object initialization. The cast relies on registerOverlayBelow returning
     * the RsmcHudOverlay passed in, so this property holds the registered instance.
     */
    val rsmcHudOverlay: RsmcHudOverlay =
        OverlayRegistry.registerOverlayBelow(ForgeIngameGui.ITEM_NAME_ELEMENT, "RSMC Health", RsmcHudOverlay()) as RsmcHudOverlay
}
