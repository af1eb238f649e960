// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.item.context.UseOnContext), written from the mod's calls; not the maker's code.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** An item used on a block: who, with which hand and stack, where it was clicked. */
public class UseOnContext {
    private final Level level;
    private final Player player;
    private final InteractionHand hand;
    private final ItemStack itemStack;
    private final BlockHitResult hitResult;

    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hitResult) {
        this(player.f_19853_, player, hand, player.getItemInHand(hand), hitResult);
    }

    public UseOnContext(Level level, Player player, InteractionHand hand, ItemStack itemStack, BlockHitResult hitResult) {
        this.level = level;
        this.player = player;
        this.hand = hand;
        this.itemStack = itemStack;
        this.hitResult = hitResult;
    }

    protected BlockHitResult getHitResult() {
        return hitResult;
    }

    public BlockPos getClickedPos() {
        return hitResult.getBlockPos();
    }

    public BlockPos m_8083_() {
        return getClickedPos();
    }

    public Direction getClickedFace() {
        return hitResult.getDirection();
    }

    public Vec3 getClickLocation() {
        return hitResult.getLocation();
    }

    public Player getPlayer() {
        return player;
    }

    public Player m_43723_() {
        return getPlayer();
    }

    public InteractionHand getHand() {
        return hand;
    }

    public InteractionHand m_43724_() {
        return getHand();
    }

    public ItemStack getItemInHand() {
        return itemStack;
    }

    public ItemStack m_43722_() {
        return getItemInHand();
    }

    public Level getLevel() {
        return level;
    }

    public Level m_43725_() {
        return getLevel();
    }

    /** The horizontal direction the player faces, from its yaw (north without a player). */
    public Direction getHorizontalDirection() {
        if (player == null) return Direction.NORTH;
        int quarter = (int) Math.floor(player.getYRot() / 90.0 + 0.5) & 3;
        return switch (quarter) {
            case 0 -> Direction.SOUTH;
            case 1 -> Direction.WEST;
            case 2 -> Direction.NORTH;
            default -> Direction.EAST;
        };
    }

    public Direction m_8125_() {
        return getHorizontalDirection();
    }
}
