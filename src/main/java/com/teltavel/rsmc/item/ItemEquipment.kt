package com.teltavel.rsmc.item

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.item.equipment.layer.TextureLayer
import net.minecraft.client.model.HumanoidModel
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.Item

// Worn armour drawn from texture layers that decorations can colour
open class ItemArmor(properties: Properties, val slot: RSMCEquipmentSlot, override val layers: List<TextureLayer>) :
    Item(properties), DecoratableItem

// Armour with a fixed texture and model of its own
class ItemUndecoratableArmor(
    properties: Properties,
    val slot: RSMCEquipmentSlot,
    val texture: ResourceLocation,
    val getModel: () -> HumanoidModel<*>
) : Item(properties)

class ItemCape(properties: Properties, override val layers: List<TextureLayer>) : Item(properties), CapeProvider, DecoratableItem

open class ItemMeleeWeapon(properties: Properties) : Item(properties)

// A shield or weapon carrying decorations
class ItemDecoratableMeleeWeapon(properties: Properties, override val layers: List<TextureLayer>) :
    ItemMeleeWeapon(properties), DecoratableItem

// Construction nails; a build needs its nail power divided by [power] of them
class ItemNail(properties: Properties, val power: Int) : Item(properties)
