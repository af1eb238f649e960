// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.gui.components.OptionsList), written from the mod's calls; not the maker's code.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Option;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;

/**
 * A scrolling column of option widgets between y0 and y1, one row per option, rows itemHeight apart.
 * Clicks inside the list go to the widgets of the visible rows; scrolling moves the rows.
 */
public class OptionsList implements GuiEventListener, Widget, NarratableEntry {
    protected final Minecraft minecraft;
    protected int width;
    protected int height;
    protected int y0;
    protected int y1;
    protected final int itemHeight;
    private final List<AbstractWidget> rows = new ArrayList<>();
    private double scrollAmount;

    public OptionsList(Minecraft minecraft, int width, int height, int y0, int y1, int itemHeight) {
        this.minecraft = minecraft;
        this.width = width;
        this.height = height;
        this.y0 = y0;
        this.y1 = y1;
        this.itemHeight = itemHeight;
    }

    /** addBig: one full-width row for the option; returns the row's index. */
    public int m_94471_(Option option) {
        AbstractWidget widget = option.m_7496_(minecraft.f_91066_, width / 2 - 155, 0, 310);
        rows.add(widget);
        layout();
        return rows.size() - 1;
    }

    /** The widgets of the rows, top to bottom. */
    public List<AbstractWidget> children() {
        return List.copyOf(rows);
    }

    public double getScrollAmount() {
        return scrollAmount;
    }

    private int maxScroll() {
        return Math.max(0, rows.size() * itemHeight + 4 - (y1 - y0 - 4));
    }

    private void layout() {
        for (int i = 0; i < rows.size(); i++) {
            AbstractWidget w = rows.get(i);
            w.f_93621_ = y0 + 4 + i * itemHeight - (int) scrollAmount;
            w.f_93624_ = w.f_93621_ + itemHeight > y0 && w.f_93621_ < y1;
        }
    }

    @Override
    public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget w : rows) {
            if (w.f_93624_) {
                w.m_6305_(poseStack, mouseX, mouseY, partialTick);
            }
        }
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseY >= y0 && mouseY <= y1 && mouseX >= 0 && mouseX <= width;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!m_5953_(mouseX, mouseY)) {
            return false;
        }
        for (AbstractWidget w : rows) {
            if (w.m_6375_(mouseX, mouseY, button)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double amount) {
        double before = scrollAmount;
        scrollAmount = Math.max(0, Math.min(maxScroll(), scrollAmount - amount * itemHeight / 2.0));
        layout();
        return scrollAmount != before;
    }
}
