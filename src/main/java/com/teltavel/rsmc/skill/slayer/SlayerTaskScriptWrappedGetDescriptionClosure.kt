/*
 * Supplies an empty argument map to a slayer task script's description.
 */
package com.teltavel.rsmc.skill.slayer

internal object SlayerTaskScriptWrappedGetDescriptionClosure : () -> Any? {
    override fun invoke(): Any? = mapOf<String, Any?>()
}
