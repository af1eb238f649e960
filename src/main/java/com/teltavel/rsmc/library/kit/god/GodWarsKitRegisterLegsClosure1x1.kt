/*
 * Picks the legs model out of a GodWarsArmorModels set; its type fits an armour closure's
 * getArmorModel selector.
 */
package com.teltavel.rsmc.library.kit.god

import com.teltavel.rsmc.item.model.armor.godwars.GodWarsArmorModels
import net.minecraft.client.model.HumanoidModel

internal object GodWarsKitRegisterLegsClosure1x1 : (GodWarsArmorModels) -> HumanoidModel<*> {
    override fun invoke(models: GodWarsArmorModels): HumanoidModel<*> = models.legs
}
