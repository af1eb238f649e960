/*
 * Builds a callback that writes the kit's material name into a tag.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.util.plusAssign

import net.minecraft.nbt.CompoundTag

internal class ItemStaffGetItemClosure(private val wood: WoodItemKit) : (CompoundTag) -> Unit {
	override fun invoke(stack: CompoundTag) {
		// Stored under the "wood" key.
		stack.plusAssign("wood", wood.materialName)
	}
}
