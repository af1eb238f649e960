/*
 * Collects per-item equipment data through a small builder DSL and stores each result in this data
 * manager under an item key string. An item-id string, an `Item` or a `RegistryObject` is invoked
 * with optional combat type, weapon details, passive effect, category and stack. Each form ends in
 * the string overload, which runs the block on a fresh `Builder` and saves the `EquipmentDetail`
 * it produces. `CombatTypeBuilder` fixes one combat type for a whole group of items.
 */
package com.teltavel.rsmc.item.plugin.stats

import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.plugins.getItem
import com.teltavel.rsmc.plugins.api.data.DataManager
import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.SkillData
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.combattype.CombatType
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.detail.EquipmentDetail
import com.teltavel.rsmc.skill.combat.equipment.passive.PassiveEffect
import com.teltavel.rsmc.skill.combat.weapondetail.WeaponDetails
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraftforge.registries.RegistryObject
import kotlin.ReplaceWith

object EquipmentDetails : DataManager<EquipmentDetail>(EquipmentDetail.Def::class, listOf("equipment")) {
    /**
     * Lists `Skills` as the only manager this one depends on.
     */
    override val dependencies: List<DataManager<*>> = listOf(Skills)

    /**
     * The receiver string is both the storage key passed to `set` and the id used by `Builder.get`
     * to look up a default item stack when `item` is null.
     */
    operator fun String.invoke(
        combatType: CombatType? = null,
        weaponDetails: WeaponDetails? = null,
        passiveEffect: PassiveEffect? = null,
        category: String? = null,
        item: ItemStack? = null,
        block: Builder.() -> Unit,
    ) {
        set(this, Builder(combatType, weaponDetails, passiveEffect, category, item).apply(block).get(this))
    }

    /**
     * Uses the item's registry name as the key; `!!` throws for an item with no registry name.
     */
    operator fun Item.invoke(
        combatType: CombatType? = null,
        weaponDetails: WeaponDetails? = null,
        passiveEffect: PassiveEffect? = null,
        category: String? = null,
        item: ItemStack? = null,
        block: Builder.() -> Unit,
    ) = registryName!!.toString().invoke(
        combatType,
        weaponDetails,
        passiveEffect,
        category,
        item,
        block
    )

    /**
     * `get()` resolves the registered item at call time, so the registry object must already be
     * filled.
     */
    operator fun <T : Item> RegistryObject<T>.invoke(
        combatType: CombatType? = null,
        weaponDetails: WeaponDetails? = null,
        passiveEffect: PassiveEffect? = null,
        category: String? = null,
        item: ItemStack? = null,
        block: Builder.() -> Unit,
    ) = get().invoke(combatType, weaponDetails, passiveEffect, category, item, block)


    /**
     * Without this JVM name, this extension and the `invoke(combatType, block)` overload below
     * compile to the same JVM signature and clash.
     */
    @JvmName("invokeOf")
    operator fun CombatType.invoke(
        block: CombatTypeBuilder.() -> Unit
    ) {
        CombatTypeBuilder(this).block()
    }

    // The call forms the kit and library files use
    operator fun invoke(combatType: CombatType, block: CombatTypeBuilder.() -> Unit) = combatType.invoke(block)

    /**
     * Always passes a null passive effect and a null stack, so the stack comes from looking up the
     * item's key.
     */
    operator fun invoke(item: Item, combatType: CombatType?, weaponDetails: WeaponDetails? = null, category: String? = null, block: Builder.() -> Unit) =
        item.invoke(combatType, weaponDetails, null, category, null, block)

    /**
     * Holds one combat type and prepends it to each item registration made inside its block.
     */
    class CombatTypeBuilder(private val combatType: CombatType) {
        operator fun invoke(item: Item, weaponDetails: WeaponDetails? = null, passiveEffect: PassiveEffect? = null, category: String? = null, block: Builder.() -> Unit) =
            item.invoke(weaponDetails, passiveEffect, category, null, block)

        operator fun invoke(item: Item, weapon: WeaponDetails? = null, category: String, equipment: Builder.() -> Unit) =
            item.invoke(weapon, null, category, null, equipment)

        operator fun Item.invoke(
            weaponDetails: WeaponDetails? = null,
            passiveEffect: PassiveEffect? = null,
            category: String? = null,
            item: ItemStack? = null,
            block: Builder.() -> Unit,
        ) {
            // Inside `with`, the call resolves to the outer `Item` overload, with this item as
            // receiver and the held combat type added.
            with(EquipmentDetails) {
                invoke(combatType, weaponDetails, passiveEffect, category, item, block)
            }
        }

        operator fun <T : Item> RegistryObject<T>.invoke(
            weaponDetails: WeaponDetails? = null,
            passiveEffect: PassiveEffect? = null,
            category: String? = null,
            item: ItemStack? = null,
            block: Builder.() -> Unit,
        ) {
            with(EquipmentDetails) {
                invoke(combatType, weaponDetails, passiveEffect, category, item, block)
            }
        }
    }

    class Builder(
        private val combatType: CombatType?,
        private val weaponDetails: WeaponDetails?,
        private val passiveEffect: PassiveEffect?,
        private val category: String?,
        private val item: ItemStack?
    ) {
        /**
         * Both maps are filled by the DSL block and read only once, when `get` builds the result.
         */
        val skills = MapBuilder<Skill, Int>()
        val stats = MapBuilder<EquipmentStat, Int>()

        /**
         * Each skill entry becomes a `SkillData` with `0.0` and `SkillData.currentLevel`. An
         * explicit `item` wins over the key lookup; if neither gives a stack, the stack stays
         * null.
         */
        internal fun get(key: String) =
            EquipmentDetail(
                SkillRequirements(skills.get().map { SkillData(it.key, it.value, 0.0, SkillData.currentLevel) }.toMutableList()),
                stats.get(),
                combatType,
                weaponDetails,
                passiveEffect,
                listOf(),
                category,
                item ?: getItem(key)?.let { getStack(it) }
            )

        @Deprecated("Use explicit skills(builder)", ReplaceWith("skills { this += level }"))
        fun Skill?.level(level: Int) {
            // The nullable skill receiver is passed straight into the skills builder.
            skills { this@level += level }
        }

        @Deprecated("Use explicit stats(builder)")
        fun applyStats(map: Map<EquipmentStat, Int>) {
            stats {
                // Copies each map entry into the stats builder one by one.
                map.forEach { (stat, value) -> stat += value }
            }
        }
    }
}
