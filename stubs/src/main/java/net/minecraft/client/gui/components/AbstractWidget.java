// Stand-in for Minecraft 26.1's AbstractWidget: position, size and message of a control.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    /**
     * These are fixed at construction; Minecraft's widgets can be moved and resized afterwards.
     */
    protected final int x, y, width, height;
    private Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    protected String shownText() {
        return message.getString();
    }

    public void extractRenderState(GuiGraphicsExtractor graphics) {
        graphics.text(null, shownText(), x + 4, y + 6, 0xFFFFFFFF);
    }

    @Override
    public String toString() {
        return String.format("%s %d,%d %dx%d %s", getClass().getSimpleName(), x, y, width, height, message.getString());
    }
}
