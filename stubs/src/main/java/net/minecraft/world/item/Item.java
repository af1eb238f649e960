// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.item.Item), written from the mod's calls; not the maker's code.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * A kind of item. Overridable members exist under their SRG and Mojang names: the host calls the
 * SRG name, whose default hands on to the Mojang one, which holds the default behaviour.
 */
public class Item extends net.minecraftforge.registries.ForgeRegistryEntry<net.minecraft.world.item.Item> implements ItemLike {
    private final CreativeModeTab category;
    private final int maxStackSize;
    private final int maxDamage;

    public Item(Properties properties) {
        this.category = properties.category;
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
    }

    public Item asItem() {
        return this;
    }

    public CreativeModeTab getItemCategory() {
        return category;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    public boolean canBeDepleted() {
        return maxDamage > 0;
    }

    // ---- names -------------------------------------------------------------------------------

    /** "item.<namespace>.<path>" from the registry name ('/' in the path becomes '.'). */
    public String getDescriptionId() {
        ResourceLocation name = getRegistryName();
        if (name == null) return "item.unregistered";
        return "item." + name.getNamespace() + "." + name.getPath().replace('/', '.');
    }

    public String getDescriptionId(ItemStack stack) {
        return getDescriptionId();
    }

    public String m_5671_(ItemStack stack) {
        return getDescriptionId(stack);
    }

    public Component getDescription() {
        return new TranslatableComponent(getDescriptionId());
    }

    /** The name shown for a stack of this item (the host asks through m_7626_). */
    public Component getName(ItemStack stack) {
        return new TranslatableComponent(m_5671_(stack));
    }

    public Component m_7626_(ItemStack stack) {
        return getName(stack);
    }

    // ---- use ---------------------------------------------------------------------------------

    /** Right-click in the air; by default nothing happens and the held stack is passed back. */
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.pass(player.getItemInHand(hand));
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return use(level, player, hand);
    }

    /** Forge's hook run before a block is used with the item; PASS lets the use go on. */
    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) {
        return InteractionResult.PASS;
    }

    /** Right-click on a living entity with the item; by default nothing happens. */
    public InteractionResult m_6880_(ItemStack stack, Player player, net.minecraft.world.entity.LivingEntity target, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /** Lines added under the name in the tooltip; none by default. */
    public void appendHoverText(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        appendHoverText(stack, level, tooltip, flag);
    }

    // ---- creative tabs -----------------------------------------------------------------------

    /** Whether the item is listed in the tab (its own tab only). */
    public boolean allowdedIn(CreativeModeTab tab) {
        return tab != null && tab == category;
    }

    public boolean m_41389_(CreativeModeTab tab) {
        return allowdedIn(tab);
    }

    /** Adds the stacks this item shows in the tab: one plain stack when the tab is its own. */
    public void fillItemCategory(CreativeModeTab tab, NonNullList<ItemStack> items) {
        if (m_41389_(tab)) items.add(new ItemStack(this));
    }

    public void m_6787_(CreativeModeTab tab, NonNullList<ItemStack> items) {
        fillItemCategory(tab, items);
    }

    // ---- Forge hooks -------------------------------------------------------------------------

    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return true;
    }

    // ---- helpers -----------------------------------------------------------------------------

    /** What the player looks at within reach (5 blocks), stopping at fluids as the mode says. */
    protected static BlockHitResult getPlayerPOVHitResult(Level level, Player player, ClipContext.Fluid fluidMode) {
        float pitch = (float) Math.toRadians(player.getXRot());
        float yaw = (float) Math.toRadians(player.getYRot());
        double dx = -Math.sin(yaw) * Math.cos(pitch);
        double dy = -Math.sin(pitch);
        double dz = Math.cos(yaw) * Math.cos(pitch);
        double reach = 5.0;
        Vec3 eye = player.getEyePosition();
        Vec3 end = eye.add(dx * reach, dy * reach, dz * reach);
        return level.clip(new ClipContext(eye, end, ClipContext.Block.OUTLINE, fluidMode, player));
    }

    @Override
    public String toString() {
        ResourceLocation name = getRegistryName();
        return name == null ? "unregistered item" : name.getPath();
    }

    /** How an item is made: its tab, stack size and durability. */
    public static class Properties {
        CreativeModeTab category;
        int maxStackSize = 64;
        int maxDamage;

        public Properties tab(CreativeModeTab tab) {
            this.category = tab;
            return this;
        }

        public Properties stacksTo(int size) {
            this.maxStackSize = size;
            return this;
        }

        public Properties m_41487_(int size) {
            return stacksTo(size);
        }

        /** A damageable item: the given durability, and one per stack. */
        public Properties durability(int damage) {
            this.maxDamage = damage;
            this.maxStackSize = 1;
            return this;
        }
    }
}
