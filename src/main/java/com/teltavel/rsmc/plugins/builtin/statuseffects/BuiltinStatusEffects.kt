/*
 * Registers the built-in status effects with the StatusEffects builtin DSL; each name block may
 * set a hex colour weighted 1f, and each attaches its own new effect script instance.
 */
package com.teltavel.rsmc.plugins.builtin.statuseffects

import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.statuseffects.scripts.AntiPoisonEffect
import com.teltavel.rsmc.plugins.builtin.statuseffects.scripts.BindEffect
import com.teltavel.rsmc.plugins.builtin.statuseffects.scripts.PoisonEffect
import com.teltavel.rsmc.plugins.builtin.statuseffects.scripts.VenomEffect
import com.teltavel.rsmc.statuseffects.StatusEffects

/**
 * The status effects that the mod's potions, spells, weapons and mobs apply by name.
 */
class BuiltinStatusEffects : BuiltinPlugin {
    override fun setup() {
        StatusEffects.builtin {
            "poison" {
                "#3F8F2F" weighted 1f
                attach(PoisonEffect())
            }
            "venom" {
                "#1F4F1F" weighted 1f
                attach(VenomEffect())
            }
            "antipoison" {
                // antipoison and freeze set no colour, unlike the other three.
                attach(AntiPoisonEffect())
            }
            "bind" {
                "#A0C8FF" weighted 1f
                attach(BindEffect())
            }
            // the ancient ice spells' bind
            "freeze" {
                // freeze gets a separate BindEffect instance under its own name, so bind and
                // freeze are looked up independently.
                attach(BindEffect())
            }
        }
    }
}
