// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.entity.projectile.FireworkRocketEntity), written from the mod's calls; not the maker's code.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A launched firework: rises each tick and is gone when its lifetime (from the rocket's flight duration) is over. */
public class FireworkRocketEntity extends net.minecraft.world.entity.Entity {
    private ItemStack stack = ItemStack.EMPTY;
    private int life;
    private int lifetime;

    public FireworkRocketEntity(EntityType<? extends FireworkRocketEntity> type, Level level) {
        super(type, level);
    }

    public FireworkRocketEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.FIREWORK_ROCKET, level);
        setPos(x, y, z);
        this.stack = stack.copy();
        int flight = 1;
        if (stack.getTag() != null && stack.getTag().contains("Fireworks")) {
            flight += stack.getTag().getCompound("Fireworks").getByte("Flight");
        }
        this.lifetime = 10 * flight + random.nextInt(6) + random.nextInt(7);
    }

    public ItemStack getItem() {
        return stack;
    }

    public int getLifetime() {
        return lifetime;
    }

    @Override
    public void tick() {
        super.tick();
        setPos(getX(), getY() + 0.5, getZ());
        if (++life > lifetime) discard();
    }
}
