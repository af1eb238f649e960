/*
 * Shows a bestiary page for one mob variant in a 292 by 100 panel, with a skill list and two
 * scrolling lists: one for the properties as "key = value" lines and one for the script
 * definitions. Scroll and click events go to the lists in order and stop at the first list that
 * handles them; a click no list takes goes to the base screen. Rendering fills a grey panel, draws
 * the centred title and then draws every list.
 */
package com.teltavel.rsmc.mobvariant.bestiary

import com.teltavel.rsmc.mobvariant.MobVariant
import com.teltavel.rsmc.screen.SimpleScreen
import com.teltavel.rsmc.screen.scrolling.SimpleScrollingList
import com.teltavel.rsmc.util.Align
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.gui.Gui
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent

/** A bestiary page: the skill levels, properties and scripts of a mob variant. */
class MobVariantScreen(variant: MobVariant) : SimpleScreen(TextComponent(variant.name), 292, 100) {
    /**
     * The lines are built once at construction, so the page shows the properties as they were when
     * it opened.
     */
    private val properties: List<Component> = variant.properties.map { (key, value) -> TextComponent("$key = $value") }
    /**
     * toDef runs once per script here, not on every frame.
     */
    private val scripts = variant.scripts.map { (name, script) -> name to script.toDef() }
    private val lists = listOf(
        MobVariantSkillList(8, 16, variant.skills.toList()),
        SimpleScrollingList(144, 16, 140, 12, 3, ComponentProcessor(140)) { properties },
        SimpleScrollingList(144, 56, 140, 12, 3, ScriptProcessor(140)) { scripts },
    )

    /**
     * any() stops at the first list that returns true, so only one list takes a scroll.
     */
    override fun m_6050_(mouseX: Double, mouseY: Double, amount: Double): Boolean =
        lists.any { it.mouseScrolled(guiLeft, guiTop, mouseX, mouseY, amount) }

    /**
     * super is called only when no list takes the click.
     */
    override fun m_6375_(mouseX: Double, mouseY: Double, button: Int): Boolean =
        lists.any { it.mouseClicked(button) } || super.m_6375_(mouseX, mouseY, button)

    override fun m_7043_(): Boolean = false

    override fun m_6305_(poses: PoseStack, mouseX: Int, mouseY: Int, partialTicks: Float) {
        m_7333_(poses)
        // Opaque grey fill (ARGB 0xFFC6C6C6) across the panel bounds.
        Gui.m_93172_(poses, guiLeft, guiTop, guiRight, guiBottom, 0xFFC6C6C6.toInt())
        // The title is centred on f_96543_ / 2 and drawn three pixels below the panel's top edge
        // in opaque black.
        RenderUtils.drawText(poses, f_96543_ / 2, guiTop + 3, f_96539_, align = Align.center, color = 0xFF000000.toInt())
        lists.forEach { it.drawScreen(poses, guiLeft, guiTop, mouseX, mouseY, f_96543_, f_96544_) }
    }
}
