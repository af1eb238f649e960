// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.item.context.BlockPlaceContext), written from the mod's calls; not the maker's code.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

/** A block being placed against the clicked face: it goes into the block next to the clicked one. */
public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(UseOnContext context) {
        this(context.getLevel(), context.getPlayer(), context.getHand(), context.getItemInHand(), context.getHitResult());
    }

    public BlockPlaceContext(Player player, InteractionHand hand, ItemStack itemStack, BlockHitResult hitResult) {
        this(player.f_19853_, player, hand, itemStack, hitResult);
    }

    public BlockPlaceContext(Level level, Player player, InteractionHand hand, ItemStack itemStack, BlockHitResult hitResult) {
        super(level, player, hand, itemStack, hitResult);
    }

    /** The position the new block goes to: next to the clicked block, on the clicked face. */
    @Override
    public BlockPos getClickedPos() {
        return getHitResult().getBlockPos().relative(getClickedFace());
    }
}
