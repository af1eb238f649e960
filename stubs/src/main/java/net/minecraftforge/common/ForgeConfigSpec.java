// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.common.ForgeConfigSpec), written from the mod's calls; not the maker's code.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

// A built config: its values, keyed by their dotted path, with the comments given while building.
// Values live in memory: get() answers the default until set() stores another value.
public class ForgeConfigSpec {
    private final Map<List<String>, ConfigValue<?>> values;
    private final Map<List<String>, String> comments;

    private ForgeConfigSpec(Map<List<String>, ConfigValue<?>> values, Map<List<String>, String> comments) {
        this.values = values;
        this.comments = comments;
    }

    /**
     * Forge returns these as a nested UnmodifiableConfig keyed by path, while this stub gives a
     * flat list in definition order.
     */
    public List<ConfigValue<?>> getValues() {
        return Collections.unmodifiableList(new ArrayList<>(values.values()));
    }

    public String getComment(List<String> path) {
        return comments.get(path);
    }

    /**
     * Always true here, since values live in memory, whereas in Forge this is false until a config
     * file has been loaded into the spec.
     */
    public boolean isLoaded() {
        return true;
    }

    // Values are kept in memory; there is no file to write. The mod that registered the config hears it changed.
    public void save() {
        net.minecraftforge.fml.ModLoadingContext.get().configSaved(this);
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final Map<List<String>, ConfigValue<?>> values = new LinkedHashMap<>();
        private final Map<List<String>, String> comments = new LinkedHashMap<>();
        private String pendingComment;

        public Builder() {
        }

        public Builder comment(String comment) {
            pendingComment = pendingComment == null ? comment : pendingComment + "\n" + comment;
            return this;
        }

        public Builder comment(String... comment) {
            return comment(String.join("\n", comment));
        }

        /**
         * The key is ignored in this stub, whereas Forge stores it with the next value defined.
         */
        public Builder translation(String translationKey) {
            return this;
        }

        /**
         * Ignored in this stub, whereas Forge marks the next value defined as needing a world
         * restart.
         */
        public Builder worldRestart() {
            return this;
        }

        public Builder push(String path) {
            return push(split(path));
        }

        public Builder push(List<String> path) {
            currentPath.addAll(path);
            takeComment(new ArrayList<>(currentPath));
            return this;
        }

        public Builder pop() {
            return pop(1);
        }

        public Builder pop(int count) {
            if (count > currentPath.size()) {
                throw new IllegalArgumentException("Attempted to pop " + count + " elements when we only had: " + currentPath);
            }
            for (int i = 0; i < count; i++) currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return add(new ConfigValue<>(fullPath(path), defaultValue, null));
        }

        public <T> ConfigValue<T> define(List<String> path, T defaultValue) {
            return add(new ConfigValue<>(fullPath(path), defaultValue, null));
        }

        public <T> ConfigValue<T> define(String path, T defaultValue, Predicate<Object> validator) {
            return add(new ConfigValue<>(fullPath(path), defaultValue, validator));
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(fullPath(path), defaultValue));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(fullPath(path), defaultValue, min, max));
        }

        public LongValue defineInRange(String path, long defaultValue, long min, long max) {
            return add(new LongValue(fullPath(path), defaultValue, min, max));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(fullPath(path), defaultValue, min, max));
        }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String path, V defaultValue) {
            return add(new EnumValue<>(fullPath(path), defaultValue));
        }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            Predicate<Object> validator = o -> o instanceof List<?> && ((List<?>) o).stream().allMatch(elementValidator);
            return add(new ConfigValue<>(fullPath(path), defaultValue, validator));
        }

        public ForgeConfigSpec build() {
            if (!currentPath.isEmpty()) {
                throw new IllegalStateException("Missing pop() for path " + currentPath);
            }
            ForgeConfigSpec spec = new ForgeConfigSpec(new LinkedHashMap<>(values), new LinkedHashMap<>(comments));
            for (ConfigValue<?> v : values.values()) v.spec = spec;
            return spec;
        }

        private List<String> fullPath(String path) {
            return fullPath(split(path));
        }

        private List<String> fullPath(List<String> path) {
            List<String> full = new ArrayList<>(currentPath);
            full.addAll(path);
            return full;
        }

        private static List<String> split(String path) {
            return Arrays.asList(path.split("\\."));
        }

        private void takeComment(List<String> path) {
            if (pendingComment != null) {
                comments.put(path, pendingComment);
                pendingComment = null;
            }
        }

        private <V extends ConfigValue<?>> V add(V value) {
            List<String> path = value.getPath();
            if (values.containsKey(path)) {
                throw new IllegalArgumentException("Config value " + path + " is defined twice");
            }
            takeComment(path);
            values.put(path, value);
            return value;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        private final Predicate<Object> validator;
        private T value;
        private boolean isSet;
        ForgeConfigSpec spec;

        ConfigValue(List<String> path, T defaultValue, Predicate<Object> validator) {
            this.path = Collections.unmodifiableList(new ArrayList<>(path));
            this.defaultValue = defaultValue;
            this.validator = validator;
        }

        public List<String> getPath() {
            return path;
        }

        public T get() {
            return isSet ? value : defaultValue;
        }

        public T getDefault() {
            return defaultValue;
        }

        // Stores the value; a value the spec would not accept is refused.
        public void set(T value) {
            // Forge's set writes the value into the loaded config without checking it, while this
            // stub throws for any value that accepts() refuses, such as 11 for an IntValue ranged
            // 0 to 10.
            if (!accepts(value)) {
                throw new IllegalArgumentException("Value " + value + " is not valid for config " + String.join(".", path));
            }
            this.value = value;
            this.isSet = true;
        }

        boolean accepts(Object v) {
            return v != null && (validator == null ? defaultValue == null || defaultValue.getClass().isInstance(v) : validator.test(v));
        }

        public void save() {
            if (spec != null) spec.save();
        }

        /**
         * Empty here because get() reads the stored field directly, while Forge drops its cached
         * value so that the next get() rereads the config.
         */
        public void clearCache() {
        }

        @Override
        public String toString() {
            return String.join(".", path) + "=" + get();
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue) {
            super(path, defaultValue, o -> o instanceof Boolean);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        IntValue(List<String> path, int defaultValue, int min, int max) {
            super(path, defaultValue, null);
            this.min = min;
            this.max = max;
        }

        @Override
        boolean accepts(Object v) {
            return v instanceof Integer && (Integer) v >= min && (Integer) v <= max;
        }
    }

    public static class LongValue extends ConfigValue<Long> {
        private final long min;
        private final long max;

        LongValue(List<String> path, long defaultValue, long min, long max) {
            super(path, defaultValue, null);
            this.min = min;
            this.max = max;
        }

        @Override
        boolean accepts(Object v) {
            return v instanceof Long && (Long) v >= min && (Long) v <= max;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        private final double min;
        private final double max;

        DoubleValue(List<String> path, double defaultValue, double min, double max) {
            super(path, defaultValue, null);
            this.min = min;
            this.max = max;
        }

        @Override
        boolean accepts(Object v) {
            return v instanceof Double && (Double) v >= min && (Double) v <= max;
        }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        EnumValue(List<String> path, T defaultValue) {
            super(path, defaultValue, null);
        }

        @Override
        boolean accepts(Object v) {
            return v != null && getDefault().getDeclaringClass().isInstance(v);
        }
    }
}
