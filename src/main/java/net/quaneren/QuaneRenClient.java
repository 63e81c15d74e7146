/*
 * Fabric client entry point that calls QuaneRenConfig.load() on client start and holds the mod ID
 * and a shared logger.
 */
package net.quaneren;

import net.quaneren.config.QuaneRenConfig;
import net.fabricmc.api.ClientModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QuaneRenClient implements ClientModInitializer {
    public static final String MOD_ID = "quaneren";
    /**
     * Log lines carry the label "Arm Outline", not MOD_ID.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger("Arm Outline");

    @Override
    public void onInitializeClient() {
        QuaneRenConfig.load();
    }
}
