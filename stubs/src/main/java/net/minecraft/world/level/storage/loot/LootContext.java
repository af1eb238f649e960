// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.storage.loot.LootContext), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.storage.loot;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Random;
import java.util.Set;
import java.util.stream.Collectors;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

/** The parameters of one loot roll (block, origin, tool, entity...) with the level and a random source. */
public class LootContext {
    private final ServerLevel level;
    private final Random random;
    private final Map<LootContextParam<?>, Object> params;

    private LootContext(ServerLevel level, Random random, Map<LootContextParam<?>, Object> params) {
        this.level = level;
        this.random = random;
        this.params = Collections.unmodifiableMap(params);
    }

    public ServerLevel getLevel() {
        return level;
    }

    public Random getRandom() {
        return random;
    }

    public boolean hasParam(LootContextParam<?> param) {
        return params.containsKey(param);
    }

    @SuppressWarnings("unchecked")
    public <T> T getParamOrNull(LootContextParam<T> param) {
        return (T) params.get(param);
    }

    /** SRG name of {@link #getParamOrNull}. */
    public <T> T m_78953_(LootContextParam<T> param) {
        return getParamOrNull(param);
    }

    public <T> T getParam(LootContextParam<T> param) {
        T value = getParamOrNull(param);
        if (value == null) throw new NoSuchElementException(param.toString());
        return value;
    }

    public static class Builder {
        private final ServerLevel level;
        private final Map<LootContextParam<?>, Object> params = new LinkedHashMap<>();
        private Random random;

        public Builder(ServerLevel level) {
            this.level = level;
        }

        public ServerLevel getLevel() {
            return level;
        }

        public Builder withRandom(Random random) {
            this.random = random;
            return this;
        }

        public Builder withOptionalRandomSeed(long seed) {
            if (seed != 0L) this.random = new Random(seed);
            return this;
        }

        public <T> Builder withParameter(LootContextParam<T> param, T value) {
            params.put(param, value);
            return this;
        }

        /** SRG name of {@link #withParameter}. */
        public <T> Builder m_78972_(LootContextParam<T> param, T value) {
            return withParameter(param, value);
        }

        public <T> Builder withOptionalParameter(LootContextParam<T> param, T value) {
            if (value == null) params.remove(param);
            else params.put(param, value);
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T> T getParameter(LootContextParam<T> param) {
            T value = (T) params.get(param);
            if (value == null) throw new IllegalArgumentException("No parameter " + param);
            return value;
        }

        @SuppressWarnings("unchecked")
        public <T> T getOptionalParameter(LootContextParam<T> param) {
            return (T) params.get(param);
        }

        /** The context, after checking the parameters against the set (missing or unexpected ones throw). */
        public LootContext create(LootContextParamSet set) {
            Set<LootContextParam<?>> unexpected = params.keySet().stream().filter(p -> !set.isAllowed(p)).collect(Collectors.toSet());
            if (!unexpected.isEmpty()) throw new IllegalArgumentException("Parameters not allowed in this parameter set: " + unexpected);
            Set<LootContextParam<?>> missing = set.getRequired().stream().filter(p -> !params.containsKey(p)).collect(Collectors.toSet());
            if (!missing.isEmpty()) throw new IllegalArgumentException("Missing required parameters: " + missing);
            // With no random and no level given, this stub makes an unseeded Random; Minecraft's
            // builder falls back only to the level's random, with no such case for a missing
            // level.
            Random r = random != null ? random : (level != null ? level.getRandom() : new Random());
            return new LootContext(level, r, new LinkedHashMap<>(params));
        }

        /** SRG name of {@link #create}. */
        public LootContext m_78975_(LootContextParamSet set) {
            return create(set);
        }
    }
}
