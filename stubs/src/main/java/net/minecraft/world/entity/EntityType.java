// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.entity.EntityType), written from the mod's calls; not the maker's code.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A kind of entity: its factory, spawn category and size. The vanilla constants below are registered in
 * ForgeRegistries.ENTITIES under their vanilla ids. The ids of the SRG-named constants come from the 1.18.2 SRG
 * numbering of EntityType's fields, checked against what each mod file does with them (e.g. the "undead" and
 * "fish" slayer tasks). Mobs without a class of their own in the stand-in are plain {@link Mob}s.
 */
public class EntityType<T extends net.minecraft.world.entity.Entity> extends net.minecraftforge.registries.ForgeRegistryEntry<net.minecraft.world.entity.EntityType<?>> {
    /** minecraft:glow_squid */
    public static final EntityType<Mob> f_147034_ = register("glow_squid", Mob::new, MobCategory.WATER_CREATURE, 0.8f, 0.8f);
    /** minecraft:guardian */
    public static final EntityType<Mob> f_20455_ = register("guardian", Mob::new, MobCategory.MONSTER, 0.85f, 0.85f);
    /** minecraft:hoglin */
    public static final EntityType<Mob> f_20456_ = register("hoglin", Mob::new, MobCategory.MONSTER, 1.3965f, 1.4f);
    /** minecraft:husk */
    public static final EntityType<Mob> f_20458_ = register("husk", Mob::new, MobCategory.MONSTER, 0.6f, 1.95f);
    /** minecraft:iron_golem */
    public static final EntityType<Mob> f_20460_ = register("iron_golem", Mob::new, MobCategory.MISC, 1.4f, 2.7f);
    /** minecraft:squid */
    public static final EntityType<Mob> f_20480_ = register("squid", Mob::new, MobCategory.WATER_CREATURE, 0.8f, 0.8f);
    /** minecraft:stray */
    public static final EntityType<Mob> f_20481_ = register("stray", Mob::new, MobCategory.MONSTER, 0.6f, 1.99f);
    /** minecraft:tropical_fish */
    public static final EntityType<Mob> f_20489_ = register("tropical_fish", Mob::new, MobCategory.WATER_AMBIENT, 0.5f, 0.4f);
    /** minecraft:villager */
    public static final EntityType<Villager> f_20492_ = register("villager", Villager::new, MobCategory.MISC, 0.6f, 1.95f);
    public static final EntityType<Villager> VILLAGER = f_20492_;
    /** minecraft:wither */
    public static final EntityType<Mob> f_20496_ = register("wither", Mob::new, MobCategory.MONSTER, 0.9f, 3.5f);
    /** minecraft:wither_skeleton */
    public static final EntityType<Mob> f_20497_ = register("wither_skeleton", Mob::new, MobCategory.MONSTER, 0.7f, 2.4f);
    /** minecraft:zoglin */
    public static final EntityType<Mob> f_20500_ = register("zoglin", Mob::new, MobCategory.MONSTER, 1.3965f, 1.4f);
    /** minecraft:zombie */
    public static final EntityType<Mob> f_20501_ = register("zombie", Mob::new, MobCategory.MONSTER, 0.6f, 1.95f);
    /** minecraft:zombie_horse */
    public static final EntityType<Mob> f_20502_ = register("zombie_horse", Mob::new, MobCategory.CREATURE, 1.3965f, 1.6f);
    /** minecraft:mooshroom */
    public static final EntityType<Mob> f_20504_ = register("mooshroom", Mob::new, MobCategory.CREATURE, 0.9f, 1.4f);
    /** minecraft:panda */
    public static final EntityType<Mob> f_20507_ = register("panda", Mob::new, MobCategory.CREATURE, 1.3f, 1.25f);
    /** minecraft:phantom */
    public static final EntityType<Mob> f_20509_ = register("phantom", Mob::new, MobCategory.MONSTER, 0.9f, 0.5f);
    /** minecraft:pig */
    public static final EntityType<Pig> f_20510_ = register("pig", Pig::new, MobCategory.CREATURE, 0.9f, 0.9f);
    /** minecraft:piglin */
    public static final EntityType<Mob> f_20511_ = register("piglin", Mob::new, MobCategory.MONSTER, 0.6f, 1.95f);
    public static final EntityType<Mob> PIGLIN = f_20511_;
    /** minecraft:piglin_brute */
    public static final EntityType<Mob> f_20512_ = register("piglin_brute", Mob::new, MobCategory.MONSTER, 0.6f, 1.95f);
    /** minecraft:pillager */
    public static final EntityType<Mob> f_20513_ = register("pillager", Mob::new, MobCategory.MONSTER, 0.6f, 1.95f);
    /** minecraft:polar_bear */
    public static final EntityType<Mob> f_20514_ = register("polar_bear", Mob::new, MobCategory.CREATURE, 1.4f, 1.4f);
    /** minecraft:pufferfish */
    public static final EntityType<Mob> f_20516_ = register("pufferfish", Mob::new, MobCategory.WATER_AMBIENT, 0.7f, 0.7f);
    /** minecraft:rabbit */
    public static final EntityType<Mob> f_20517_ = register("rabbit", Mob::new, MobCategory.CREATURE, 0.4f, 0.5f);
    /** minecraft:salmon */
    public static final EntityType<Mob> f_20519_ = register("salmon", Mob::new, MobCategory.WATER_AMBIENT, 0.7f, 0.4f);
    /** minecraft:sheep */
    public static final EntityType<Mob> f_20520_ = register("sheep", Mob::new, MobCategory.CREATURE, 0.9f, 1.3f);
    /** minecraft:skeleton */
    public static final EntityType<Mob> f_20524_ = register("skeleton", Mob::new, MobCategory.MONSTER, 0.6f, 1.99f);
    /** minecraft:skeleton_horse */
    public static final EntityType<Mob> f_20525_ = register("skeleton_horse", Mob::new, MobCategory.CREATURE, 1.3965f, 1.6f);
    /** minecraft:slime */
    public static final EntityType<Mob> f_20526_ = register("slime", Mob::new, MobCategory.MONSTER, 2.04f, 2.04f);
    /** minecraft:snow_golem */
    public static final EntityType<Mob> f_20528_ = register("snow_golem", Mob::new, MobCategory.MISC, 0.7f, 1.9f);
    /** minecraft:zombie_villager */
    public static final EntityType<Mob> f_20530_ = register("zombie_villager", Mob::new, MobCategory.MONSTER, 0.6f, 1.95f);
    /** minecraft:zombified_piglin */
    public static final EntityType<Mob> f_20531_ = register("zombified_piglin", Mob::new, MobCategory.MONSTER, 0.6f, 1.95f);
    public static final EntityType<Mob> ZOMBIFIED_PIGLIN = f_20531_;
    /** minecraft:bat */
    public static final EntityType<Mob> f_20549_ = register("bat", Mob::new, MobCategory.AMBIENT, 0.5f, 0.9f);
    /** minecraft:cave_spider */
    public static final EntityType<Mob> f_20554_ = register("cave_spider", Mob::new, MobCategory.MONSTER, 0.7f, 0.5f);
    /** minecraft:chicken */
    public static final EntityType<Mob> f_20555_ = register("chicken", Mob::new, MobCategory.CREATURE, 0.4f, 0.7f);
    /** minecraft:cod */
    public static final EntityType<Mob> f_20556_ = register("cod", Mob::new, MobCategory.WATER_AMBIENT, 0.5f, 0.3f);
    /** minecraft:cow */
    public static final EntityType<Mob> f_20557_ = register("cow", Mob::new, MobCategory.CREATURE, 0.9f, 1.4f);
    /** minecraft:creeper */
    public static final EntityType<Mob> f_20558_ = register("creeper", Mob::new, MobCategory.MONSTER, 0.6f, 1.7f);
    /** minecraft:drowned */
    public static final EntityType<Mob> f_20562_ = register("drowned", Mob::new, MobCategory.MONSTER, 0.6f, 1.95f);
    /** minecraft:elder_guardian */
    public static final EntityType<Mob> f_20563_ = register("elder_guardian", Mob::new, MobCategory.MONSTER, 1.9975f, 1.9975f);
    /** minecraft:ender_dragon */
    public static final EntityType<Mob> f_20565_ = register("ender_dragon", Mob::new, MobCategory.MONSTER, 16.0f, 8.0f);
    /** minecraft:enderman */
    public static final EntityType<Mob> f_20566_ = register("enderman", Mob::new, MobCategory.MONSTER, 0.6f, 2.9f);
    /** minecraft:evoker */
    public static final EntityType<Mob> f_20568_ = register("evoker", Mob::new, MobCategory.MONSTER, 0.6f, 1.95f);
    public static final EntityType<Mob> GHAST = register("ghast", Mob::new, MobCategory.MONSTER, 4.0f, 4.0f);
    public static final EntityType<Mob> SPIDER = register("spider", Mob::new, MobCategory.MONSTER, 1.4f, 0.9f);
    public static final EntityType<Mob> VINDICATOR = register("vindicator", Mob::new, MobCategory.MONSTER, 0.6f, 1.95f);
    public static final EntityType<Mob> WOLF = register("wolf", Mob::new, MobCategory.CREATURE, 0.6f, 0.85f);
    public static final EntityType<ItemEntity> ITEM = register("item", ItemEntity::new, MobCategory.MISC, 0.25f, 0.25f);
    public static final EntityType<FireworkRocketEntity> FIREWORK_ROCKET = register("firework_rocket", FireworkRocketEntity::new, MobCategory.MISC, 0.25f, 0.25f);
    public static final EntityType<ArmorStand> ARMOR_STAND = register("armor_stand", ArmorStand::new, MobCategory.MISC, 0.5f, 1.975f);
    public static final EntityType<Player> PLAYER = register("player", null, MobCategory.MISC, 0.6f, 1.8f);

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width;
    private final float height;
    private String descriptionId;

    public EntityType(EntityFactory<T> factory, MobCategory category, float width, float height) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> register(String id, EntityFactory<T> factory, MobCategory category, float width, float height) {
        EntityType<T> type = new EntityType<>(factory, category, width, height);
        type.setRegistryName(new ResourceLocation("minecraft", id));
        ForgeRegistries.ENTITIES.register(type);
        return type;
    }

    public MobCategory getCategory() {
        return category;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /** "entity.<namespace>.<path>" of the registry name. */
    public String getDescriptionId() {
        if (descriptionId == null) {
            ResourceLocation name = getRegistryName();
            descriptionId = name == null ? "entity.unregistered" : "entity." + name.getNamespace() + "." + name.getPath().replace('/', '.');
        }
        return descriptionId;
    }

    public Component m_20676_() {
        return getDescription();
    }

    public Component getDescription() {
        return new TranslatableComponent(getDescriptionId());
    }

    /** A new entity of this type in the level (not yet added to it), or null if the type cannot be summoned. */
    public T create(Level level) {
        return factory == null ? null : factory.create(this, level);
    }

    /**
     * A new entity placed at the centre-bottom of pos (one block up if alignToTop) with a random facing and the given
     * custom name; the caller adds it to the level. The stand-in saves no entities, so the item tag is not read.
     */
    public T create(ServerLevel level, CompoundTag tag, Component customName, Player player, BlockPos pos,
                    MobSpawnType spawnType, boolean alignToTop, boolean invertY) {
        // Unlike Minecraft, this stub ignores the player, spawnType and invertY arguments and
        // never calls finalizeSpawn on a mob. It also ignores the tag, where Minecraft applies its
        // entity data to the new entity.
        T entity = create(level);
        if (entity == null) return null;
        // alignToTop adds a flat 1.0 here. Minecraft instead offsets the entity by the height of
        // the block's collision shape below it, so on slabs, carpets and other partial blocks the
        // results differ.
        double y = pos.getY() + (alignToTop ? 1.0 : 0.0);
        entity.moveTo(pos.getX() + 0.5, y, pos.getZ() + 0.5, entity.getRandom().nextFloat() * 360.0f, 0.0f);
        if (entity instanceof LivingEntity living) living.setYHeadRot(living.getYRot());
        if (customName != null) entity.setCustomName(customName);
        return entity;
    }

    @Override
    public String toString() {
        return String.valueOf(getRegistryName());
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    /** Builds an EntityType for a mod's own entities (registered through a DeferredRegister). */
    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6f;
        private float height = 1.8f;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public EntityType<T> build(String id) {
            return new EntityType<>(factory, category, width, height);
        }
    }
}
