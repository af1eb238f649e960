// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.entity.ai.attributes.AttributeInstance), written from the mod's calls; not the maker's code.
package net.minecraft.world.entity.ai.attributes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

public class AttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private final Consumer<AttributeInstance> onDirty;
    private double baseValue;

    public AttributeInstance(Attribute attribute, Consumer<AttributeInstance> onDirty) {
        this.attribute = attribute;
        this.onDirty = onDirty;
        this.baseValue = attribute.getDefaultValue();
    }

    public Attribute getAttribute() {
        return attribute;
    }

    public double getBaseValue() {
        return baseValue;
    }

    public void m_22100_(double value) {
        setBaseValue(value);
    }

    public void setBaseValue(double value) {
        if (value == baseValue) return;
        baseValue = value;
        changed();
    }

    public AttributeModifier getModifier(UUID id) {
        return modifiers.get(id);
    }

    public boolean hasModifier(AttributeModifier modifier) {
        return modifiers.containsKey(modifier.getId());
    }

    public Collection<AttributeModifier> getModifiers() {
        return new ArrayList<>(modifiers.values());
    }

    public void addTransientModifier(AttributeModifier modifier) {
        add(modifier);
    }

    /**
     * Stored exactly like a transient modifier in this stub, unlike Minecraft, which keeps
     * permanent modifiers in a separate set so that only they are written when the entity is
     * saved.
     */
    public void addPermanentModifier(AttributeModifier modifier) {
        add(modifier);
    }

    private void add(AttributeModifier modifier) {
        if (modifiers.containsKey(modifier.getId())) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
        modifiers.put(modifier.getId(), modifier);
        changed();
    }

    public void removeModifier(UUID id) {
        if (modifiers.remove(id) != null) changed();
    }

    public void removeModifier(AttributeModifier modifier) {
        removeModifier(modifier.getId());
    }

    /** Base plus additions, then multiplied by each MULTIPLY_BASE share of that sum, then by each MULTIPLY_TOTAL factor. */
    public double getValue() {
        double sum = baseValue;
        for (AttributeModifier m : modifiers.values()) {
            if (m.getOperation() == AttributeModifier.Operation.ADDITION) sum += m.getAmount();
        }
        double value = sum;
        for (AttributeModifier m : modifiers.values()) {
            if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_BASE) value += sum * m.getAmount();
        }
        for (AttributeModifier m : modifiers.values()) {
            if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_TOTAL) value *= 1.0 + m.getAmount();
        }
        return attribute.sanitizeValue(value);
    }

    private void changed() {
        if (onDirty != null) onDirty.accept(this);
    }
}
