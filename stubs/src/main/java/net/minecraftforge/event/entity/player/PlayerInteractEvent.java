// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.event.entity.player.PlayerInteractEvent), written from the mod's calls; not the maker's code.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.fml.LogicalSide;

// A player's right click on a block, an entity or with an item. When canceled, the interaction
// answers getCancellationResult() instead of running.
public abstract class PlayerInteractEvent extends net.minecraftforge.event.entity.player.PlayerEvent {
    private final InteractionHand hand;
    private final BlockPos pos;
    private final Direction face;
    private InteractionResult cancellationResult = InteractionResult.PASS;

    protected PlayerInteractEvent(Player player, InteractionHand hand, BlockPos pos, Direction face) {
        super(player);
        this.hand = hand;
        this.pos = pos;
        this.face = face;
    }

    // The block an entity stands in.
    private static BlockPos blockAt(Entity entity) {
        return new BlockPos(entity.position());
    }

    public InteractionHand getHand() {
        return hand;
    }

    public BlockPos getPos() {
        return pos;
    }

    public Direction getFace() {
        return face;
    }

    public Level getWorld() {
        return getPlayer().f_19853_;
    }

    public LogicalSide getSide() {
        return getWorld().f_46443_ ? LogicalSide.CLIENT : LogicalSide.SERVER;
    }

    public InteractionResult getCancellationResult() {
        return cancellationResult;
    }

    public void setCancellationResult(InteractionResult result) {
        this.cancellationResult = result;
    }

    // Right click on an entity (before EntityInteract), at a point relative to the entity.
    @Cancelable
    public static class EntityInteractSpecific extends net.minecraftforge.event.entity.player.PlayerInteractEvent {
        private final Vec3 localPos;
        private final Entity target;

        public EntityInteractSpecific(Player player, InteractionHand hand, Entity target, Vec3 localPos) {
            super(player, hand, blockAt(target), null);
            this.localPos = localPos;
            this.target = target;
        }

        public Vec3 getLocalPos() {
            return localPos;
        }

        public Entity getTarget() {
            return target;
        }
    }

    // Right click on an entity.
    @Cancelable
    public static class EntityInteract extends net.minecraftforge.event.entity.player.PlayerInteractEvent {
        private final Entity target;

        public EntityInteract(Player player, InteractionHand hand, Entity target) {
            super(player, hand, blockAt(target), null);
            this.target = target;
        }

        public Entity getTarget() {
            return target;
        }
    }

    // Right click on a block; the hit gives the face and the point clicked.
    @Cancelable
    public static class RightClickBlock extends net.minecraftforge.event.entity.player.PlayerInteractEvent {
        /**
         * No useBlock/useItem results here; Forge lets handlers deny the block's use and the
         * item's use separately.
         */
        private final BlockHitResult hitVec;

        public RightClickBlock(Player player, InteractionHand hand, BlockPos pos, BlockHitResult hitVec) {
            super(player, hand, pos, hitVec.getDirection());
            this.hitVec = hitVec;
        }

        public BlockHitResult getHitVec() {
            return hitVec;
        }
    }

    // Right click with an item in the air.
    @Cancelable
    public static class RightClickItem extends net.minecraftforge.event.entity.player.PlayerInteractEvent {
        public RightClickItem(Player player, InteractionHand hand) {
            super(player, hand, blockAt(player), null);
        }
    }
}
