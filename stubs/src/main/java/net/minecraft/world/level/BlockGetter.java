// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.BlockGetter), written from the mod's calls; not the maker's code.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** Something that has blocks at positions. */
public interface BlockGetter {
    BlockState getBlockState(BlockPos pos);

    /** SRG name of {@link #getBlockState}. */
    default BlockState m_8055_(BlockPos pos) {
        return getBlockState(pos);
    }

    BlockEntity getBlockEntity(BlockPos pos);

    /** SRG name of {@link #getBlockEntity}. */
    default BlockEntity m_7702_(BlockPos pos) {
        return getBlockEntity(pos);
    }

    default FluidState getFluidState(BlockPos pos) {
        return getBlockState(pos).getFluidState();
    }

    /**
     * Follows the ray block by block (whole blocks) and returns the first block or fluid that stops it,
     * with the face it entered through; a miss at the end point otherwise.
     */
    default BlockHitResult clip(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 to = context.getTo();
        double dx = to.x - from.x, dy = to.y - from.y, dz = to.z - from.z;
        int x = (int) Math.floor(from.x), y = (int) Math.floor(from.y), z = (int) Math.floor(from.z);
        int endX = (int) Math.floor(to.x), endY = (int) Math.floor(to.y), endZ = (int) Math.floor(to.z);
        int stepX = (int) Math.signum(dx), stepY = (int) Math.signum(dy), stepZ = (int) Math.signum(dz);
        // ray parameter t (0..1) at the next x/y/z boundary, and per whole block
        double tDeltaX = stepX == 0 ? Double.MAX_VALUE : Math.abs(1.0 / dx);
        double tDeltaY = stepY == 0 ? Double.MAX_VALUE : Math.abs(1.0 / dy);
        double tDeltaZ = stepZ == 0 ? Double.MAX_VALUE : Math.abs(1.0 / dz);
        double tMaxX = stepX == 0 ? Double.MAX_VALUE : (stepX > 0 ? (x + 1 - from.x) : (from.x - x)) * tDeltaX;
        double tMaxY = stepY == 0 ? Double.MAX_VALUE : (stepY > 0 ? (y + 1 - from.y) : (from.y - y)) * tDeltaY;
        double tMaxZ = stepZ == 0 ? Double.MAX_VALUE : (stepZ > 0 ? (z + 1 - from.z) : (from.z - z)) * tDeltaZ;
        double t = 0.0;
        Direction face = null;
        while (true) {
            BlockPos pos = new BlockPos(x, y, z);
            BlockState state = getBlockState(pos);
            // Unlike Minecraft, which clips the ray against each block's collision or outline
            // shape and against the fluid's own shape and keeps the nearer hit, this stub treats
            // any block or fluid that stops the ray as filling its whole cube, so a slab or
            // shallow fluid is hit at the cube's entry face.
            if (context.stopsAtBlock(state) || context.stopsAtFluid(state.getFluidState())) {
                Vec3 hit = new Vec3(from.x + dx * t, from.y + dy * t, from.z + dz * t);
                if (face == null) return new BlockHitResult(hit, Direction.UP, pos, true);
                return new BlockHitResult(hit, face, pos, false);
            }
            if (x == endX && y == endY && z == endZ) break;
            if (tMaxX < tMaxY && tMaxX < tMaxZ) {
                t = tMaxX;
                if (t > 1.0) break;
                x += stepX;
                tMaxX += tDeltaX;
                face = stepX > 0 ? Direction.WEST : Direction.EAST;
            } else if (tMaxY < tMaxZ) {
                t = tMaxY;
                if (t > 1.0) break;
                y += stepY;
                tMaxY += tDeltaY;
                face = stepY > 0 ? Direction.DOWN : Direction.UP;
            } else {
                t = tMaxZ;
                if (t > 1.0) break;
                z += stepZ;
                tMaxZ += tDeltaZ;
                face = stepZ > 0 ? Direction.NORTH : Direction.SOUTH;
            }
        }
        Direction missFace = Math.abs(dy) >= Math.abs(dx) && Math.abs(dy) >= Math.abs(dz)
                ? (dy > 0 ? Direction.DOWN : Direction.UP)
                : Math.abs(dx) >= Math.abs(dz) ? (dx > 0 ? Direction.WEST : Direction.EAST) : (dz > 0 ? Direction.NORTH : Direction.SOUTH);
        return BlockHitResult.miss(to, missFace, new BlockPos(endX, endY, endZ));
    }
}
