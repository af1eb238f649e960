// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.item.ItemStack), written from the mod's calls; not the maker's code.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A stack of items: the item, how many, and an optional tag (which also holds the damage).
 * SRG and Mojang names of each member reach the same state. Capabilities are attached (AttachCapabilitiesEvent) when
 * first asked for, and a copy carries their data.
 */
public class ItemStack extends net.minecraftforge.common.capabilities.CapabilityProvider<ItemStack> {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);
    public static final ItemStack f_41583_ = EMPTY;

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    // ---- item and count ----------------------------------------------------------------------

    /** The item; AIR for an empty stack. */
    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public Item m_41720_() {
        return getItem();
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public boolean m_150930_(Item other) {
        return is(other);
    }

    public boolean isEmpty() {
        return this == EMPTY || item == null || item == Items.AIR || count <= 0;
    }

    public boolean m_41619_() {
        return isEmpty();
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public int m_41613_() {
        return getCount();
    }

    public void setCount(int count) {
        if (this == EMPTY) return;
        this.count = count;
    }

    public void m_41764_(int count) {
        setCount(count);
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    public void shrink(int amount) {
        grow(-amount);
    }

    public int getMaxStackSize() {
        return getItem().getMaxStackSize();
    }

    public int m_41741_() {
        return getMaxStackSize();
    }

    public boolean isStackable() {
        return getMaxStackSize() > 1 && (!isDamageableItem() || !isDamaged());
    }

    /** Takes up to amount items off this stack into a new stack (same item and tag). */
    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack part = copy();
        part.setCount(taken);
        shrink(taken);
        return part;
    }

    /** SRG name of {@link #split}. */
    public ItemStack m_41620_(int amount) {
        return split(amount);
    }

    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.copy();
        copy.deserializeCaps(serializeCaps());
        return copy;
    }

    public ItemStack m_41777_() {
        return copy();
    }

    // ---- tag ---------------------------------------------------------------------------------

    public CompoundTag getTag() {
        return tag;
    }

    public CompoundTag m_41783_() {
        return getTag();
    }

    public void setTag(CompoundTag tag) {
        if (this == EMPTY) return;
        this.tag = tag;
    }

    public void m_41751_(CompoundTag tag) {
        setTag(tag);
    }

    public boolean hasTag() {
        return !isEmpty() && tag != null && !tag.isEmpty();
    }

    public CompoundTag getOrCreateTag() {
        if (tag == null) setTag(new CompoundTag());
        // Unlike the game, EMPTY never keeps a tag here. Each call on EMPTY gives a new detached
        // tag, so anything written to it is lost.
        return tag == null ? new CompoundTag() : tag;
    }

    public CompoundTag m_41784_() {
        return getOrCreateTag();
    }

    /** Removes the key from the tag; an emptied tag is dropped. */
    public void removeTagKey(String key) {
        if (tag != null && tag.contains(key)) {
            tag.remove(key);
            if (tag.isEmpty()) tag = null;
        }
    }

    public void m_41749_(String key) {
        removeTagKey(key);
    }

    /** Whether both stacks have equal tags (both without a tag counts as equal). */
    public static boolean tagMatches(ItemStack a, ItemStack b) {
        // Forge also requires the stacks' capabilities to be compatible. This stub compares only
        // the tags.
        if (a.isEmpty() && b.isEmpty()) return true;
        if (a.isEmpty() || b.isEmpty()) return false;
        if (a.tag == null) return b.tag == null;
        return a.tag.equals(b.tag);
    }

    public static boolean m_41658_(ItemStack a, ItemStack b) {
        return tagMatches(a, b);
    }

    public boolean sameItem(ItemStack other) {
        return !other.isEmpty() && other.getItem() == getItem();
    }

    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem() && tagMatches(a, b);
    }

    // ---- names and tooltip -------------------------------------------------------------------

    public String getDescriptionId() {
        return getItem().m_5671_(this);
    }

    public String m_41778_() {
        return getDescriptionId();
    }

    public Component getHoverName() {
        return getItem().m_7626_(this);
    }

    public Component m_41786_() {
        return getHoverName();
    }

    /** The hover name in square brackets, as chat shows a stack. */
    public Component getDisplayName() {
        // The game also colours the name by rarity and adds a hover showing the stack. Here it is
        // only plain text in brackets.
        MutableComponent name = new TextComponent("[");
        name.append(getHoverName());
        name.append(new TextComponent("]"));
        return name;
    }

    /** Name, the item's hover lines, and with advanced tooltips the durability and the item id. */
    public List<Component> getTooltipLines(Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(getHoverName());
        Level level = player == null ? null : player.f_19853_;
        // Unlike the game, this adds no enchantment, attribute or NBT-count lines and styles
        // nothing.
        getItem().m_7373_(this, level, lines, flag);
        if (flag != null && flag.isAdvanced()) {
            if (isDamaged()) {
                lines.add(new net.minecraft.network.chat.TranslatableComponent(
                        "item.durability", getMaxDamage() - getDamageValue(), getMaxDamage()));
            }
            ResourceLocation id = getItem().getRegistryName();
            if (id != null) lines.add(new TextComponent(id.toString()));
        }
        return lines;
    }

    public boolean isEnchanted() {
        return tag != null && tag.contains("Enchantments", 9) && !tag.getList("Enchantments", 10).isEmpty();
    }

    public boolean m_41793_() {
        return isEnchanted();
    }

    // ---- damage ------------------------------------------------------------------------------

    public int getMaxDamage() {
        return getItem().getMaxDamage();
    }

    public int m_41776_() {
        return getMaxDamage();
    }

    public boolean isDamageableItem() {
        return !isEmpty() && getMaxDamage() > 0 && (tag == null || !tag.getBoolean("Unbreakable"));
    }

    public int getDamageValue() {
        return tag == null ? 0 : tag.getInt("Damage");
    }

    public int m_41773_() {
        return getDamageValue();
    }

    public void setDamageValue(int damage) {
        getOrCreateTag().putInt("Damage", Math.max(0, damage));
    }

    public void m_41721_(int damage) {
        setDamageValue(damage);
    }

    public boolean isDamaged() {
        return isDamageableItem() && getDamageValue() > 0;
    }

    public boolean m_41768_() {
        return isDamaged();
    }

    /**
     * Damages the stack by amount on the server side (not for players in creative mode); when it
     * wears out, onBroken is told and the stack loses one item.
     */
    public <T extends LivingEntity> void hurtAndBreak(int amount, T entity, Consumer<T> onBroken) {
        if (!isDamageableItem() || amount <= 0) return;
        if (entity.f_19853_ != null && entity.f_19853_.f_46443_) return;
        if (entity instanceof Player && ((Player) entity).isCreative()) return;
        // Unlike the game, Unbreaking never spares a point, the item's own damage hook is not
        // asked, and no break statistic is counted.
        int damage = getDamageValue() + amount;
        if (damage >= getMaxDamage()) {
            onBroken.accept(entity);
            shrink(1);
            setDamageValue(0);
        } else {
            setDamageValue(damage);
        }
    }

    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        hurtAndBreak(amount, entity, onBroken);
    }

    // ---- saving ------------------------------------------------------------------------------

    /** Writes id, Count (a byte, as the game does) and tag into the given compound and returns it. */
    public CompoundTag save(CompoundTag out) {
        ResourceLocation id = getItem().getRegistryName();
        // Forge also writes capability data under ForgeCaps. This stub does not, so capability
        // data does not survive a save and load.
        out.putString("id", id == null ? "minecraft:air" : id.toString());
        out.putByte("Count", (byte) getCount());
        if (tag != null) out.put("tag", tag.copy());
        return out;
    }

    public CompoundTag m_41739_(CompoundTag out) {
        return save(out);
    }

    public CompoundTag serializeNBT() {
        return save(new CompoundTag());
    }

    /** Reads a stack written by save; an unknown id gives the empty stack. */
    public static ItemStack of(CompoundTag in) {
        ResourceLocation id = ResourceLocation.tryParse(in.getString("id"));
        Item found = id == null ? null : ForgeRegistries.ITEMS.getValue(id);
        if (found == null || found == Items.AIR) return EMPTY;
        ItemStack stack = new ItemStack(found, in.getByte("Count"));
        if (in.contains("tag", 10)) stack.tag = in.getCompound("tag").copy();
        return stack;
    }

    public static ItemStack m_41712_(CompoundTag in) {
        return of(in);
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
