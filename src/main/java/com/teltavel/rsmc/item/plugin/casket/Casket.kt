/*
 * Defines a casket plugin object that holds three colors and a drop, along with its definition
 * form. toDef writes the colors as hex strings, and Def.process resolves each field against a
 * parent casket before registering the result in Caskets under the given name.
 */
package com.teltavel.rsmc.item.plugin.casket

import com.teltavel.rsmc.getRgb
import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef

class Casket(
    val baseColor: Int,
    val trimColor: Int,
    val lockColor: Int,
    val drop: Drop,
): PluginObject {

    override fun toDef(): Def {
        return Def(
            Integer.toHexString(baseColor),
            Integer.toHexString(trimColor),
            Integer.toHexString(lockColor),
            drop.toDef()
        )
    }

    class Def(
        val baseColor: String?,
        val trimColor: String?,
        val lockColor: String?,
        val drop: Drop.Def?,
    ):PluginDef<Casket> {
        override fun process(name: String, parent: Casket?, manager: PluginManager) {
            // A casket needs a drop; without one here or on the parent, nothing is registered.
            val drop = drop?.get(manager) ?: parent?.drop ?: return
            // Each missing color falls back to the parent's color, then to 0.
            val base = baseColor?.getRgb() ?: parent?.baseColor ?: 0
            val trim = trimColor?.getRgb() ?: parent?.trimColor ?: 0
            val lock = lockColor?.getRgb() ?: parent?.lockColor ?: 0
            Caskets[name] = Casket(
                base,
                trim,
                lock,
                drop
            )
        }
    }

}
