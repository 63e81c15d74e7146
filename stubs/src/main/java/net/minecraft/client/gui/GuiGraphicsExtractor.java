// Stand-in for Minecraft 26.1's GuiGraphicsExtractor: keeps the text and fills drawn, one line each.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphicsExtractor {
    public final List<String> drawn = new ArrayList<>();

    public void text(Font font, String text, int x, int y, int color) {
        drawn.add(String.format("text %d,%d #%08X %s", x, y, color, text));
    }

    public void fill(int x0, int y0, int x1, int y1, int color) {
        drawn.add(String.format("fill %d,%d..%d,%d #%08X", x0, y0, x1, y1, color));
    }
}
