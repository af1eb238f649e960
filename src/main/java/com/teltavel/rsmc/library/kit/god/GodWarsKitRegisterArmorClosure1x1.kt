/*
 * Builds an armour item for one slot, with its texture path made from the kit name and texture
 * suffix: name "a" and texture "b" give textures/models/armor/godwars/a_b.png. The model lambda
 * asks the kit for its armour models on each call and picks one with getArmorModel, so nothing is
 * looked up when the item is made.
 */
package com.teltavel.rsmc.library.kit.god

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.item.ItemUndecoratableArmor
import com.teltavel.rsmc.item.model.armor.godwars.GodWarsArmorModels
import com.teltavel.rsmc.rsmcRL
import net.minecraft.client.model.HumanoidModel
import net.minecraft.world.item.Item

internal class GodWarsKitRegisterArmorClosure1x1(
    private val props: Item.Properties,
    private val slot: RSMCEquipmentSlot,
    private val name: String,
    private val texture: String,
    private val getArmorModel: (GodWarsArmorModels) -> HumanoidModel<*>,
    private val kit: GodWarsKit
) : () -> ItemUndecoratableArmor {
    override fun invoke(): ItemUndecoratableArmor = ItemUndecoratableArmor(
        props, slot, rsmcRL("textures/models/armor/godwars/${name}_$texture.png")
    ) { getArmorModel(kit.getArmorModels()) }
}
