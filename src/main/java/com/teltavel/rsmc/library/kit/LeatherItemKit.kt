/*
 * Defines one leather material tier and derives its level, max uses, usage level and experience
 * from a single tier value. The hide, leather, scrap and seven armor pieces are read on each
 * access through a register closure built from the kit and its name. Construction then registers
 * equipment stats under the ranged combat type and a guide entry keyed on the chest piece. The
 * stat closures call skills() back to add this kit's Defence and Ranged requirements.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.ItemArmor
import com.teltavel.rsmc.item.ItemCape
import com.teltavel.rsmc.item.ItemDecoratableMeleeWeapon
import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.library.kit.provider.ArmorSetProvider
import com.teltavel.rsmc.library.kit.provider.HideAndLeatherProvider
import com.teltavel.rsmc.library.kit.provider.LevelAndExpProvider
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.guide.plugin.Guides

import net.minecraft.world.item.Item

/**
 * The superclass gets the reciprocal of the tier as a float, so tier 2.0 passes 0.5, and tier 0.0
 * would pass infinity.
 */
class LeatherItemKit(
    name: String,
    val tierValue: Double,
    val color: Int,
    val isDragonhide: Boolean = false,
    maxUsesMultiplier: Int = 1
) : ItemKit(name, 1.0f / tierValue.toFloat()), ArmorSetProvider, LevelAndExpProvider,
    HideAndLeatherProvider {

    override val level = levelForTier(tierValue)

    /**
     * The multiplier scales durability only; level, experience and stats still come from the tier
     * alone.
     */
    internal val maxUses = maxUsesForTier(tierValue) * maxUsesMultiplier

    private val usageLevel = usageLevelForTier(tierValue)

    /**
     * Tier 2.0 gives (3 × 2 × 3) + 10 = 28 experience.
     */
    override val experience = ((tierValue + 1) * tierValue * 3) + 10

    /**
     * This is declared after usageLevel and before init, so the init block and the getters below
     * can rely on it being set.
     */
    private val register = LeatherItemKitRegisterClosure(this, name)

    override val hide: Item
        get() = register.hide.get()

    override val leather: Item
        get() = register.leather.get()

    val scrap: Item
        get() = register.scrap.get()

    val boots: ItemArmor
        get() = register.armor.boots

    val legs: ItemArmor
        get() = register.armor.legs

    val chest: ItemArmor
        get() = register.armor.body

    val cowl: ItemArmor
        get() = register.armor.head

    val vambrace: ItemArmor
        get() = register.armor.gloves

    val buckler: ItemDecoratableMeleeWeapon
        get() = register.armor.shield

    val cloak: ItemCape
        get() = register.armor.cape

    /**
     * A new ArmorSet is built on every read, in the same order as armorItems.
     */
    override val armorSet: ArmorSet
        get() = ArmorSet(
            boots, legs, chest, cowl, vambrace, buckler, cloak
        )

    val armorItems: Array<Item> get() {
        return arrayOf(
            boots, legs, chest, cowl, vambrace, buckler, cloak
        )
    }

    /**
     * Defence and Ranged both get the same requirement, which is usageLevel.
     */
    internal fun skills(builder: EquipmentDetails.Builder) {
        builder.skills {
            Skills.DEFENCE += usageLevel
            Skills.RANGED += usageLevel
        }
    }

    /**
     * This must stay after the property initializers, because both calls read usageLevel, register
     * and materialName.
     */
    init {
        registerEquipment()
        registerGuides()
    }

    private fun registerEquipment() {
        EquipmentDetails.builtin {
            // Usage level scaled down as the input of the stat formulas
            val id = usageLevel / 10.0
            invoke(CombatTypes.ranged, LeatherItemKitRegisterEquipmentClosure1x1(this@LeatherItemKit, id))
        }
    }

    private fun registerGuides() {
        Guides.builtin {
            // Only the chest piece is given as the guide's representative item, under keys built
            // from materialName.
            addEquipmentGuideForMaterial(chest, "leather.${materialName}", "guide.category.leather.armor", "$materialName.leather.armor")
        }
    }

}
