/*
 * Bundles a region, a 3D position and an optional 2D facing, and converts them to and from a
 * serializable Def. toDef turns each part into its own Def, the Def rebuilds the object from those
 * parts, and a null facing stays null in both directions.
 */
package com.teltavel.rsmc.plugins.builtin.barrows

import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.json.common.Region
import com.teltavel.rsmc.plugins.json.common.Vec2Def
import com.teltavel.rsmc.plugins.json.common.Vec3Def
import com.teltavel.rsmc.plugins.json.common.toDef
import net.minecraft.world.phys.Vec2
import net.minecraft.world.phys.Vec3

class RegionAndPosition(
    val region: Region,
    val position: Vec3,
    val facing: Vec2?
) : PluginObject {

    override fun toDef(): Def {
        return Def(
            region.toDef(),
            position.toDef(),
            facing?.toDef()
        )
    }

    class Def(
        val region: Region.Def,
        val position: Vec3Def,
        val facing: Vec2Def?
    ) : PluginDef<RegionAndPosition> {
        fun get() = RegionAndPosition(
            region.get(),
            position.get(),
            facing?.get()
        )

        /**
         * Only the region is rebuilt with the manager; the get overload above rebuilds the region
         * without one and converts position and facing the same way.
         */
        override fun get(manager: PluginManager) = RegionAndPosition(
            region.get(manager),
            position.get(),
            facing?.get()
        )

    }

}
