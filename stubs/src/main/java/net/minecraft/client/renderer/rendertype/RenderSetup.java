// Stand-in for Minecraft 26.1's RenderSetup: a pipeline and the texture on its sampler.
package net.minecraft.client.renderer.rendertype;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.function.Supplier;

import net.minecraft.resources.Identifier;

public record RenderSetup(RenderPipeline pipeline, Identifier texture) {
    public static Builder builder(RenderPipeline pipeline) {
        return new Builder(pipeline);
    }

    public static final class Builder {
        private final RenderPipeline pipeline;
        private Identifier texture;

        Builder(RenderPipeline pipeline) {
            this.pipeline = pipeline;
        }

        /**
         * This stub ignores the sampler name and sampler supplier and keeps only the last texture,
         * unlike the game, which binds a texture to each named sampler.
         */
        public Builder withTexture(String sampler, Identifier texture, Supplier<RenderSystem.Sampler> samplerState) {
            this.texture = texture;
            return this;
        }

        public RenderSetup createRenderSetup() {
            return new RenderSetup(pipeline, texture);
        }
    }
}
