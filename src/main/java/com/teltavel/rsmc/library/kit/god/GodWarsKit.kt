/*
 * Builds one god-themed item set: five armor pieces, a godsword hilt and sword, a key and,
 * optionally, a key fragment. Every item is registered through ItemLibrary as soon as a kit is
 * constructed. The public getters resolve those registry entries on each read. The init block then
 * attaches item values and equipment details to the same items. Data keeps the settings that kits
 * share, so each new kit differs only in name and colors.
 */
package com.teltavel.rsmc.library.kit.god

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.item.ItemMeleeWeapon
import com.teltavel.rsmc.item.ItemUndecoratableArmor
import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.item.model.armor.godwars.GodWarsArmorModels
import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.StatHelper
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.combattype.CombatType
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import net.minecraft.client.model.HumanoidModel
import net.minecraft.world.item.Item
import net.minecraftforge.registries.RegistryObject

class GodWarsKit(
    name: String,
    colors: Pair<Int, Int>,
    props: Item.Properties,
    private val combatType: CombatType,
    hasKeyFragment: Boolean,
    internal val getArmorModels: () -> GodWarsArmorModels
) {
    /**
     * Declared before init, so Kotlin's declaration-order initialization registers every item
     * before the init block runs.
     */
    private val register = object {
        // The third argument is a texture name; legs and gloves use their own rather than "main".
        val head = armor("helmet", RSMCEquipmentSlot.HEAD, "main", GodWarsKitRegisterHeadClosure1x1)
        val body = armor("chest", RSMCEquipmentSlot.CHEST, "main", GodWarsKitRegisterBodyClosure1x1)
        val legs = armor("legs", RSMCEquipmentSlot.LEGS, "legs", GodWarsKitRegisterLegsClosure1x1)
        val boots = armor("boots", RSMCEquipmentSlot.FEET, "main", GodWarsKitRegisterBootsClosure1x1)
        val gloves = armor("gloves", RSMCEquipmentSlot.GLOVES, "gloves", GodWarsKitRegisterGlovesClosure1x1)

        val hilt = ItemLibrary.item("godsword_hilt_$name", GodWarsKitRegisterHiltClosure1x1(colors))
        val sword = ItemLibrary.item("godsword_$name", GodWarsKitRegisterSwordClosure1x1(colors))
        // Registered only when hasKeyFragment is true; otherwise this stays null and the
        // keyFragment getter returns null.
        val keyFragment = if (hasKeyFragment) ItemLibrary.item(
            "${name}_key_fragment",
            GodWarsKitRegisterKeyFragmentClosure1x1x1
        ) else null
        // The key closure also gets hasKeyFragment, so the key can differ depending on whether
        // fragments exist.
        val key = ItemLibrary.item(
            "${name}_key",
            GodWarsKitRegisterKeyClosure1x1(hasKeyFragment, colors)
        )

        // Builds the registry name from the kit name and piece type, e.g. kit "x" with type
        // "helmet" gives "x_helmet", and passes the enclosing kit so the closure can reach its
        // members.
        private fun armor(
            type: String,
            slot: RSMCEquipmentSlot,
            texture: String,
            getArmorModel: (GodWarsArmorModels) -> HumanoidModel<*>
        ): RegistryObject<ItemUndecoratableArmor> = ItemLibrary.item(
            "${name}_$type",
            GodWarsKitRegisterArmorClosure1x1(
                props,
                slot,
                name,
                texture,
                getArmorModel,
                this@GodWarsKit
            )
        )
    }

    /**
     * hasKeyFragment defaults to true, so a kit gets a key fragment unless one is explicitly
     * refused.
     */
    class Data(
        private val props: Item.Properties,
        private val combatType: CombatType,
        private val hasKeyFragment: Boolean = true,
        private val getArmorModels: () -> GodWarsArmorModels
    ) {
        fun makeKit(
            name: String,
            colors: Pair<Int, Int>
        ): GodWarsKit {
            return GodWarsKit(
                name, colors, props, combatType, hasKeyFragment, getArmorModels
            )
        }
    }

    /**
     * These getters call get() on every access rather than caching the item.
     */
    val head: ItemUndecoratableArmor get() = register.head.get()
    val body: ItemUndecoratableArmor get() = register.body.get()
    val legs: ItemUndecoratableArmor get() = register.legs.get()
    val boots: ItemUndecoratableArmor get() = register.boots.get()
    val gloves: ItemUndecoratableArmor get() = register.gloves.get()
    val hilt: Item get() = register.hilt.get()
    val sword: ItemMeleeWeapon get() = register.sword.get()
    val keyFragment: Item? get() = register.keyFragment?.get()
    val key: Item get() = register.key.get()

    /**
     * A fresh array is built on every read, in the order head, body, legs, boots, gloves.
     */
    val armorItems: Array<ItemUndecoratableArmor>
        get() = arrayOf(
            head, body, legs, boots, gloves
        )

    /**
     * Contains the armor plus hilt and sword only; the key and key fragment are left out.
     */
    val items: List<Item>
        get() = armorItems.toList() + listOf(hilt, sword)

    init {
        builtin(ItemValues) {
            // With BASE_VALUE 5,000 these give head 25,000, body 40,000, legs 35,000, gloves
            // 10,000, boots 20,000 and hilt 500,000.
            head += BASE_VALUE * 5
            body += BASE_VALUE * 8
            legs += BASE_VALUE * 7
            gloves += BASE_VALUE * 2
            boots += BASE_VALUE * 4
            hilt += BASE_VALUE * 100
            // The sword is worth its hilt plus three godsword shards.
            sword += hilt + ItemLibrary.godswordShard.get() * 3
        }

        builtin(EquipmentDetails) {
            // All five pieces take their stats from one helper built with the kit's combat type.
            val stats = StatHelper(7.0, combatType)

            this(combatType) {
                head(category = "guide.category.misc") {
                    skills(stats.fullHelmStats)
                }
                body(category = "guide.category.misc") {
                    skills(stats.chestStats)
                }
                legs(category = "guide.category.misc") {
                    skills(stats.legsStats)
                }
                boots(category = "guide.category.misc") {
                    skills(stats.bootStats)
                }
                gloves(category = "guide.category.misc") {
                    skills(stats.gloveStats)
                }
            }
        }
    }

    /**
     * Adds a Defence entry of 75 to the builder's skills block, then applies the given stat map,
     * so every armor piece gets the same Defence entry.
     */
    internal fun EquipmentDetails.Builder.skills(stats: Map<EquipmentStat, Int>) {
        skills {
            Skills.DEFENCE += 75
        }

        applyStats(stats)
    }

    companion object {
        private const val BASE_VALUE = 5_000
    }
}
