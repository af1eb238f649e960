package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.screen.skills.ScreenSkills
import net.minecraft.client.KeyMapping
import net.minecraft.client.Minecraft
import net.minecraftforge.client.ClientRegistry
import net.minecraftforge.client.event.InputEvent.KeyInputEvent
import net.minecraftforge.eventbus.api.SubscribeEvent

/**
 * The mod's keys (in game, with no screen open): K opens the skills screen, Ctrl the client config.
 */
object InputEventHandler {
    val mc: Minecraft get() = Minecraft.m_91087_()

    private const val CATEGORY = "key.categories.rsmc"

    // GLFW key codes: 75 K, 341 left Control
    private val skills = KeyMapping("key.rsmc.skills", 75, CATEGORY)
    private val clientConfig = KeyMapping("key.rsmc.config", 341, CATEGORY)

    fun registerKeys() {
        ClientRegistry.registerKeyBinding(skills)
        ClientRegistry.registerKeyBinding(clientConfig)
    }

    @SubscribeEvent
    fun onKeyInput(event: KeyInputEvent) {
        // Presses made while a screen is open are dropped
        val skillsPressed = skills.consumeAll()
        val configPressed = clientConfig.consumeAll()
        if (mc.f_91080_ != null) return
        if (skillsPressed) mc.f_91074_?.let { mc.m_91152_(ScreenSkills(it)) }
        if (configPressed) InputEventHandlerClosure9(event)
    }

    private fun KeyMapping.consumeAll(): Boolean {
        var any = false
        while (m_90859_()) any = true
        return any
    }
}
