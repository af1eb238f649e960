/*
 * Defines a hunter trap plugin object and its definition form. Def.process merges each optional
 * field with a parent trap's value or a default and stores the result in HunterTraps under its
 * name, while toDef turns a trap back into a definition. When an item icon is present, the trap
 * builds its guide once at construction. It then passes that same instance to addGuide when the
 * object is added and to removeGuide when it is removed.
 */
package com.teltavel.rsmc.skill.hunter

import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.droptable.EMPTY_DROP
import com.teltavel.rsmc.droptable.toDef
import com.teltavel.rsmc.item.toItemStackDef
import com.teltavel.rsmc.plugins.addGuide
import com.teltavel.rsmc.plugins.removeGuide
import com.teltavel.rsmc.plugins.getKeyOrString
import com.teltavel.rsmc.plugins.resolve
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.plugins.json.common.MapSkillDef
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.scripts.toMapSkillDef
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.icon.ItemStackGuideIcon
import com.teltavel.rsmc.util.Weighted
import net.minecraft.core.Registry
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceKey
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.biome.Biome

public class HunterTrap(
    public val trapType: HunterTrapType,
    public val requirements: SkillRequirements,
    private val itemIcon: ItemStack?,
    public val biomes: List<ResourceKey<Biome>>,
    public val output: Weighted<Drop>,
    public val targetName: Component,
): PluginObject {

    /**
     * Built only when itemIcon is non-null; otherwise guide stays null, and that null is what
     * onAdded and onRemoved pass on. The tooltip lists the trap-type description first, then one
     * line per biome in list order.
     */
    private val guide = itemIcon?.let { stack ->
        Guide(
            name = targetName,
            icon = ItemStackGuideIcon(itemStack = stack),
            tooltip = Tooltip.mapped(buildList {
                add(TranslatableComponent("guide.hunter.${trapType.id}.description"))
                biomes.forEach { biome ->
                    val location = biome.m_135782_()
                    // Each biome becomes a translation key from its location's two parts, so parts
                    // a and b give biome.a.b.
                    add(TranslatableComponent("biome.${location.m_135827_()}.${location.m_135815_()}"))
                }
            }),
            requirements = requirements,
            category = "guide.hunter.${trapType.id}.category",
            notification = TranslatableComponent("guide.hunter.${trapType.id}.notification", targetName)
        )
    }

    override fun onAdded() {
        addGuide(guide)
    }

    override fun onRemoved() {
        removeGuide(guide)
    }

    public class Def(
        public val trapType: String?,
        public val skills: Map<String, MapSkillDef>?,
        public val itemIcon: ItemStackDef?,
        public val biomes: List<String>?,
        public val output: Drop.Def?,
        public val targetName: String?,
    ) : PluginDef<HunterTrap> {
        /**
         * Every field is taken from this definition first, then from the parent, then from a
         * default. trapType has no default, so with neither set the method returns without storing
         * a trap.
         */
        override fun process(name: String, parent: HunterTrap?, manager: PluginManager) {
            // The type string is uppercased before the enum lookup, so "x" looks up X, and an
            // unknown name makes valueOf throw. Biome strings whose parse yields null are dropped
            // rather than failing the whole list. A missing name falls back to the plain registry
            // name as literal text.
            HunterTraps[name] = HunterTrap(
                trapType = trapType?.uppercase()?.let(HunterTrapType::valueOf) ?: parent?.trapType ?: return,
                requirements = skills?.resolve() ?: parent?.requirements ?: SkillRequirements.empty,
                biomes = biomes?.mapNotNull { biome -> ResourceLocation.m_135820_(biome)?.let { ResourceKey.m_135785_(Registry.f_122885_, it) } }
                    ?: parent?.biomes ?: emptyList(),
                output = output?.getWeighted(manager) ?: parent?.output ?: Weighted(EMPTY_DROP, 1.0f, 1.0f),
                itemIcon = itemIcon?.itemStack ?: parent?.itemIcon,
                targetName = targetName?.let(::TranslatableComponent) ?: parent?.targetName ?: TextComponent(name)
            )
        }
    }

    /**
     * Writes out the resolved values, so fields inherited from a parent appear explicitly instead
     * of referring to it. Biome keys are turned back into their location strings.
     */
    public override fun toDef(): PluginDef<*> = Def(
        trapType = trapType.name,
        skills = requirements.toMapSkillDef(),
        itemIcon = itemIcon?.toItemStackDef(),
        biomes = biomes.map { it.m_135782_().toString() },
        output = output.toDef(),
        targetName = targetName.getKeyOrString()
    )

}
