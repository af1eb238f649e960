// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.entity.Entity), written from the mod's calls; not the maker's code.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity extends net.minecraftforge.common.capabilities.CapabilityProvider<net.minecraft.world.entity.Entity> {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    /** The level this entity is in (Mojang: level). */
    public Level f_19853_;
    /** Ticks this entity has lived (Mojang: tickCount). */
    public int f_19797_;
    /** Ticks left during which further damage is reduced or ignored. */
    public int invulnerableTime;

    private final EntityType<?> type;
    private int id = ENTITY_COUNTER.incrementAndGet();
    private UUID uuid;
    protected final Random random = new Random();
    private double x;
    private double y;
    private double z;
    private float xRot;
    private float yRot;
    private AABB bb;
    private CompoundTag persistentData;
    private Component customName;
    private boolean invisible;
    private boolean shiftKeyDown;
    private RemovalReason removalReason;
    private final List<Component> receivedMessages = new ArrayList<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
        this.uuid = UUID.randomUUID();
        setPos(0.0, 0.0, 0.0);
    }

    // --- identity ---

    public int m_142049_() {
        return getId();
    }

    public int getId() {
        return id;
    }

    /** setId: a client's copy of an entity takes the id the server gave it. */
    public void m_20234_(int id) {
        this.id = id;
    }

    /** setUUID */
    public void m_20084_(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID m_142081_() {
        return getUUID();
    }

    public UUID getUUID() {
        return uuid;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level getLevel() {
        return f_19853_;
    }

    public void setLevel(Level level) {
        this.f_19853_ = level;
    }

    /** The server running this entity's level, or null outside a server level. */
    public net.minecraft.server.MinecraftServer getServer() {
        return f_19853_ instanceof net.minecraft.server.level.ServerLevel server ? server.getServer() : null;
    }

    public int getTickCount() {
        return f_19797_;
    }

    public Random getRandom() {
        return random;
    }

    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    // --- names and messages ---

    public Component m_7755_() {
        return getName();
    }

    public Component getName() {
        Component custom = getCustomName();
        return custom != null ? custom : getTypeName();
    }

    protected Component getTypeName() {
        return type.getDescription();
    }

    public Component getCustomName() {
        return customName;
    }

    public void setCustomName(Component name) {
        this.customName = name;
    }

    public boolean hasCustomName() {
        return customName != null;
    }

    public void m_6352_(Component message, UUID sender) {
        sendMessage(message, sender);
    }

    /** Keeps the message; {@link #getReceivedMessages()} reads them back. */
    public void sendMessage(Component message, UUID sender) {
        // The stub records the message so it can be read back, unlike the game's
        // Entity.sendMessage, which does nothing for a plain entity.
        receivedMessages.add(message);
    }

    /** Every chat message this entity has received, oldest first. */
    public List<Component> getReceivedMessages() {
        return receivedMessages;
    }

    // --- position, rotation, size ---

    public double m_20185_() {
        return getX();
    }

    public double getX() {
        return x;
    }

    public double m_20186_() {
        return getY();
    }

    public double getY() {
        return y;
    }

    public double m_20189_() {
        return getZ();
    }

    public double getZ() {
        return z;
    }

    public Vec3 m_20182_() {
        return position();
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public void m_146884_(Vec3 pos) {
        setPos(pos);
    }

    public void setPos(Vec3 pos) {
        setPos(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.bb = makeBoundingBox();
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
    }

    public void teleportTo(double x, double y, double z) {
        setPos(x, y, z);
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getBbWidth() {
        // The size comes from the type alone, while the game's entity reads its current
        // dimensions, which can change with its pose.
        return type.getWidth();
    }

    public float m_20206_() {
        return getBbHeight();
    }

    public float m_20205_() {
        return getBbWidth();
    }

    public float getBbHeight() {
        return type.getHeight();
    }

    public float getEyeHeight() {
        return getBbHeight() * 0.85f;
    }

    public Vec3 getEyePosition() {
        return new Vec3(x, y + getEyeHeight(), z);
    }

    protected AABB makeBoundingBox() {
        double half = getBbWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + getBbHeight(), z + half);
    }

    public AABB getBoundingBox() {
        return bb;
    }

    public double m_20280_(Entity other) {
        return distanceToSqr(other);
    }

    public double distanceToSqr(Entity other) {
        return distanceToSqr(other.getX(), other.getY(), other.getZ());
    }

    public double m_20238_(Vec3 pos) {
        return distanceToSqr(pos);
    }

    public double distanceToSqr(Vec3 pos) {
        return distanceToSqr(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public double distanceToSqr(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    // --- state flags ---

    public boolean isInvisible() {
        return invisible;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public boolean m_20363_(Entity viewer) {
        return isInvisibleTo(viewer);
    }

    /** No teams or spectators in the stand-in: an invisible entity is invisible to every viewer. */
    public boolean isInvisibleTo(Entity viewer) {
        return isInvisible();
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean down) {
        this.shiftKeyDown = down;
    }

    public boolean m_6047_() {
        return isCrouching();
    }

    public boolean isCrouching() {
        return isShiftKeyDown();
    }

    // --- air and riding (read by the RSMC HUD) ---
    private int airSupply = 300;
    private Entity vehicle;

    /** getAirSupply */
    public int m_20146_() {
        return getAirSupply();
    }

    public int getAirSupply() {
        return airSupply;
    }

    /** setAirSupply */
    public void m_20301_(int air) {
        setAirSupply(air);
    }

    public void setAirSupply(int air) {
        this.airSupply = air;
    }

    /** getMaxAirSupply (300 ticks, as vanilla) */
    public int m_6062_() {
        return getMaxAirSupply();
    }

    public int getMaxAirSupply() {
        return 300;
    }

    /** isPassenger */
    public boolean m_20159_() {
        return isPassenger();
    }

    public boolean isPassenger() {
        return vehicle != null;
    }

    public Entity getVehicle() {
        return vehicle;
    }

    public boolean startRiding(Entity vehicle) {
        // The stub only sets this entity's vehicle field and always returns true. The game checks
        // whether riding is allowed, can return false, and adds the rider to the vehicle's
        // passenger list, which this stub does not keep.
        this.vehicle = vehicle;
        return true;
    }

    public void stopRiding() {
        this.vehicle = null;
    }

    // --- damage and removal ---

    public boolean m_6469_(DamageSource source, float amount) {
        return hurt(source, amount);
    }

    /** A plain entity takes no damage; living entities override this. */
    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    public boolean isAlive() {
        return !isRemoved();
    }

    public void m_146870_() {
        discard();
    }

    public void discard() {
        remove(RemovalReason.DISCARDED);
    }

    public void remove(RemovalReason reason) {
        if (removalReason == null) removalReason = reason;
    }

    public boolean isRemoved() {
        return removalReason != null;
    }

    public RemovalReason getRemovalReason() {
        return removalReason;
    }

    // --- ticking ---

    /** One game tick: counts the entity's age. */
    public void tick() {
        // Only the age and invulnerableTime change here, while the game's tick also runs the base
        // tick with its fire and portal handling.
        f_19797_++;
        if (invulnerableTime > 0) invulnerableTime--;
    }

    public enum RemovalReason {
        KILLED,
        DISCARDED,
        UNLOADED_WITH_PLAYER,
        CHANGED_DIMENSION;
    }
}
