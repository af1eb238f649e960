// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.gui.Font), written from the mod's calls; not the maker's code.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/**
 * No glyphs are loaded: every character (code point) is taken as GLYPH_WIDTH pixels wide, so a width is
 * GLYPH_WIDTH x the number of characters. Drawing draws nothing and returns the x where the text ends.
 */
public class Font {
    /** Width of every glyph, including its spacing, in this stand-in. */
    public static final int GLYPH_WIDTH = 6;

    /** lineHeight */
    public final int f_92710_ = 9;

    /** A text drawn with this font, at its place on the screen (the given x, y through the pose's transform). */
    public static final class Drawn {
        public final String text;
        public final float x;
        public final float y;
        public final int color;

        Drawn(PoseStack poseStack, String text, float x, float y, int color) {
            float[] m = poseStack.m_85850_().values();
            this.text = text;
            this.color = color;
            this.x = m[0] * x + m[1] * y + m[3];
            this.y = m[4] * x + m[5] * y + m[7];
        }
    }

    /** The texts drawn with this font, in order (nothing is drawn; what was given is kept for reading back). */
    public final List<Drawn> drawn = new ArrayList<>();

    private static String text(FormattedCharSequence text) {
        StringBuilder out = new StringBuilder();
        text.accept((index, style, codePoint) -> {
            out.appendCodePoint(codePoint);
            return true;
        });
        return out.toString();
    }

    /** width(String) */
    public int m_92895_(String text) {
        // Every code point counts, section-sign formatting codes included, while the real Font
        // skips those codes and sums each glyph's advance.
        return text == null ? 0 : text.codePointCount(0, text.length()) * GLYPH_WIDTH;
    }

    /** width(FormattedCharSequence) */
    public int m_92724_(FormattedCharSequence text) {
        int[] count = {0};
        text.accept((index, style, codePoint) -> {
            count[0]++;
            return true;
        });
        return count[0] * GLYPH_WIDTH;
    }

    /** drawShadow(poseStack, String, x, y, color) */
    public int m_92750_(PoseStack poseStack, String text, float x, float y, int color) {
        drawn.add(new Drawn(poseStack, text, x, y, color));
        return (int) x + m_92895_(text) + 1;
    }

    /** drawShadow(poseStack, Component, x, y, color) */
    public int m_92763_(PoseStack poseStack, Component text, float x, float y, int color) {
        drawn.add(new Drawn(poseStack, text.getString(), x, y, color));
        return (int) x + m_92895_(text.getString()) + 1;
    }

    /** draw(poseStack, String, x, y, color) */
    public int m_92883_(PoseStack poseStack, String text, float x, float y, int color) {
        drawn.add(new Drawn(poseStack, text, x, y, color));
        return (int) x + m_92895_(text);
    }

    /** draw(poseStack, Component, x, y, color) */
    public int m_92889_(PoseStack poseStack, Component text, float x, float y, int color) {
        drawn.add(new Drawn(poseStack, text.getString(), x, y, color));
        return (int) x + m_92895_(text.getString());
    }

    /** draw(poseStack, FormattedCharSequence, x, y, color) */
    public int m_92877_(PoseStack poseStack, FormattedCharSequence text, float x, float y, int color) {
        drawn.add(new Drawn(poseStack, text(text), x, y, color));
        return (int) x + m_92724_(text);
    }

    /**
     * split(text, maxWidth): the text's lines, each at most maxWidth wide (at least one character), broken at
     * line breaks and, where a line is too wide, after its last space that fits.
     */
    public List<FormattedCharSequence> m_92923_(Component text, int maxWidth) {
        int perLine = Math.max(1, maxWidth / GLYPH_WIDTH);
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            int[] cps = paragraph.codePoints().toArray();
            int start = 0;
            do {
                int end = Math.min(cps.length, start + perLine);
                int next = end;
                if (end < cps.length) {
                    for (int i = end; i > start; i--) {
                        if (cps[i] == ' ') {
                            end = i;
                            next = i + 1;
                            break;
                        }
                    }
                }
                // Each line gets only the component's own style, so sibling styles are lost, while
                // the real Font keeps each part's style.
                lines.add(FormattedCharSequence.forward(new String(cps, start, end - start), text.getStyle()));
                start = next;
            } while (start < cps.length);
        }
        return lines;
    }
}
