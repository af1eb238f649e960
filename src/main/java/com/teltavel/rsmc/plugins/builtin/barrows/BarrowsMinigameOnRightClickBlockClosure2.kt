package com.teltavel.rsmc.plugins.builtin.barrows

// Leaving a crypt: the stairs region, teleporting back onto the mound.
internal object BarrowsMinigameOnRightClickBlockClosure2 : (Crypt) -> RegionAndPosition {
    override fun invoke(crypt: Crypt): RegionAndPosition = crypt.exit
}
