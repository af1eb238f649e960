// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.entity.LivingEntity), written from the mod's calls; not the maker's code.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private float yHeadRot;
    /** Damage taken by the last hit, for the reduced-damage window of invulnerableTime. */
    private float lastHurt;
    private boolean dead;
    private int deathTime;
    private DamageSource lastDamageSource;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        for (Attribute attribute : new Attribute[]{Attributes.MAX_HEALTH, Attributes.MOVEMENT_SPEED}) {
            attributes.put(attribute, new AttributeInstance(attribute, this::onAttributeChanged));
        }
        this.health = getMaxHealth();
    }

    // --- attributes and health ---

    public AttributeInstance m_21051_(Attribute attribute) {
        return getAttribute(attribute);
    }

    /** The entity's instance of the attribute, or null if it has none. */
    public AttributeInstance getAttribute(Attribute attribute) {
        return attributes.get(attribute);
    }

    public double getAttributeValue(Attribute attribute) {
        AttributeInstance instance = getAttribute(attribute);
        return instance != null ? instance.getValue() : attribute.getDefaultValue();
    }

    private void onAttributeChanged(AttributeInstance instance) {
        if (instance.getAttribute() == Attributes.MAX_HEALTH && health > getMaxHealth()) {
            setHealth(getMaxHealth());
        }
    }

    public float m_21223_() {
        return getHealth();
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0f, Math.min(getMaxHealth(), health));
    }

    public float m_21233_() {
        return getMaxHealth();
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public void m_5634_(float amount) {
        heal(amount);
    }

    public void heal(float amount) {
        if (getHealth() > 0.0f) setHealth(getHealth() + amount);
    }

    public boolean isDeadOrDying() {
        return getHealth() <= 0.0f;
    }

    @Override
    public boolean isAlive() {
        return !isRemoved() && getHealth() > 0.0f;
    }

    /**
     * Takes damage: during the first half of invulnerableTime only the part above the last hit counts; otherwise
     * the full amount is taken and invulnerableTime restarts at 20. Health at or below 0 kills the entity.
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (isRemoved() || isDeadOrDying()) return false;
        if (f_19853_ != null && f_19853_.isClientSide()) return false;
        if (amount <= 0.0f) return false;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) return false;
            actuallyHurt(source, amount - lastHurt);
        } else {
            invulnerableTime = 20;
            actuallyHurt(source, amount);
        }
        lastHurt = amount;
        lastDamageSource = source;
        if (isDeadOrDying()) die(source);
        return true;
    }

    /** As Forge's hooks: LivingHurtEvent may change the amount or cancel the damage. */
    protected void actuallyHurt(DamageSource source, float amount) {
        net.minecraftforge.event.entity.living.LivingHurtEvent event = new net.minecraftforge.event.entity.living.LivingHurtEvent(this, source, amount);
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(event)) return;
        setHealth(getHealth() - event.getAmount());
    }

    /** Marks the entity dead; it leaves its level 20 ticks later (see tick). */
    public void die(DamageSource source) {
        if (dead) return;
        // As Forge's hooks: a cancelled LivingDeathEvent keeps the entity alive
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.living.LivingDeathEvent(this, source))) return;
        dead = true;
        lastDamageSource = source;
        // As Forge's hooks: the death drops (none in the stand-in) are posted in LivingDropsEvent, recently hit when a
        // player dealt the killing blow, and put into the level unless the event is cancelled
        if (f_19853_ != null && !f_19853_.isClientSide()) {
            java.util.List<net.minecraft.world.entity.item.ItemEntity> drops = new java.util.ArrayList<>();
            boolean recentlyHit = source.getEntity() instanceof net.minecraft.world.entity.player.Player;
            if (!net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.living.LivingDropsEvent(this, source, drops, 0, recentlyHit))) {
                drops.forEach(f_19853_::addFreshEntity);
            }
        }
    }

    public DamageSource getLastDamageSource() {
        return lastDamageSource;
    }

    // --- equipment and hands ---

    public ItemStack m_6844_(EquipmentSlot slot) {
        return getItemBySlot(slot);
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        ItemStack stack = equipment.get(slot);
        return stack != null ? stack : ItemStack.EMPTY;
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        setItemSlot(slot, stack);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return getItemInHand(hand);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        setItemInHand(hand, stack);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    public ItemStack m_21206_() {
        return getOffhandItem();
    }

    public ItemStack getOffhandItem() {
        return getItemBySlot(EquipmentSlot.OFFHAND);
    }

    public void m_21190_(InteractionHand hand) {
        broadcastBreakEvent(hand);
    }

    /** The item-break animation and sound: nothing to show in the stand-in. */
    public void broadcastBreakEvent(InteractionHand hand) {
    }

    // --- misc ---

    public Random m_21187_() {
        return getRandom();
    }

    public float getYHeadRot() {
        return yHeadRot;
    }

    public void setYHeadRot(float yHeadRot) {
        this.yHeadRot = yHeadRot;
    }

    public boolean m_142582_(Entity other) {
        return hasLineOfSight(other);
    }

    /** True if the same level holds both and only air lies on the line between their eyes. */
    public boolean hasLineOfSight(Entity other) {
        if (other.f_19853_ != f_19853_ || f_19853_ == null) return false;
        Vec3 from = getEyePosition();
        Vec3 to = other.getEyePosition();
        double dx = to.f_82479_ - from.f_82479_, dy = to.f_82480_ - from.f_82480_, dz = to.f_82481_ - from.f_82481_;
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        int steps = Math.max(1, (int) Math.ceil(length / 0.1));
        BlockPos own = null;
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            BlockPos pos = new BlockPos((int) Math.floor(from.f_82479_ + dx * t), (int) Math.floor(from.f_82480_ + dy * t), (int) Math.floor(from.f_82481_ + dz * t));
            if (pos.equals(own)) continue;
            own = pos;
            if (!f_19853_.getBlockState(pos).isAir()) return false;
        }
        return true;
    }

    /** One game tick: posts Forge's LivingUpdateEvent, counts down invulnerability and removes the entity 20 ticks after death. */
    @Override
    public void tick() {
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.living.LivingEvent.LivingUpdateEvent(this))) return;
        super.tick();
        if (isDeadOrDying()) {
            deathTime++;
            if (deathTime >= 20 && !isRemoved()) remove(RemovalReason.KILLED);
        }
    }
}
