// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.block.entity.BlockEntityType), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.block.entity;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** A kind of block entity: how to make one and which blocks may hold it. */
public class BlockEntityType<T extends net.minecraft.world.level.block.entity.BlockEntity>
        extends net.minecraftforge.registries.ForgeRegistryEntry<BlockEntityType<?>> {

    /** Makes a block entity for a position and state (usually a constructor reference). */
    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }

    private final BlockEntitySupplier<? extends T> factory;
    private final Set<Block> validBlocks;

    /** The data-fixer type of the host is not modelled; it is kept as given (the mod passes null). */
    public BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks, Object dataType) {
        this.factory = factory;
        this.validBlocks = Collections.unmodifiableSet(new LinkedHashSet<>(validBlocks));
    }

    public T create(BlockPos pos, BlockState state) {
        return factory.create(pos, state);
    }

    public boolean isValid(BlockState state) {
        return validBlocks.contains(state.getBlock());
    }

    public Set<Block> getValidBlocks() {
        return validBlocks;
    }

    @Override
    public String toString() {
        ResourceLocation name = getRegistryName();
        return "BlockEntityType{" + (name == null ? "unregistered" : name.toString()) + "}";
    }

    public static final class Builder<T extends BlockEntity> {
        private final BlockEntitySupplier<? extends T> factory;
        private final Set<Block> validBlocks;

        private Builder(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
            this.factory = factory;
            this.validBlocks = validBlocks;
        }

        public static <T extends BlockEntity> Builder<T> of(BlockEntitySupplier<? extends T> factory, Block... blocks) {
            Set<Block> set = new LinkedHashSet<>();
            Collections.addAll(set, blocks);
            return new Builder<>(factory, set);
        }

        public BlockEntityType<T> build(Object dataType) {
            return new BlockEntityType<>(factory, validBlocks, dataType);
        }
    }
}
