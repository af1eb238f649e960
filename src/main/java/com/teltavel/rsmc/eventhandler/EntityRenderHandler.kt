/*
 * Draws overlays above living entities during the after-particles stage of level rendering: a
 * health bar, a combat level number and an overhead prayer icon. renderLevelLast picks the
 * entities and moves the shared pose stack to each one, relative to a reference point. It then
 * calls the three draw helpers in a fixed order. The health bar must run first, because its return
 * value sets the vertical offset that the text and icon use. Each helper wraps its own transform
 * in a matching pair of pose-stack calls, so the per-entity translation stays intact.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.world.component1
import com.teltavel.rsmc.world.component2
import com.teltavel.rsmc.world.component3
import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.BufferBuilder
import com.mojang.blaze3d.vertex.DefaultVertexFormat
import com.mojang.blaze3d.vertex.PoseStack
import com.mojang.blaze3d.vertex.Tesselator
import com.mojang.blaze3d.vertex.VertexFormat
import com.mojang.math.Matrix4f
import net.minecraft.client.Minecraft
import net.minecraft.client.renderer.GameRenderer
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.decoration.ArmorStand
import net.minecraftforge.client.event.RenderLevelStageEvent
import net.minecraftforge.client.gui.GuiUtils
import net.minecraftforge.eventbus.api.SubscribeEvent
import kotlin.math.ceil

object EntityRenderHandler {
    @SubscribeEvent
    fun renderLevelLast(event: RenderLevelStageEvent) {
        // Every other stage of the same event returns at once, so the overlays are drawn only at
        // this stage.
        if (event.stage != RenderLevelStageEvent.Stage.AFTER_PARTICLES) {
            return
        }

        val minecraft = Minecraft.m_91087_()
        val level = minecraft.f_91073_!!
        val entities = level.m_104735_().filterIsInstance<LivingEntity>()

        val cameraEntity = minecraft.m_91288_()!!
        // When the options flag is false, every living entity is drawn, the camera entity
        // included. Otherwise the list keeps only other entities that pass the shown checks and
        // have a value of at most 400 against the camera entity.
        val entitiesToRender = if (!minecraft.f_91066_.m_92176_().m_90612_()) {
            entities
        } else {
            entities.filter { it != cameraEntity && it.m_142582_(cameraEntity) && it.m_20280_(cameraEntity) <= 400 && !it.m_20363_(cameraEntity) }
        }

        // Returning here, before any render state is set, leaves that state untouched when there
        // is nothing to draw.
        if (entitiesToRender.isEmpty()) {
            return
        }

        val poses = event.poseStack
        // Entity positions are taken relative to this point, so the translation below places each
        // overlay at its entity.
        val (cx, cy, cz) = minecraft.m_91290_().f_114358_.m_90583_()
        for (entity in entitiesToRender) {
            val (x, y, z) = entity.m_20182_()

            // The same call at the prayer step installs a different GameRenderer shader, so this
            // one is repeated for each entity before its health bar.
            RenderSystem.m_157427_ { GameRenderer.m_172811_() }

            RenderSystem.m_69482_()
            RenderSystem.m_69472_()

            poses.m_85836_()
            // The offsets chain as follows. renderHealthBar returns -2 without a bar or -12 with
            // one. The level text uses that value as its y, and the prayer gets 12 less, so -14 or
            // -24.
            poses.m_85837_(x - cx, y - cy, z - cz)

            // Render health bar if needed
            var verticalOffset = renderHealthBar(poses, entity)

            // Render combat level
            renderCombatLevel(poses, entity, verticalOffset, cameraEntity)

            // Render overhead prayer
            renderOverheadPrayer(poses, entity, verticalOffset - 12)

            poses.m_85849_()
        }
    }

    /**
     * Colours to show for an entity on the overlay, picked by combat level difference
     */
    private val combatColors: List<ColorPredicate> = listOf(
        ColorPredicate(0xff0000, EntityRenderHandlerCombatColorsClosure),
        ColorPredicate(0xff3000, EntityRenderHandlerCombatColorsClosure2),
        ColorPredicate(0xff7000, EntityRenderHandlerCombatColorsClosure3),
        ColorPredicate(0xffb000, EntityRenderHandlerCombatColorsClosure4),
        ColorPredicate(0xffff00, EntityRenderHandlerCombatColorsClosure5),
        ColorPredicate(0xc0ff00, EntityRenderHandlerCombatColorsClosure6),
        ColorPredicate(0x80ff00, EntityRenderHandlerCombatColorsClosure7),
        ColorPredicate(0x40ff00, EntityRenderHandlerCombatColorsClosure8),
        ColorPredicate(0x00ff00, EntityRenderHandlerCombatColorsClosure9)
    )

    /**
     * Get combat colour based on combatLevel difference
     */
    private fun getCombatColor(difference: Int): Int =
        combatColors.firstOrNull { pair -> pair.matches(difference) }?.color ?: 0xffff00

    private fun renderCombatLevel(poses: PoseStack, entity: LivingEntity, offset: Int, cameraEntity: Entity) {
        // Armor stands get no level text, but the health bar and prayer steps still run for them.
        if (entity is ArmorStand) return

        // A camera entity that is not living counts as level 0. The difference is camera minus
        // entity, so levels 50 and 40 give 10.
        val cameraCombatLevel = (cameraEntity as? LivingEntity)?.getRsmc()?.skills?.combatLevel ?: 0
        val entityCombatLevel = entity.getRsmc().skills.combatLevel
        val diffColorInt = getCombatColor(cameraCombatLevel - entityCombatLevel)
        // This is about 0.0267 world units per text unit, the same factor the health bar uses, so
        // their offsets line up.
        val scale = 0.03f * (20f / 22.5f)

        val height = entity.m_20206_() + 0.5f
        val combatText = entityCombatLevel.toString()
        val fontRenderer = Minecraft.m_91087_().f_91062_
        // This is half the text width, with integer division, so drawing at its negative centres
        // the number over the entity.
        val stringWidth = fontRenderer.m_92895_(combatText) / 2

        poses.m_85836_()
        poses.m_85837_(0.0, height.toDouble(), 0.0)
        poses.m_85845_(Minecraft.m_91087_().m_91290_().m_114470_())
        poses.m_85841_(-scale, -scale, scale)
        fontRenderer.m_92883_(poses, combatText, -stringWidth.toFloat(), offset.toFloat(), diffColorInt)
        poses.m_85849_()
    }

    private fun renderOverheadPrayer(poses: PoseStack, entity: LivingEntity, offset: Int) {
        // With no overhead prayer, nothing is drawn and the shader is left unchanged.
        val prayer = entity.getRsmc().prayer.getOverhead() ?: return

        RenderSystem.m_157427_(GameRenderer::m_172817_)
        prayer.bindIcon()

        RenderSystem.m_69493_()

        // This is 1/512, so the 256-wide icon starting at x -128 spans half a world unit, centred
        // on the entity.
        val scale = 0.001953125f
        val height = entity.m_20206_() + 0.5f
        poses.m_85836_()
        poses.m_85837_(0.0, height.toDouble(), 0.0)
        poses.m_85845_(Minecraft.m_91087_().m_91290_().m_114470_())
        poses.m_85841_(-scale, -scale, scale)

        // The offset is multiplied by 12 in icon units. An offset of -14 gives y = -128 - 168 =
        // -296, and -24 gives -416.
        GuiUtils.drawTexturedModalRect(poses, -128, -128 + (offset * 12), 0, 0, 256, 256, 0.0f)
        poses.m_85849_()
    }

    private fun renderHealthBar(poses: PoseStack, entity: LivingEntity): Int {
        val health = entity.m_21223_()
        val maxHealth = entity.m_21233_()

        // No bar if full health
        if (health >= maxHealth) {
            // A zero maximum with health at or above it also returns here, before the division
            // below.
            return -2
        }

        // Width of bar when full
        val maxBarWidth = 40
        val xOff = maxBarWidth / 2

        // Width of current health
        val healthBarWidth = ceil(maxBarWidth * health / maxHealth).toInt()

        // Scale to gui
        val scale = 0.03f * (20f / 22.5f)
        val height = entity.m_20206_() + 0.5f
        poses.m_85836_()

        poses.m_85837_(0.0, height.toDouble(), 0.0)
        poses.m_85845_(Minecraft.m_91087_().m_91290_().m_114470_())
        poses.m_85841_(-scale, -scale, scale)

        // Draw health bar
        val matrix = poses.m_85850_().m_85861_()
        // A 44 by 8 black frame surrounds a red fill up to 40 by 4. The fill sits at z -0.1 and
        // the frame at z 0.
        drawSolidRect(matrix, -xOff - 2, -4, xOff + 2, 4, 0f, 0x000000)
        drawSolidRect(matrix, -xOff, -2, -xOff + healthBarWidth, 2, -0.1f, 0xff0000)

        poses.m_85849_()

        // The larger offset tells callers the bar took space, pushing later overlays 10 units
        // beyond the no-bar value of -2.
        return -12
    }

    private fun drawSolidRect(matrix: Matrix4f, x1: Int, y1: Int, x2: Int, y2: Int, zLevel: Float, color: Int) {
        // This uses the private Int component functions below to split the colour into channels.
        val (r, g, b) = color

        // The corners go (x1,y1), (x1,y2), (x2,y2), (x2,y1), walking around the rectangle, so the
        // quad never crosses itself.
        draw(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_) {
            it.posCol(matrix, x1, y1, zLevel, r, g, b)
            it.posCol(matrix, x1, y2, zLevel, r, g, b)
            it.posCol(matrix, x2, y2, zLevel, r, g, b)
            it.posCol(matrix, x2, y1, zLevel, r, g, b)
        }
    }

    private fun BufferBuilder.posCol(matrix: Matrix4f, x: Int, y: Int, z: Float, r: Int, g: Int, b: Int, a: Int = 255) {
        // Alpha defaults to 255, so every rectangle drawn here is opaque.
        m_85982_(matrix, x.toFloat(), y.toFloat(), z).m_6122_(r, g, b, a).m_5752_()
    }

    /**
     * Being inline, the block needs no lambda object. The block must only add vertices in the
     * begun mode and format, because the final Tesselator call follows straight after it.
     */
    private inline fun draw(mode: VertexFormat.Mode, format: VertexFormat, block: (BufferBuilder) -> Unit) {
        val t = Tesselator.m_85913_()
        val bufferbuilder = t.m_85915_()
        bufferbuilder.m_166779_(mode, format)
        block.invoke(bufferbuilder)
        t.m_85914_()
    }

    // Splits a packed RGB colour into its red, green and blue channels
    private operator fun Int.component1(): Int = shr(16) and 0xff
    /**
     * For example, 0xff3000 splits into 255, 48 and 0.
     */
    private operator fun Int.component2(): Int = shr(8) and 0xff
    private operator fun Int.component3(): Int = and(0xff)

    /**
     * Pairs a colour with a test on the combat level difference. getCombatColor takes the first
     * pair whose test passes and falls back to 0xffff00 if none does.
     */
    private class ColorPredicate(val color: Int, val matches: (Int) -> Boolean)
}
