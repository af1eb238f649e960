// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.gui.components.EditBox), written from the mod's calls; not the maker's code.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

/** A one-line text field. There is no typing without a window: its text is set with setValue; Backspace deletes. */
public class EditBox extends AbstractWidget {
    private String value = "";
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    /** setValue: the responder hears the new text. */
    public void m_94144_(String text) {
        setValue(text);
    }

    public void setValue(String text) {
        this.value = text;
        if (responder != null) {
            responder.accept(text);
        }
    }

    /** getValue */
    public String m_94155_() {
        return getValue();
    }

    public String getValue() {
        return value;
    }

    /** setResponder */
    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }

    /** tick (cursor blink; nothing to draw) */
    public void m_94120_() {
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // GLFW 259: Backspace
        if (f_93623_ && keyCode == 259 && !value.isEmpty()) {
            setValue(value.substring(0, value.offsetByCodePoints(value.length(), -1)));
            return true;
        }
        return false;
    }
}
