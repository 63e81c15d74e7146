// Stand-in for Minecraft 26.1's Gui: the screen shown, on a 427 x 240 (scaled) window.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public final class Gui {
    private Screen screen;

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(Minecraft.getInstance(), 427, 240);
        }
    }

    public Screen screen() {
        return screen;
    }
}
