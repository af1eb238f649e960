// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.ClipContext), written from the mod's calls; not the maker's code.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;

/** A ray from one point to another, with what stops it: which blocks and which fluids. */
public class ClipContext {
    private final Vec3 from;
    private final Vec3 to;
    private final Block block;
    private final Fluid fluid;
    private final Entity entity;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
        this.block = block;
        this.fluid = fluid;
        this.entity = entity;
    }

    public Vec3 getFrom() {
        return from;
    }

    public Vec3 getTo() {
        return to;
    }

    public Entity getEntity() {
        return entity;
    }

    public Block getBlockMode() {
        return block;
    }

    public Fluid getFluidMode() {
        return fluid;
    }

    /** Whether the ray stops at this block (whole blocks; shapes are not modelled). */
    public boolean stopsAtBlock(BlockState state) {
        return block.stopsAt(state);
    }

    /** Whether the ray stops at this fluid. */
    public boolean stopsAtFluid(FluidState state) {
        return fluid.canPick(state);
    }

    /** Which blocks stop the ray. */
    public enum Block {
        /** Blocks one collides with. */
        COLLIDER,
        /** Blocks with an outline (anything but air and liquids). */
        OUTLINE,
        /** Blocks one sees (as OUTLINE here). */
        VISUAL;

        boolean stopsAt(BlockState state) {
            if (state.isAir() || state.getMaterial().isLiquid()) return false;
            return this != COLLIDER || state.getBlock().properties().hasCollision();
        }
    }

    /** Which fluids stop the ray. */
    public enum Fluid {
        NONE,
        SOURCE_ONLY,
        ANY;

        public boolean canPick(FluidState state) {
            return switch (this) {
                case NONE -> false;
                case SOURCE_ONLY -> state.isSource();
                case ANY -> !state.isEmpty();
            };
        }
    }
}
