// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.CycleOption), written from the mod's calls; not the maker's code.
package net.minecraft.client;

import java.util.List;
import java.util.function.Function;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;

/** An option whose button steps through a list of values; each press stores the next value through the setter. */
public class CycleOption<T> extends Option {
    private final List<T> values;
    private final Function<T, Component> valueName;
    private final Function<Options, T> getter;
    private final OptionSetter<T> setter;

    public CycleOption(String captionKey, List<T> values, Function<T, Component> valueName, Function<Options, T> getter, OptionSetter<T> setter) {
        super(captionKey);
        this.values = List.copyOf(values);
        this.valueName = valueName;
        this.getter = getter;
        this.setter = setter;
    }

    /** create(captionKey, values, valueName, getter, setter) (meaning taken from the five arguments the mod passes). */
    public static <T> CycleOption<T> m_167737_(String captionKey, List<T> values, Function<T, Component> valueName, Function<Options, T> getter, OptionSetter<T> setter) {
        return new CycleOption<>(captionKey, values, valueName, getter, setter);
    }

    @Override
    public AbstractWidget createButton(Options options, int x, int y, int width) {
        return new Button(x, y, width, 20, label(getter.apply(options)), button -> {
            T next = next(getter.apply(options));
            setter.accept(options, this, next);
            button.setMessage(label(next));
        });
    }

    private T next(T current) {
        int index = values.indexOf(current);
        return values.get((index + 1) % values.size());
    }

    private Component label(T value) {
        return new TranslatableComponent("options.generic_value", getCaption(), valueName.apply(value));
    }

    public interface OptionSetter<T> {
        void accept(Options options, Option option, T value);
    }
}
