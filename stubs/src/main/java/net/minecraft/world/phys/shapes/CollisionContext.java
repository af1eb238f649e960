// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.phys.shapes.CollisionContext), written from the mod's calls; not the maker's code.
package net.minecraft.world.phys.shapes;

/** Who a shape is asked for; the stand-in has only the context of nobody in particular. */
public interface CollisionContext {
    CollisionContext EMPTY = new CollisionContext() {
        @Override
        public String toString() { return "CollisionContext.EMPTY"; }
    };

    static CollisionContext empty() { return EMPTY; }
}
