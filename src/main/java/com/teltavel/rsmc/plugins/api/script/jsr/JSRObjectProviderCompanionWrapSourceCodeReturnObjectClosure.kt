package com.teltavel.rsmc.plugins.api.script.jsr

// Each found function becomes a member of the returned object: "name: name"
internal object JSRObjectProviderCompanionWrapSourceCodeReturnObjectClosure : (String) -> CharSequence {
    override fun invoke(name: String): CharSequence = "$name: $name"
}
