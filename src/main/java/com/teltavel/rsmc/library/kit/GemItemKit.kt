/*
 * Gathers the registered objects for one gem tier (storage block, gems, scale, scrap, slayer gem
 * and a seven-piece armour set) and derives its numbers from tierValue. GemItemKitRegisterClosure
 * holds the registered objects, and the getters here read through it. The init block hands the kit
 * to the builtin registries. Equipment closures reach the member extension skills() through
 * with(kit).
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.ItemArmor
import com.teltavel.rsmc.item.ItemCape
import com.teltavel.rsmc.item.ItemDecoratableMeleeWeapon
import com.teltavel.rsmc.item.ItemSlayerGem
import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.library.kit.provider.ArmorSetProvider
import com.teltavel.rsmc.library.kit.provider.LevelAndExpProvider
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.action.SkillActions
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.construction.Constructions
import com.teltavel.rsmc.skill.guide.plugin.Guides
import com.teltavel.rsmc.skill.slayer.SlayerGemData
import net.minecraft.world.item.Item
import net.minecraft.world.level.block.Block
import kotlin.math.ceil

/**
 * tierValue drives every derived number, and ItemKit gets its reciprocal: tier 2.0 passes 0.5f.
 * capSlayerRange goes only to SlayerGemData.
 */
class GemItemKit(
    name: String,
    val tierValue: Double,
    val color: Int,
    val rune: () -> Item,
    maxUsesMultiplier: Int = 1,
    capSlayerRange: Boolean = true
) :
    ItemKit(name, 1f / tierValue.toFloat()), ArmorSetProvider, LevelAndExpProvider {

    internal val maxUses = maxUsesForTier(tierValue) * maxUsesMultiplier
    private val usageLevel = usageLevelForTier(tierValue)
    override val level = levelForTier(tierValue)
    /**
     * Grows quadratically with tier: tier 2.0 gives 3.0 * 2.0 * 3.0 + 10.0 = 28.0, and tier 0
     * still gives 10.0.
     */
    override val experience = (tierValue + 1.0) * tierValue * 3.0 + 10.0
    val slayerGemData = SlayerGemData(tierValue, capSlayerRange)

    private val register = GemItemKitRegisterClosure(name, this)
    /**
     * Each getter calls get() on every read instead of caching, so it returns whatever the
     * register holds at that moment.
     */
    val storage: Block get() = register.storageBlock.get()
    val uncut: Item get() = register.uncut.get()
    val gem: Item get() = register.gem.get()
    val gemscale: Item get() = register.gemscale.get()
    val scrap: Item get() = register.scrap.get()
    val slayerGem: ItemSlayerGem get() = register.slayerGem.get()
    val boots: ItemArmor get() = register.armor.boots
    val legs: ItemArmor get() = register.armor.legs
    val chest: ItemArmor get() = register.armor.body
    val hood: ItemArmor get() = register.armor.head
    val gloves: ItemArmor get() = register.armor.gloves
    val bulwark: ItemDecoratableMeleeWeapon get() = register.armor.shield
    val mantle: ItemCape get() = register.armor.cape

    init {
        ItemValues.builtin { ov ->
            plusAssign(
                storage,
                gem * 9
            )
        }
        // For tier 2.0 this passes 28.0 * 10 = 280 experience and ceil(2.0 * 4) = 8 as the integer
        // after "gems".
        Constructions.builtin { ctr ->
            addConstruction(
                storage,
                level,
                experience * 10,
                "gems",
                ceil(tierValue * 4).toInt(),
                true
            )
        }
        // Passes the usage level scaled down by ten: a level of 20 becomes 2.0.
        EquipmentDetails.builtin { ed ->
            invoke(CombatTypes.magic,
                GemItemKitClosure3x1(this@GemItemKit, usageLevel / 10.0)
            )
        }
        SkillActions.builtin { acts ->
            key("slayerGem", gem).invoke {
                requirements(GemItemKitClosure4x1x1(this@GemItemKit))
                guide(GemItemKitClosure4x1x2(this@GemItemKit))
            }
        }
        Guides.builtin { gs ->
            addEquipmentGuideForMaterial(chest, "gem.$materialName", "guide.category.gemscale.armor", "$materialName.gem.armor")
        }
    }

    /**
     * Both build a fresh container on each access, with the pieces in the same order.
     */
    override val armorSet: ArmorSet get() = ArmorSet(boots, legs, chest, hood, gloves, bulwark, mantle)
    val armorItems get() = arrayOf<Item>(boots, legs, chest, hood, gloves, bulwark, mantle)

    /**
     * Because this is a member extension, callers need the kit in scope. It adds the same
     * usageLevel under Defence and under Magic.
     */
    internal fun EquipmentDetails.Builder.skills() {
        skills {
            plusAssign(Skills.DEFENCE, usageLevel)
            plusAssign(Skills.MAGIC, usageLevel)
        }
    }
}
