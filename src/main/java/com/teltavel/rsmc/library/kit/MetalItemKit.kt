/*
 * Defines a metal material. It derives a level, experience and usage level from tierValue, builds
 * a set of five tools, and registers plain items through item and durable gear through gear. Its
 * init registers ranged and melee equipment details with the special attacks, cooking actions for
 * the burner and range, and the bar's value. Tier 3 gives level 20, experience 32.5, usage level
 * 10, gear durability 350, equipment id 1.0, nail power 3 and bar value 180.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.droptable.dropTable
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.item.getValue
import com.teltavel.rsmc.library.kit.provider.LevelAndExpProvider
import com.teltavel.rsmc.library.kit.provider.RawResourceProvider
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.action.SkillActions
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttack
import net.minecraft.world.item.Item
import com.teltavel.rsmc.item.ItemNail
import kotlin.math.ceil

/**
 * specialAttacks receives the finished kit once, in init, after every item property is declared;
 * the default adds no special attacks.
 */
class MetalItemKit(
    name: String,
    val tierValue: Double,
    val color: Int,
    private val specialAttacks: (MetalItemKit) -> Map<Item, SpecialAttack> = { emptyMap() }
) : ItemKit(name, 1f / tierValue.toFloat()), RawResourceProvider, LevelAndExpProvider {

    override val level = levelForTier(tierValue)
    override val experience = tierValue * tierValue * 2.5 + 10.0
    // Grows at half the rate of level: tier 3 gives 10, and any tier up to 1.2 gives 1.
    val usageLevel = usageLevelForTier(tierValue)

    // Constructing the ToolSet registers all five tools and their skill actions along with this
    // kit.
    val toolSet = ToolSet(name, usageLevel, "hammer", "pickaxe", "spade", "hatchet", "hoe")

    // The item helper is defined below, but a member function can be called from a property
    // initializer wherever it is declared.
    val bar by item("bar")
    val scrap by item("scrap")
    val links by item("links")
    // a nail is worth its tier in nail power (ConstructionData.getNailCount)
    val nails by ItemLibrary.item("item_nails_$materialName") { ItemNail(Item.Properties(), ceil(tierValue).toInt()) }
    val limbs by item("limbs")
    val unfinishedBolt by item("unfinished_bolt")
    val arrowhead by item("arrowhead")
    val dartTip by item("dart_tip")
    val javelinHead by item("javelin_head")
    val arrow by item("arrow")
    val bolt by item("bolt")
    val dart by item("dart")
    val throwingKnife by item("throwing_knife")
    val javelin by item("javelin")
    // gear items get ToolSet.durability(usageLevel), so weapons and armour wear at the same rate
    // as this kit's tools.
    val dagger by gear("dagger")
    val mace by gear("mace")
    val sword by gear("sword")
    val scimitar by gear("scimitar")
    val claw by gear("claw")
    val battleaxe by gear("battleaxe")
    val warhammer by gear("warhammer")
    val greatsword by gear("greatsword")
    val defender by gear("defender")
    val shield by gear("shield")
    val boots by gear("boots")
    val platelegs by gear("platelegs")
    val plateskirt by gear("plateskirt")
    val chestplate by gear("chestplate")
    val helmet by gear("helmet")
    val fullHelmet by gear("full_helmet")
    val gauntlets by gear("gauntlets")
    val platecape by gear("platecape")
    val chainmail by gear("chainmail")
    val burner by gear("burner")
    val range by gear("range")
    val statuette by item("statuette")
    val storageBlock by item("storage_block")
    // Registers a strung crossbow that stacks to one and an unstrung one, neither with durability.
    val crossbow = Stringable.of("crossbow", name)

    // Each getter reads from toolSet, which holds all five types, so the lookups find them.
    val hatchet get() = toolSet.hatchet
    val pickaxe get() = toolSet.pickaxe
    val spade get() = toolSet.spade
    val hoe get() = toolSet.hoe
    val hammer get() = toolSet.hammer

    override val rawResource get() = bar

    val weapons get() = listOf(dagger, mace, sword, scimitar, claw, battleaxe, warhammer, greatsword)
    val armorItems get() = listOf(boots, platelegs, plateskirt, chestplate, helmet, fullHelmet, gauntlets, shield, platecape, chainmail)
    // Lists tools in the ToolSet's type order, then the weapons, armour, defender and strung
    // crossbow; the unstrung crossbow, ammunition and parts are left out.
    val repairables get() = toolSet.items + weapons + armorItems + defender + crossbow.strung

    /** Platelegs or plateskirt, one roll. */
    val legsTable: Drop get() = dropTable(MetalItemKitClosure5x1(this)).drops()

    // Adds a Defence requirement equal to usageLevel to the given equipment builder.
    internal fun skills(builder: EquipmentDetails.Builder) {
        builder.skills {
            Skills.DEFENCE += usageLevel
        }
    }

    init {
        EquipmentDetails.builtin {
            // Usage level 10 gives id 1.0, and usage level 1 gives 0.1.
            val id = usageLevel / 10.0
            // Computed once here and shared by the ranged and melee closures.
            val attacks = specialAttacks(this@MetalItemKit)
            CombatTypes.ranged(MetalItemKitRegisterEquipmentClosure1x1(this@MetalItemKit, attacks, id))
            CombatTypes.melee(MetalItemKitRegisterEquipmentClosure1x2(this@MetalItemKit, attacks, id))
        }
        SkillActions.builtin {
            key("cookingUtility", burner).invoke { requirements(MetalItemKitClosure2x1x1(this@MetalItemKit)) }
            key("cookingUtility", range).invoke { requirements(MetalItemKitClosure2x2x1(this@MetalItemKit)) }
        }
        ItemValues.builtin {
            // Tier 3 gives 9 × 20 = 180.
            bar += (tierValue * tierValue * 20).toInt()
        }
    }

    // Names use materialName, so dagger for a kit named x becomes item_dagger_x.
    private fun item(type: String) = ItemLibrary.item("item_${type}_$materialName") { Item(Item.Properties()) }

    // gear wears down and is repaired at the anvil (Repair); its durability grows with its usage level (a guess)
    private fun gear(type: String) = ItemLibrary.item("item_${type}_$materialName") { Item(Item.Properties().durability(ToolSet.durability(usageLevel))) }
}
