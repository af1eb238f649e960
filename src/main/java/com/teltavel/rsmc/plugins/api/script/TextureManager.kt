/*
 * Keeps texture bytes by file name, and upload hands a name's bytes to the callback at most once
 * until clear empties both collections.
 */
package com.teltavel.rsmc.plugins.api.script

import com.teltavel.rsmc.plugins.api.PluginEntry

class TextureManager {
    private val textureSources = mutableMapOf<String, ByteArray>()
    private val loadedTextures = mutableSetOf<String>()

    fun addSource(source: PluginEntry) {
        textureSources[source.fileName] = source.content
    }

    fun clear() {
        textureSources.clear()
        loadedTextures.clear()
    }

    fun upload(name: String, block: (ByteArray) -> Unit): Unit {
        if (loadedTextures.contains(name)) {
            return
        }

        textureSources[name]?.let(block)

        // Marked even when no source matched, so later calls skip that name.
        loadedTextures.add(name)
    }
}
