// Stand-in for Minecraft 26.1's RenderPipelines: the game's pipeline registry, private as in 26.1.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.HashSet;
import java.util.Set;

public final class RenderPipelines {
    private static final RenderPipeline.Snippet MATRICES_FOG_LIGHT_DIR_SNIPPET = new RenderPipeline.Snippet();
    /**
     * Nothing in this stub calls register, so REGISTERED stays empty and isRegistered always
     * returns false, unlike the game, whose static pipeline fields register themselves.
     */
    private static final Set<RenderPipeline> REGISTERED = new HashSet<>();

    private static RenderPipeline register(RenderPipeline pipeline) {
        REGISTERED.add(pipeline);
        return pipeline;
    }

    public static boolean isRegistered(RenderPipeline pipeline) {
        return REGISTERED.contains(pipeline);
    }
}
