// Stand-in for Minecraft 26.1's RenderPipeline: only what Arm Outline calls; it keeps its location.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.PrimitiveTopology;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import net.minecraft.client.renderer.BindGroupLayouts;

public final class RenderPipeline {
    private final String location;

    private RenderPipeline(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }

    /**
     * The snippets are ignored here, whereas Minecraft's builder starts from their settings.
     */
    public static Builder builder(Snippet... snippets) {
        return new Builder();
    }

    public record Snippet() { }

    public static final class Builder {
        private String location;

        public Builder withLocation(String location) {
            this.location = location;
            return this;
        }

        /**
         * This and the other setters below keep nothing; Minecraft's builder stores each value for
         * build().
         */
        public Builder withVertexShader(String shader) {
            return this;
        }

        public Builder withFragmentShader(String shader) {
            return this;
        }

        public Builder withShaderDefine(String define) {
            return this;
        }

        public Builder withBindGroupLayout(BindGroupLayouts layout) {
            return this;
        }

        public Builder withColorTargetState(ColorTargetState state) {
            return this;
        }

        public Builder withDepthStencilState(DepthStencilState state) {
            return this;
        }

        public Builder withCull(boolean cull) {
            return this;
        }

        public Builder withVertexBinding(int slot, DefaultVertexFormat format) {
            return this;
        }

        public Builder withPrimitiveTopology(PrimitiveTopology topology) {
            return this;
        }

        public RenderPipeline build() {
            return new RenderPipeline(location);
        }
    }
}
