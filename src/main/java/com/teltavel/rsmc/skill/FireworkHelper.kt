/*
 * Builds firework rocket stacks with one explosion each and spawns them above an entity.
 * spawnSkillRockets makes two rockets from a skill's color pair and passes three stacks to
 * spawnRocketsAtEntity, which places every rocket at one point over the entity's column.
 */
package com.teltavel.rsmc.skill

import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.ListTag
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.projectile.FireworkRocketEntity
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraft.world.level.Level
import net.minecraft.world.level.levelgen.Heightmap

object FireworkHelper {
    fun makeFirework(twinkle: Int, trail: Int, type: Int, flight: Int, colors: IntArray): ItemStack {
        return makeFirework(
            flight,
            getExplosionNBT(twinkle, trail, type, colors)
        )
    }

    private fun makeFirework(flight: Int, vararg explosionNBT: CompoundTag): ItemStack {
        val firework = ItemStack(Items.FIREWORK_ROCKET)
        val explosions = ListTag()

        for (nbt in explosionNBT)
            explosions.add(nbt)

        firework.getOrCreateTag().put(
            "Fireworks",
            CompoundTag().apply {
                put("Explosions", explosions)
                // Integer options are stored with toByte, so values past 127 wrap; a flight of 300
                // becomes 44.
                putByte("Flight", flight.toByte())
            }
        )

        return firework
    }

    private fun getExplosionNBT(twinkle: Int, trail: Int, movementType: Int, colors: IntArray): CompoundTag {
        return CompoundTag().apply {
            putByte("Flicker", twinkle.toByte())
            putByte("Trail", trail.toByte())
            putByte("movementType", movementType.toByte())
            putIntArray("Colors", colors)
        }
    }

    fun spawnSkillRockets(entity: LivingEntity, skillBase: Skill) = with(skillBase.colors) {
        // The inner rocket gets the first color and flight 2, the outer the second color and
        // flight 1; inner is passed twice, so three rockets spawn.
        val inner = makeFirework(0, 1, 4, 2, intArrayOf(first))
        val outer = makeFirework(0, 1, 4, 1, intArrayOf(second))
        spawnRocketsAtEntity(entity, entity.level, inner, outer, inner)
    }

    fun spawnRocketsAtEntity(entity: LivingEntity, world: Level, vararg rockets: ItemStack) {
        val x = entity.x
        val z = entity.z
        // Height is the WORLD_SURFACE heightmap at the truncated x and z plus five, so the
        // entity's own y is ignored.
        val y = world.getHeight(Heightmap.Types.WORLD_SURFACE, x.toInt(), z.toInt()) + 5.0

        for (rocket in rockets)
            world.addFreshEntity(FireworkRocketEntity(world, x, y, z, rocket))
    }
}
