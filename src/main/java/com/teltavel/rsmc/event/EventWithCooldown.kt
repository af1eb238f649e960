package com.teltavel.rsmc.event

/**
 * An event whose listeners may change the cooldown (in ticks) started by the action.
 */
interface EventWithCooldown {
    var cooldown: Int
}
