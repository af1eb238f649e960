/*
 * Reads the player's current and maximum point values as Floats, one singleton function object per
 * value, so the HUD can fill each bar from a pair of them.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.data.RSMCData
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttacks
import net.minecraft.world.entity.player.Player

// The (current, max) pairs of the HUD's point bars: health, stamina, prayer and special energy.
internal object ClientGuiRenderHandlerRsmcHudOverlayElementsClosure : (Player) -> Float {
    /**
     * Taken straight from the player's m_21223_(); its maximum comes from m_21233_() below.
     */
    override fun invoke(player: Player) = player.m_21223_()
}

internal object ClientGuiRenderHandlerRsmcHudOverlayElementsClosure2 : (Player) -> Float {
    override fun invoke(player: Player) = player.m_21233_()
}

internal object ClientGuiRenderHandlerRsmcHudOverlayElementsClosure3 : (Player) -> Float {
    /**
     * Current stamina comes from the mod's per-player data, converted to Float.
     */
    override fun invoke(player: Player) = player.rsmc.staminaPoints.toFloat()
}

internal object ClientGuiRenderHandlerRsmcHudOverlayElementsClosure4 : (Player) -> Float {
    /**
     * A fixed maximum: the player argument is ignored, as it is for the special energy maximum.
     */
    override fun invoke(player: Player) = RSMCData.MAX_STAMINA.toFloat()
}

internal object ClientGuiRenderHandlerRsmcHudOverlayElementsClosure5 : (Player) -> Float {
    override fun invoke(player: Player) = player.rsmc.prayer.prayerPoints.toFloat()
}

internal object ClientGuiRenderHandlerRsmcHudOverlayElementsClosure6 : (Player) -> Float {
    override fun invoke(player: Player) = player.rsmc.prayer.maxPrayerPoints.toFloat()
}

internal object ClientGuiRenderHandlerRsmcHudOverlayElementsClosure7 : (Player) -> Float {
    /**
     * Current special energy comes from SpecialAttacks rather than from the player data.
     */
    override fun invoke(player: Player) = SpecialAttacks.getEnergy(player).toFloat()
}

internal object ClientGuiRenderHandlerRsmcHudOverlayElementsClosure8 : (Player) -> Float {
    override fun invoke(player: Player) = SpecialAttacks.MAX_ENERGY.toFloat()
}
