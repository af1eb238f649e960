// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.storage.loot.parameters.LootContextParamSet), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** The parameters a kind of loot context must have (required) and may have (allowed, incl. required). */
public class LootContextParamSet {
    private final Set<LootContextParam<?>> required;
    private final Set<LootContextParam<?>> allowed;

    LootContextParamSet(Set<LootContextParam<?>> required, Set<LootContextParam<?>> optional) {
        this.required = Collections.unmodifiableSet(new LinkedHashSet<>(required));
        Set<LootContextParam<?>> all = new LinkedHashSet<>(required);
        all.addAll(optional);
        this.allowed = Collections.unmodifiableSet(all);
    }

    public Set<LootContextParam<?>> getRequired() {
        return required;
    }

    public Set<LootContextParam<?>> getAllowed() {
        return allowed;
    }

    public boolean isAllowed(LootContextParam<?> param) {
        return allowed.contains(param);
    }

    public static class Builder {
        private final Set<LootContextParam<?>> required = new LinkedHashSet<>();
        private final Set<LootContextParam<?>> optional = new LinkedHashSet<>();

        public Builder required(LootContextParam<?> param) {
            // A parameter already optional is silently moved to required here; Minecraft's builder
            // throws instead.
            optional.remove(param);
            required.add(param);
            return this;
        }

        public Builder optional(LootContextParam<?> param) {
            // A parameter already required is silently ignored here; Minecraft's builder throws
            // instead.
            if (!required.contains(param)) optional.add(param);
            return this;
        }

        public LootContextParamSet build() {
            return new LootContextParamSet(required, optional);
        }
    }
}
