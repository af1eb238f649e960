package com.teltavel.rsmc.plugins.builtin.barrows

// Entering a crypt: the mound region, teleporting into the crypt.
internal object BarrowsMinigameOnRightClickBlockClosure : (Crypt) -> RegionAndPosition {
    override fun invoke(crypt: Crypt): RegionAndPosition = crypt.enter
}
