/*
 * Gives the mod-list settings hook a factory that opens the settings screen, with the calling
 * screen passed in as its parent.
 */
package net.quaneren.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public final class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Vanilla-styled settings screen.
        return QuaneRenConfigScreen::new;
    }
}
