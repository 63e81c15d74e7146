/*
 * Each static method stands for one private member of RenderPipelines: the invoker calls its
 * register method and the accessor reads its MATRICES_FOG_LIGHT_DIR_SNIPPET field.
 */
package net.quaneren.mixin;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.client.renderer.RenderPipelines;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Macht die privaten {@link RenderPipelines}-Member zugänglich, über die
 * {@code RenderPipelinesBridge} die Outline-Pipeline registriert.
 */
@Mixin(RenderPipelines.class)
public interface RenderPipelinesAccessor {
	@Invoker("register")
	static RenderPipeline quaneren$register(RenderPipeline pipeline) {
		// Mixin replaces these bodies when it applies, so a throw is reached only if it did not.
		throw new AssertionError("Mixin invoker failed to apply");
	}

	@Accessor("MATRICES_FOG_LIGHT_DIR_SNIPPET")
	static RenderPipeline.Snippet quaneren$matricesFogLightDirSnippet() {
		throw new AssertionError("Mixin accessor failed to apply");
	}
}
