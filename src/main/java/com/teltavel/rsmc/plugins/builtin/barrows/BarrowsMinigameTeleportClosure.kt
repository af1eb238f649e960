/*
 * Tests whether pos lies in the region that target picks from a crypt, such as its enter or exit
 * region.
 */
package com.teltavel.rsmc.plugins.builtin.barrows

import net.minecraft.world.phys.Vec3

internal class BarrowsMinigameTeleportClosure(
    private val target: Crypt.() -> RegionAndPosition,
    private val pos: Vec3
) : (Crypt) -> Boolean {
    override fun invoke(crypt: Crypt): Boolean = crypt.target().region.contains(pos)
}
