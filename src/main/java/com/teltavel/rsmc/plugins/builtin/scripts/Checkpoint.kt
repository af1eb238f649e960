/*
 * Describes one course checkpoint as a named box in a dimension, optionally naming the checkpoint
 * that must precede it and carrying optional XP. Def is its config form.
 */
package com.teltavel.rsmc.plugins.builtin.scripts

import com.teltavel.rsmc.plugins.dimension
import com.teltavel.rsmc.plugins.json.common.Vec3Def
import net.minecraft.core.BlockPos
import net.minecraft.resources.ResourceKey
import net.minecraft.world.level.Level
import net.minecraft.world.phys.AABB

class Checkpoint(
    val name: String,
    val region: AABB,
    val dimension: ResourceKey<Level>,
    val previous: String?,
    val experience: Double?
) {
    fun toDef() = Def(
        name,
        Vec3Def(region.minX, region.minY, region.minZ),
        dimension.location().toString(),
        previous,
        experience,
        region.size
    )

    class Def(
        val name: String,
        val position: Vec3Def,
        val dimension: String?,
        val previous: String?,
        val experience: Double?,
        val size: Double?
    ) {
        fun get(): Checkpoint {
            // The box is the single block cell at the position, grown by size (default 1.0) on
            // every side; size 1 at block (0,0,0) gives (-1,-1,-1) to (2,2,2).
            return AABB(BlockPos(position.get()))
                .inflate(size ?: 1.0)
                .let {
                    Checkpoint(
                        name,
                        it,
                        dimension?.dimension ?: Level.OVERWORLD,
                        previous,
                        experience
                    )
                }
        }
    }
}
