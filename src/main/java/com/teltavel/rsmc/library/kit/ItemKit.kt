package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.util.IterableObject
import com.teltavel.rsmc.util.NamedObject
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.item.Item
import net.minecraftforge.registries.RegistryObject

/**
 * A set of items and blocks made of one material; [weight] is its share in the drop tables of its system.
 */
abstract class ItemKit(name: String, val weight: Float) : NamedObject {
    val materialName = name
    override val name: String get() = materialName

    fun getDisplayName(type: String) = TranslatableComponent("material.rsmc.$type.$materialName")

    // Levels and durability grow with the tier (inferred: ten levels per tier, as the crop kits count them)
    fun levelForTier(tier: Double) = ((tier - 1.0) * 10.0).toInt().coerceAtLeast(1)
    fun usageLevelForTier(tier: Double) = ((tier - 1.0) * 5.0).toInt().coerceAtLeast(1)
    fun maxUsesForTier(tier: Double) = (tier * 200.0).toInt()
}

/** The kits of one material family, in tier order, found by name. */
abstract class KitSystem<K : ItemKit> : IterableObject<K>()

/** A bow or crossbow, registered strung and unstrung. */
class Stringable(private val strungItem: RegistryObject<Item>, private val unstrungItem: RegistryObject<Item>) {
    val strung: Item get() = strungItem.get()
    val unstrung: Item get() = unstrungItem.get()

    companion object {
        fun of(type: String, name: String) = Stringable(
            ItemLibrary.item("item_${type}_$name") { Item(Item.Properties().stacksTo(1)) },
            ItemLibrary.item("item_${type}_unstrung_$name") { Item(Item.Properties()) }
        )
    }
}

class ArmorSet(
    val boots: Item,
    val legs: Item,
    val chest: Item,
    val head: Item,
    val gloves: Item,
    val shield: Item,
    val cape: Item
) {
    val items: List<Item> get() = listOf(boots, legs, chest, head, gloves, shield, cape)
}

/** Kits whose resource drops as "spirits" from monsters. */
interface ResourceSpiritProvider {
    val spiritResource: Item
}

fun ResourceSpiritProvider.getSpirits(min: Int = 1, max: Int = min): Drop = spiritResource.drops(min, max)
fun getSpirits(kit: ResourceSpiritProvider, amount: Int = 1): Drop = kit.getSpirits(amount)
