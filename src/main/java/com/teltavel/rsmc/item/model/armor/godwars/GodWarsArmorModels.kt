package com.teltavel.rsmc.item.model.armor.godwars

import net.minecraft.client.model.HumanoidModel
import net.minecraft.world.entity.LivingEntity

// The armour models of a god wars set, one per piece
class GodWarsArmorModels {
    val head = HumanoidModel<LivingEntity>()
    val body = HumanoidModel<LivingEntity>()
    val legs = HumanoidModel<LivingEntity>()
    val boots = HumanoidModel<LivingEntity>()
    val gloves = HumanoidModel<LivingEntity>()
}
