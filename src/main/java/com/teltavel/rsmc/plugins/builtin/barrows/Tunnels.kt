/*
 * Pairs a tunnel layout (region, rooms, exit point, optional door block) with a Def form whose
 * fields are all nullable and whose block is kept as its registry name, and converts between them
 * with toDef and Def.get.
 */
package com.teltavel.rsmc.plugins.builtin.barrows

import com.teltavel.rsmc.plugins.getBlock
import com.teltavel.rsmc.plugins.json.common.Region
import com.teltavel.rsmc.plugins.json.common.Vec3Def
import com.teltavel.rsmc.plugins.json.common.toDef
import net.minecraft.world.level.block.Block
import net.minecraft.world.phys.Vec3

class Tunnels(
    val region: Region,
    val rooms: List<RegionAndPosition>,
    val exit: Vec3,
    val doorBlock: Block?
) {

    fun toDef(): Def {
        return Def(
            region.toDef(),
            rooms.map { it.toDef() },
            exit.toDef(),
            doorBlock?.registryName?.toString()
        )
    }

    class Def(
        val region: Region.Def?,
        val rooms: List<RegionAndPosition.Def>?,
        val exit: Vec3Def?,
        val doorBlock: String?
    ) {

        fun get(): Tunnels? {
            // A missing or unresolvable region or exit makes the whole result null.
            val region = region?.get() ?: return null
            val exit = exit?.get() ?: return null
            // A door name that resolves to no block returns null for everything, while an absent
            // name just leaves the door null.
            val doorBlock = doorBlock?.let { it.getBlock() ?: return null }
            // An absent rooms list becomes an empty list.
            val rooms = rooms?.map { it.get() } ?: emptyList()

            return Tunnels(
                region,
                rooms,
                exit,
                doorBlock
            )
        }

    }

}
