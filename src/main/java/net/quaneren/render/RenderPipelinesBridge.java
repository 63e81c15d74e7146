package net.quaneren.render;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.quaneren.mixin.RenderPipelinesAccessor;

/**
 * Zugang zu den privaten Membern von {@code RenderPipelines} (über {@link RenderPipelinesAccessor}).
 */
final class RenderPipelinesBridge {

	private RenderPipelinesBridge() {
	}

	/** Registriert die Pipeline beim Spiel und gibt sie zurück. */
	static RenderPipeline register(RenderPipeline pipeline) {
		return RenderPipelinesAccessor.quaneren$register(pipeline);
	}

	static RenderPipeline.Snippet matricesFogLightDirSnippet() {
		return RenderPipelinesAccessor.quaneren$matricesFogLightDirSnippet();
	}
}
