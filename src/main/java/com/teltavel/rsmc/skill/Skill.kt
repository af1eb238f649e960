/*
 * Defines a skill from its colors, coordinates, stat index, display name, icon and scripts, and
 * builds one guide entry for it that the plugin hooks add and remove. Level changes go to each
 * attached script in list order. On the client it draws its icon after making sure the texture is
 * loaded. The nested Def is the serialized form: toDef writes every field, and process rebuilds a
 * Skill by taking each field from the def, then from the parent skill, then from a fixed default,
 * and stores it in Skills under the given name.
 */
package com.teltavel.rsmc.skill

import com.teltavel.rsmc.client.Textures
import com.teltavel.rsmc.plugins.addGuide
import com.teltavel.rsmc.plugins.getKeyOrString
import com.teltavel.rsmc.plugins.removeGuide
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.SkillGuide
import com.teltavel.rsmc.skill.guide.icon.SkillBaseIcon
import com.teltavel.rsmc.skill.scripts.SkillScript
import com.teltavel.rsmc.util.NamedObject
import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.gui.Gui
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.LivingEntity
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn

class Skill(
    override val name: String,
    val colors: Pair<Int, Int>,
    val coordinates: Pair<Int, Int>,
    override val statIndex: Int,
    override val displayName: Component = TranslatableComponent("skill.$name"),
    val icon: ResourceLocation = ResourceLocation("rsmc", "textures/skill/$name.png"),
    private val scripts: List<SkillScript> = listOf()
) : EquipmentStat, NamedObject, PluginObject {
    val skillGuide = SkillGuide(this)

    /**
     * Built once when the skill is constructed, so onAdded and onRemoved pass the same Guide
     * instance.
     */
    private val guide = Guide(
        displayName,
        SkillBaseIcon(this),
        Tooltip.one(TranslatableComponent("guide.$name.overview")),
        SkillRequirements {
            this@Skill += 0 to 0.0
        }
    )

    /**
     * Calls every script with the same arguments, in the order the scripts list holds them; an
     * empty list does nothing.
     */
    fun onLevelChange(previous: Int, current: Int, entity: LivingEntity) {
        scripts.forEach {
            it.onLevelChange(previous, current, entity)
        }
    }

    override fun onAdded() {
        addGuide(guide)
    }

    override fun onRemoved() {
        removeGuide(guide)
    }

    @OnlyIn(Dist.CLIENT)
    fun render(poses: PoseStack, x: Int, y: Int) {
        // The texture must be loaded before it is bound on the next line.
        Textures.checkAndLoad(icon)
        RenderSystem.m_157456_(0, icon)
        Gui.m_93133_(poses, x, y, 4f, 4.5f, 16, 16, 128, 64)
    }

    /**
     * Every field is written, including defaults, so a def made here never needs a parent.
     */
    override fun toDef(): Def {
        return Def(
            colors.toList(),
            coordinates.toList(),
            statIndex,
            displayName.getKeyOrString(),
            icon.toString(),
            scripts.map { it.toDef() },
        )
    }


    class Def(
        val colors: List<Int>?,
        val coordinates: List<Int>?,
        val statIndex: Int?,
        val displayName: String?,
        val icon: String?,
        val scripts: List<ScriptDef>?,
    ) : PluginDef<Skill> {

        /**
         * Needs at least two elements and ignores any beyond the second, so [5] gives null and [5,
         * 6, 7] gives 5 to 6.
         */
        private fun List<Int>.toPair(): Pair<Int, Int>? {
            val first = this.getOrNull(0) ?: return null
            val second = this.getOrNull(1) ?: return null
            return first to second
        }

        /**
         * Each field falls back in the same order: def value, then parent value, then a default.
         * For example, colors of [1] give null from toPair, so with no parent the colors become 0
         * to 0xFFFFFF.
         */
        override fun process(name: String, parent: Skill?, manager: PluginManager) {
            Skills.set(
                name, Skill(
                    name,
                    colors?.toPair() ?: parent?.colors ?: (0 to 0xFFFFFF),
                    coordinates?.toPair() ?: parent?.coordinates ?: (0 to 0),
                    statIndex ?: parent?.statIndex ?: -1,
                    displayName?.let { TranslatableComponent(it) } ?: parent?.displayName ?: TextComponent(name),
                    icon?.let { ResourceLocation.m_135820_(it) } ?: parent?.icon ?: Textures.missing,
                    scripts?.let { manager.resolve<SkillScript>(it) } ?: parent?.scripts ?: listOf()
                )
            )
        }
    }
}
