// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.item.TooltipFlag), written from the mod's calls; not the maker's code.
package net.minecraft.world.item;

/** Whether a tooltip is the advanced one (F3+H). */
public interface TooltipFlag {
    boolean isAdvanced();

    public enum Default implements TooltipFlag {
        NORMAL(false),
        ADVANCED(true);

        private final boolean advanced;

        Default(boolean advanced) {
            this.advanced = advanced;
        }

        @Override
        public boolean isAdvanced() {
            return advanced;
        }
    }
}
