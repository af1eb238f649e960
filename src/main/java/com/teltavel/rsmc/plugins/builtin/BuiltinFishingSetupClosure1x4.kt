package com.teltavel.rsmc.plugins.builtin

import com.teltavel.rsmc.util.plusAssign
import net.minecraft.nbt.CompoundTag

// Fished caskets open as the general casket
internal object BuiltinFishingSetupClosure1x4 : (CompoundTag) -> Unit {
    override fun invoke(tag: CompoundTag) {
        tag.plusAssign("casket", "general")
    }
}
