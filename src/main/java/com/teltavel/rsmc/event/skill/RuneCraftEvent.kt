/*
 * Rune crafting with a rune kit; listeners may change amountCrafted, while essenceUsed stays
 * fixed.
 */
package com.teltavel.rsmc.event.skill

import com.teltavel.rsmc.event.RSMCEntityEvent
import com.teltavel.rsmc.library.kit.RuneItemKit
import net.minecraft.world.entity.LivingEntity

class RuneCraftEvent(entity: LivingEntity, val runeKit: RuneItemKit, val essenceUsed: Int, var amountCrafted: Int) :
    RSMCEntityEvent(entity)
