/*
 * Defines a prayer loaded as a plugin, holding its display text, skill requirements, stat
 * modifiers, drain, icon and scripts. Def.process builds each prayer by taking every field from
 * the def, then from the parent prayer, then from a default, and stores the result in Prayers
 * under its name. toDef turns a prayer back into a Def. While the prayer is added, a guide entry
 * is registered and later removed. Combat rolls scale by the matching stat modifier, and
 * regeneration, normalisation and combat events go to every script in list order.
 */
package com.teltavel.rsmc.skill.prayer

import com.teltavel.rsmc.client.Textures
import com.teltavel.rsmc.combat.CollectionCombatObserver
import com.teltavel.rsmc.event.NormalizeSkillEvent
import com.teltavel.rsmc.event.RegenerationEvent
import com.teltavel.rsmc.event.combat.CombatEvent
import com.teltavel.rsmc.event.combat.Modifier
import com.teltavel.rsmc.event.combat.RollEvent
import com.teltavel.rsmc.plugins.addGuide
import com.teltavel.rsmc.plugins.getKeyOrString
import com.teltavel.rsmc.plugins.getSkills
import com.teltavel.rsmc.plugins.getStats
import com.teltavel.rsmc.plugins.removeGuide
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.skill.SkillData
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.icon.PrayerGuideIcon
import com.teltavel.rsmc.skill.prayer.prayerbook.PrayerBook
import com.teltavel.rsmc.skill.prayer.prayerbook.PrayerBooks
import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.ChatFormatting
import net.minecraft.client.gui.Gui
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.MutableComponent
import net.minecraft.network.chat.TextComponent
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn

class Prayer(
    val name: String,
    val displayName: Component,
    val description: Component,
    val prayerBookName: String,
    val type: Int,
    val requirements: SkillRequirements,
    val selfStats: Map<EquipmentStat, Modifier>,
    val otherStats: Map<EquipmentStat, Modifier>,
    val drain: Double,
    val overhead: Boolean,
    val icon: ResourceLocation = Textures.missing,
    val scripts: List<PrayerScript>
): PluginObject, CollectionCombatObserver<CombatEvent, PrayerScript> {

    /**
     * Two tooltip lines: the display name in blue, then the description in gray.
     */
    val tooltip = listOf<MutableComponent>(
        TextComponent("").m_7220_(displayName).m_130940_(ChatFormatting.BLUE),
        TextComponent("").m_7220_(description).m_130940_(ChatFormatting.GRAY))

    /**
     * Looked up again through PrayerBooks on every read, so the result can be null.
     */
    val prayerBook: PrayerBook?
        get() = prayerBookName.let { PrayerBooks.get(it) }

    /**
     * Built once during construction; if no book is found at that moment, guide stays null for the
     * life of the prayer.
     */
    private val guide = prayerBook?.let { prayerBook ->

        Guide(
            icon = PrayerGuideIcon(this),
            name = displayName,
            tooltip = Tooltip.mapped(listOf(description)),
            requirements = requirements,
            category = prayerBook.displayName.getKeyOrString(),
            notification = TranslatableComponent(NOTIFICATION, displayName),
        )

    }

    override fun onAdded() {
        // onRemoved passes this same guide instance, so adding and removing always refer to one
        // object.
        addGuide(guide)
    }

    override fun onRemoved() {
        removeGuide(guide)
    }

    /**
     * Every combat event gets the full script list, whatever the event's kind.
     */
    override fun getObservers(event: CombatEvent) = scripts

    /**
     * Client only; checkAndLoad runs before the icon is handed to RenderSystem, so the icon
     * resource is prepared before use.
     */
    @OnlyIn(Dist.CLIENT)
    fun bindIcon() {
        Textures.checkAndLoad(icon)
        RenderSystem.m_157456_(
            0,
            icon
        )
    }

    @OnlyIn(Dist.CLIENT)
    fun render(poses: PoseStack, x: Int, y: Int) {
        bindIcon()
        // bindIcon runs just before the draw so this prayer's icon is the one used; the size
        // arguments are fixed at 16.
        Gui.m_93133_(poses, x, y, 0.0f, 0.0f, 16, 16, 16, 16)
    }

    // Prayers from the same book are compatible only if they share no type bit.
    fun isCompatible(other: Prayer) = prayerBookName == other.prayerBookName &&
            type and other.type == 0

    /**
     * One message per script that reports a failure, in script order; an empty list means no
     * script objected.
     */
    fun getFailureMessages(entity: LivingEntity, level: Level) = scripts
        .mapNotNull { it.getFailureMessage(entity, level) }

    override fun onRollSelf(event: RollEvent.Self) {
        // Only stats with a modifier change the roll; any other stat leaves event.scale as it was.
        // Self rolls use selfStats, and Other rolls use otherStats.
        selfStats[event.stat]?.let { event.scale += it }
    }

    override fun onRollOther(event: RollEvent.Other) {
        otherStats[event.stat]?.let { event.scale += it }
    }

    /**
     * onRegen and onNormalize are not overrides; both go through call, so each script sees the
     * event in list order.
     */
    fun onRegen(event: RegenerationEvent) = call {
        it.onRegen(event)
    }

    fun onNormalize(event: NormalizeSkillEvent) = call {
        it.onNormalize(event)
    }

    private fun call(callback: (PrayerScript) -> Unit) = scripts
        .forEach(callback)

    /**
     * Empty stat maps and script lists are written as null, so processing this Def again with a
     * parent inherits the parent's values instead of keeping them empty. skills is always written,
     * even when it is empty.
     */
    override fun toDef() = Def(
        displayName = displayName.getKeyOrString(),
        description = description.getKeyOrString(),
        type = type,
        prayerBookName = prayerBookName,
        skills = requirements.associate { (skill, level) -> skill.name to level },
        selfStats = if (selfStats.isNotEmpty()) selfStats.mapKeys { it.key.name } else null,
        otherStats = if(otherStats.isNotEmpty()) otherStats.mapKeys { it.key.name } else null,
        drain = drain,
        overhead = overhead,
        icon = icon.toString(),
        scripts = if (scripts.isNotEmpty()) scripts.map { it.toDef() } else null
    )

    /**
     * Every field is nullable so a def only needs to give what differs from its parent.
     */
    class Def(
        val displayName: String?,
        val description: String?,
        val type: Int?,
        val prayerBookName: String?,
        val skills: Map<String, Int>?,
        val selfStats: Map<String, Modifier>?,
        val otherStats: Map<String, Modifier>?,
        val drain: Double?,
        val overhead: Boolean?,
        val icon: String?,
        val scripts: List<ScriptDef>?
    ): PluginDef<Prayer> {

        // Each field resolves in the same order: the def's value, then the parent's value, then a
        // fixed default.
        override fun process(
            name: String,
            parent: Prayer?,
            manager: PluginManager
        ) {

            // A given displayName or description is used as a translation key; without one, the
            // prayer's own name is shown as plain text.
            val displayName = displayName?.let(::TranslatableComponent)
                ?: parent?.displayName
                ?: TextComponent(name)

            val description = description?.let(::TranslatableComponent)
                ?: parent?.description
                ?: TextComponent("No Description")

            // The default 0 matches N, which shares no bit with any type, so such a prayer fits
            // with every prayer in its book.
            val type = type ?: parent?.type ?: 0

            val prayerBookName = prayerBookName ?: parent?.prayerBookName ?: "standard"

            // A def that lists skills replaces the parent's requirements entirely; the two are
            // never merged. The same holds for both stat maps and the scripts.
            val requirements = skills
                ?.getSkills()
                ?.map { (skill, level) -> SkillData(skill, level) }
                ?.let { SkillRequirements(it) }
                ?: parent?.requirements
                ?: SkillRequirements.empty

            val selfStats = selfStats
                ?.getStats()
                ?.toMap()
                ?: parent?.selfStats
                ?: emptyMap()

            val otherStats = otherStats
                ?.getStats()
                ?.toMap()
                ?: parent?.otherStats
                ?: emptyMap()

            // With no value anywhere, a prayer has zero drain and is not overhead.
            val drain = drain ?: parent?.drain ?: 0.0
            val overhead = overhead ?: parent?.overhead ?: false

            val icon = icon
                ?.let(ResourceLocation::m_135820_)
                ?: parent?.icon
                ?: Textures.missing

            // Script defs are turned into PrayerScript objects by the plugin manager.
            val scripts = scripts
                ?.let { manager.resolve<PrayerScript>(it) }
                ?: parent?.scripts
                ?: emptyList()

            // The finished prayer is stored by name, which is how the def takes effect.
            Prayers[name] = Prayer(
                name = name,
                displayName = displayName,
                description = description,
                prayerBookName = prayerBookName,
                type = type,
                requirements = requirements,
                selfStats = selfStats,
                otherStats = otherStats,
                drain = drain,
                overhead = overhead,
                icon = icon,
                scripts = scripts
            )

        }

    }

    companion object {
        // Type bit flags; prayers sharing a bit exclude each other.
        const val N = 0
        /**
         * For example, A (1) and D (4) give 1 and 4 = 0, so they are compatible. AP (3) and P (2)
         * give 2, so they exclude each other.
         */
        const val A = 1
        const val P = 2
        const val D = 4
        const val O = 8
        /**
         * AP is 3 and APD is 7, so they clash with any prayer in the same book that holds one of
         * their bits.
         */
        const val AP = A or P
        const val APD = A or P or D

        /**
         * Translation key for the guide notification, which gets displayName as its argument.
         */
        private const val NOTIFICATION = "guide.prayer.notification"
    }

}
