package com.teltavel.rsmc.plugins.builtin.barrows

// After looting the chest the run is over: the next visit starts with fresh Barrows data.
internal object BarrowsMinigameLootChestClosure : (MutableMap<String, Any?>) -> Unit {
    override fun invoke(data: MutableMap<String, Any?>) {
        data.remove("barrows")
    }
}
