package com.teltavel.rsmc.scripts

import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent

/**
 * Whether something worked, and the message to show for it.
 */
data class BooleanMessage(val success: Boolean, val message: Component?) {
    /**
     * A [BooleanMessage] as scripts give it (JSON).
     */
    class Provider(val success: Boolean?, val message: String?) {
        val booleanMessage: BooleanMessage
            get() = BooleanMessage(success ?: false, message?.let { TextComponent(it) })
    }
}
