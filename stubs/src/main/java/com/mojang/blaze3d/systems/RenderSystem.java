// Stand-in for Minecraft 26.1's RenderSystem: only the sampler cache that Arm Outline asks for.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.textures.FilterMode;

public final class RenderSystem {
    private static final SamplerCache SAMPLER_CACHE = new SamplerCache();

    public record Sampler(FilterMode filter, boolean mipmaps) { }

    public static final class SamplerCache {
        public Sampler getRepeat(FilterMode filter, boolean mipmaps) {
            return new Sampler(filter, mipmaps);
        }
    }

    public static SamplerCache getSamplerCache() {
        return SAMPLER_CACHE;
    }
}
