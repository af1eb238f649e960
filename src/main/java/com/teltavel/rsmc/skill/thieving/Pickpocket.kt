/*
 * Models one pickpocketing target, matched by entity type, villager profession and custom name,
 * and runs a steal attempt against it. Construction builds a guide entry and caches the thieving
 * level, and onAdded and onRemoved add and remove that guide. doPickpocket checks for inventory
 * space and rolls against a threshold that the player's thieving effectiveness raises. It then
 * either applies the failure penalty or rolls the drop table and gives items and experience. Def
 * holds the serialized form, and its process method fills each unset field from a parent entry or
 * a default before registering the result in Pickpockets.
 */
package com.teltavel.rsmc.skill.thieving

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.droptable.DropSource
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.item.toItemStackDef
import com.teltavel.rsmc.plugins.addGuide
import com.teltavel.rsmc.plugins.removeGuide
import com.teltavel.rsmc.plugins.getKeyOrString
import com.teltavel.rsmc.plugins.getEntityType
import com.teltavel.rsmc.plugins.getProfession
import com.teltavel.rsmc.plugins.resolve
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.skill.SkillData
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.icon.ItemStackGuideIcon
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.Util
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.npc.VillagerProfession
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

class Pickpocket(
    val key: Key,
    val requirements: SkillRequirements,
    val icon: ItemStack,
    val displayName: Component,
    val baseChance: Double, // 0.0 - 1.0
    val failureMessage: Component?,
    val successMessage: Component?,
    val drop: Drop?,
): PluginObject {

    /**
     * Thieving level requirement
     */
    private val thievingLevel: Int

    /**
     * Guide entry related to this pickpocket
     */
    private val guide: Guide

    init {
        // The guide uses displayName as its title and also as the argument of the description and
        // notification translations.
        guide = Guide(
            displayName,
            ItemStackGuideIcon(icon),
            Tooltip.one(TranslatableComponent(DESCRIPTION, displayName)),
            requirements,
            CATEGORY,
            TranslatableComponent(NOTIFICATION, displayName)
        )

        // Only the first thieving requirement counts, and with none the level is 0. doPickpocket
        // passes this level to getEffectiveness.
        thievingLevel = requirements.firstOrNull { it.skillBase == Skills.THIEVING }?.level ?: 0
    }

    override fun onAdded() {
        guide.addGuide()
    }

    override fun onRemoved() {
        guide.removeGuide()
    }

    fun doPickpocket(attacker: Player, target: LivingEntity) {
        /* Ensure inventory space (no inventory space; no theiving) */
        val inv = PlayerInventoryManager(attacker)
        // The space check comes before the roll, so a full inventory costs neither damage nor a
        // roll.
        if (!inv.hasEmptySlots) {
            attacker.m_6352_(TranslatableComponent("info.inventory.full"), Util.f_137441_)
            return
        }

        /* Random */
        val rng = attacker.m_21187_()

        /* Effectiveness result */
        val effectiveness = attacker.rsmc.skills.getOrNull(Skills.THIEVING)?.getEffectiveness(thievingLevel) ?: 1.0

        /* Success threshold; between base chance and 1.0 */
        val threshold = (1-baseChance)*effectiveness + baseChance

        // Example: baseChance 0.5 and effectiveness 0.4 give (1-0.5)*0.4+0.5 = 0.7, so a roll
        // below 0.7 succeeds. A player without a thieving skill entry gets effectiveness 1.0 and
        // so a threshold of 1.0. A baseChance of 1.0 gives 1.0 whatever the effectiveness. On
        // failure no drop is rolled and no experience is given.
        if (rng.nextDouble() >= threshold) {
            /* Feedback failure */
            failureMessage?.let { attacker.m_6352_(it, Util.f_137441_) }

            /* Damage the player */
            attacker.m_6469_(DamageSource("pickpocket"), 1f)

        } else {
            /* Determine the drop */
            val items = drop?.let {
                // The drop is rolled only after a successful roll with a drop table set, and the
                // returned list may be empty.
                DropTables.getDrops(
                    DropTableContext.create(target, attacker, source = DropSource.PICKPOCKET),
                    it
                )
            } ?: run {
                /* Drop table wasn't set, so drop nothing */
                attacker.m_6352_(TranslatableComponent("info.general.nothing_happens"), Util.f_137441_)
                // This return leaves doPickpocket entirely, so a success with no drop table gives
                // neither the success message nor experience.
                return
            }

            /* Add the drop, if it is not empty */
            if (items.isEmpty()) {
                // An empty roll is handled like a missing table, with no success message and no
                // experience.
                attacker.m_6352_(TranslatableComponent("info.general.nothing_happens"), Util.f_137441_)

            } else {
                /* Feedback success */
                successMessage?.let { attacker.m_6352_(it, Util.f_137441_) }

                /* Add the drop rewards */
                for (item in items) {
                    // Items go through the same inventory manager that did the space check, and
                    // experience is applied only on this branch.
                    inv.addItem(item)
                }

                /* Increase experience */
                requirements.applyAll(attacker)
            }
        }
    }

    /**
     * @param entityType the type of entity affected
     * @param profession the villager profession of the affected entity
     */
    data class Key(
        val entityType: EntityType<*>,
        val profession: VillagerProfession,
        val customName: String?
    ) {
        /**
         * A null registry name stays null here, and Key.Def.getKey later replaces it with its
         * fallback.
         */
        fun toDef() = Def(
            entityType.registryName?.toString(),
            profession.registryName?.toString(),
            customName
        )

        class Def(
            val entityType: String?,
            val profession: String?,
            val customName: String?
        ) {
            // An unset or unresolved entity type falls back to EntityType.f_20492_, and an unset
            // or unresolved profession falls back to VillagerProfession.f_35585_. Null comes back
            // only if that fallback is itself null. Because Key is a data class, lookups match
            // only when all three values are equal, including a null customName.
            fun getKey(): Key? { return Key(
                entityType?.getEntityType() ?: EntityType.f_20492_ ?: return null,
                profession?.getProfession() ?: VillagerProfession.f_35585_ ?: return null,
                customName
            ) }
        }
    }

    /**
     * Empty requirements serialize as null rather than an empty list, and null messages and a null
     * drop stay null.
     */
    override fun toDef() = Def(
        key.toDef(),
        displayName.getKeyOrString(),
        icon.toItemStackDef(),
        baseChance,
        failureMessage?.getKeyOrString(),
        successMessage?.getKeyOrString(),
        requirements.takeIf { it.isNotEmpty() }?.map { it.toDef() },
        drop?.toDef()
    )

    class Def(
        val key: Key.Def?,
        val displayName: String?,
        val icon: ItemStackDef?,
        val baseChance: Double?,
        val failureMessage: String?,
        val successMessage: String?,
        val requirements: List<SkillData.Def>?,
        val drop: Drop.Def?
    ): PluginDef<Pickpocket> {
        // Each field comes from this definition first, then from parent, then from a fixed
        // default. The key has no default, so without a resolvable key or a parent nothing is
        // registered. Example: a def that sets only baseChance 0.3 under a parent copies the
        // parent's key, icon, name, messages, drop and requirements.
        override fun process(name: String, parent: Pickpocket?, manager: PluginManager) {
            // Entries are registered under name, and Pickpockets builds its key index from the
            // registered entries in postLoad.
            Pickpockets[name] = Pickpocket(
                key?.getKey() ?: parent?.key ?: return,
                requirements?.resolve() ?: parent?.requirements ?: SkillRequirements(),
                icon?.itemStack ?: parent?.icon ?: ItemStack.f_41583_,
                displayName?.let(::TextComponent) ?: parent?.displayName ?: TextComponent("Unnamed"),
                baseChance ?: parent?.baseChance ?: 1.0,
                failureMessage?.let(::TextComponent) ?: parent?.failureMessage,
                successMessage?.let(::TextComponent) ?: parent?.successMessage,
                drop?.get(manager) ?: parent?.drop
            )
        }
    }

    companion object {
        private const val CATEGORY = "guide.thieving.pickpocket.category"
        private const val DESCRIPTION = "guide.thieving.pickpocket.description"
        private const val NOTIFICATION = "guide.thieving.pickpocket.notification"
    }
}
