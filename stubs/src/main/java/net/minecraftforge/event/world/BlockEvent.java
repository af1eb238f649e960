// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.event.world.BlockEvent), written from the mod's calls; not the maker's code.
package net.minecraftforge.event.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Cancelable;

public abstract class BlockEvent extends net.minecraftforge.eventbus.api.Event {
    private final LevelAccessor world;
    private final BlockPos pos;
    private final BlockState state;

    public BlockEvent(LevelAccessor world, BlockPos pos, BlockState state) {
        this.world = world;
        this.pos = pos;
        this.state = state;
    }

    public LevelAccessor getWorld() {
        return world;
    }

    public BlockPos getPos() {
        return pos;
    }

    public BlockState getState() {
        return state;
    }

    // Posted before a player breaks a block; canceling keeps the block.
    @Cancelable
    public static class BreakEvent extends net.minecraftforge.event.world.BlockEvent {
        private final Player player;
        private int exp;

        /**
         * Forge's constructor works out the experience the block drops for the player's tool,
         * while here it starts at 0 until setExpToDrop is called.
         */
        public BreakEvent(Level world, BlockPos pos, BlockState state, Player player) {
            super(world, pos, state);
            this.player = player;
        }

        public Player getPlayer() {
            return player;
        }

        public int getExpToDrop() {
            return isCanceled() ? 0 : exp;
        }

        public void setExpToDrop(int exp) {
            this.exp = exp;
        }
    }

    // Posted when an entity places a block (the new state is already in the level); canceling takes it back.
    @Cancelable
    public static class EntityPlaceEvent extends net.minecraftforge.event.world.BlockEvent {
        private final Entity entity;
        private final BlockState placedAgainst;

        public EntityPlaceEvent(LevelAccessor world, BlockPos pos, BlockState placedBlock, BlockState placedAgainst, Entity entity) {
            super(world, pos, placedBlock);
            this.entity = entity;
            this.placedAgainst = placedAgainst;
        }

        public Entity getEntity() {
            return entity;
        }

        public BlockState getPlacedBlock() {
            return getState();
        }

        public BlockState getPlacedAgainst() {
            return placedAgainst;
        }
    }
}
