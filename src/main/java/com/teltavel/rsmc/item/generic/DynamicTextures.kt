/*
 * Keeps a named registry of textures supplied as Base64 text in plugin data. Raw JSON entries
 * arrive through process, while Def entries can take the string from a parent. Both paths register
 * a DynamicTexture, which decodes its bytes only when read.
 */
package com.teltavel.rsmc.item.generic

import com.google.gson.JsonElement
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.data.DataManager
import com.teltavel.rsmc.plugins.api.json.PluginDef
import java.util.Base64

object DynamicTextures : DataManager<DynamicTextures.DynamicTexture>(DynamicTexture.Def::class) {
    private var isActive = false

    override fun isActive() = isActive

    override fun process(name: String, json: JsonElement, manager: PluginManager): Boolean {
        // Only a JSON primitive is accepted, and objects, arrays and JSON null are rejected with
        // false.
        if (!json.isJsonPrimitive)
            return false

        val textureString = json.asString ?: return false
        set(name, DynamicTexture(textureString))
        return true
    }

    class DynamicTexture(val textureString: String) : PluginObject {
        /**
         * Each read decodes the string again and returns a new stream. Invalid Base64 makes the
         * decoder throw IllegalArgumentException at that point, not at registration.
         */
        val decoded get() = Base64.getDecoder().decode(textureString).inputStream()

        override fun toDef() = Def(textureString)

        data class Def(val textureString: String?) : PluginDef<DynamicTexture> {
            override fun process(name: String, parent: DynamicTexture?, manager: PluginManager) {
                // The def's own string wins over the parent's. With neither present, nothing is
                // registered.
                val textureString = this.textureString ?: parent?.textureString ?: return
                DynamicTextures[name] = DynamicTexture(textureString)
            }
        }
    }
}
