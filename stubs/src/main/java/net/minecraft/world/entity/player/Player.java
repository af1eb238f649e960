// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.entity.player.Player), written from the mod's calls; not the maker's code.
package net.minecraft.world.entity.player;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.stats.Stat;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends net.minecraft.world.entity.LivingEntity {
    private final Inventory inventory;
    private final GameProfile gameProfile;
    private boolean creative;
    private Component overlayMessage;
    private final Map<Stat, Integer> stats = new LinkedHashMap<>();
    private float foodExhaustion;

    public Player(Level level, BlockPos pos, float yRot, GameProfile gameProfile) {
        super(EntityType.PLAYER, level);
        this.gameProfile = gameProfile;
        // As vanilla: a player's UUID is its profile's (offline profiles carry a name-based one)
        if (gameProfile.getId() != null) m_20084_(gameProfile.getId());
        this.inventory = new Inventory(this);
        moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yRot, 0.0f);
        setYHeadRot(yRot);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public GameProfile m_36316_() {
        return getGameProfile();
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    @Override
    public Component getName() {
        return new TextComponent(gameProfile.getName());
    }

    @Override
    public float getEyeHeight() {
        return 1.62f;
    }

    public boolean isCreative() {
        return creative;
    }

    /** Switches between creative and survival play (vanilla does this through the game mode). */
    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    // --- messages ---

    public void m_5661_(Component message, boolean actionBar) {
        displayClientMessage(message, actionBar);
    }

    /** Chat lines join the received messages; an action-bar line replaces {@link #getOverlayMessage()}. */
    public void displayClientMessage(Component message, boolean actionBar) {
        if (actionBar) overlayMessage = message;
        else getReceivedMessages().add(message);
    }

    /** The last action-bar message shown to this player, or null. */
    public Component getOverlayMessage() {
        return overlayMessage;
    }

    // --- items ---

    /** Hands and armour live in the inventory: main hand = selected hotbar slot. */
    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            default -> inventory.armor.get(slot.getIndex());
        };
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.items.set(inventory.selected, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            default -> inventory.armor.set(slot.getIndex(), stack);
        }
    }

    public boolean m_36356_(ItemStack stack) {
        return addItem(stack);
    }

    /** Puts the stack into the inventory; false if some of it did not fit. */
    public boolean addItem(ItemStack stack) {
        return inventory.add(stack);
    }

    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        return drop(stack, includeThrowerName);
    }

    /** Drops the stack as an item entity just below the player's eyes; null for an empty stack. */
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        if (stack.isEmpty()) return null;
        ItemEntity entity = new ItemEntity(f_19853_, getX(), getY() + getEyeHeight() - 0.3, getZ(), stack);
        if (f_19853_ != null) f_19853_.addFreshEntity(entity);
        return entity;
    }

    // --- statistics and food ---

    public void m_36246_(Stat stat) {
        awardStat(stat);
    }

    public void awardStat(Stat stat) {
        stats.merge(stat, 1, Integer::sum);
    }

    /** How often the statistic was awarded to this player. */
    public int getStatValue(Stat stat) {
        return stats.getOrDefault(stat, 0);
    }

    public void m_36399_(float exhaustion) {
        causeFoodExhaustion(exhaustion);
    }

    public void causeFoodExhaustion(float exhaustion) {
        if (!creative) foodExhaustion += exhaustion;
    }

    public float getFoodExhaustion() {
        return foodExhaustion;
    }
}
