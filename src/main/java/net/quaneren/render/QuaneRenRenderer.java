/*
 * Draws a translucent, inflated box around the arm of a player model, tinted by a held item.
 * submit checks the config and the hands, picks the item that sets the color, takes a cached
 * inflated cuboid from hull() and passes it to the collector under the arm's pose with X mirrored.
 * Both render types are built lazily on first use, each on its own pipeline registered through
 * RenderPipelinesBridge and handed to an Iris program through IrisCompat. After the first runtime
 * or linkage error in submit, the static failed flag switches all later drawing off.
 */
package net.quaneren.render;

import com.mojang.blaze3d.PrimitiveTopology;
import com.mojang.blaze3d.pipeline.BlendFunction;
import com.mojang.blaze3d.pipeline.ColorTargetState;
import com.mojang.blaze3d.pipeline.DepthStencilState;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.platform.CompareOp;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.FilterMode;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;

import net.quaneren.QuaneRenClient;
import net.quaneren.config.QuaneRenConfig;
import net.quaneren.config.OutlineTiers;
import net.quaneren.mixin.RenderTypeAccessor;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.BindGroupLayouts;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderSetup;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

/**
 * Rendert die Outline als eigenen Entity-{@link RenderType} über den Submit-Node-Collector.
 *
 * Verwendet einen "vertex-hull": einen aufgeblähten Arm-Quader (gebacktes {@link ModelPart}),
 * dahin gezeichnet, wo der Arm ist (über {@code translateAndRotate}, X gespiegelt).
 */
public final class QuaneRenRenderer {

	private static final Identifier WHITE =
			Identifier.fromNamespaceAndPath(QuaneRenClient.MOD_ID, "textures/misc/white.png");

	/** Hüllen-Modelle pro (links, slim, Dicke, base). */
	private static final Map<String, ModelPart> HULLS = new HashMap<>();

	/**
	 * Built on first use by hullType() and then reused; glowType below follows the same pattern.
	 */
	private static RenderType hullType;
	private static RenderType glowType;
	/**
	 * Set by the catch in submit and never reset, so one error turns the outline off for the life
	 * of the class.
	 */
	private static boolean failed;

	private QuaneRenRenderer() {}

	public static void submit(
			PlayerModel model,
			AbstractClientPlayer player,
			HumanoidArm arm,
			PoseStack poseStack,
			SubmitNodeCollector collector,
			int light,
			boolean slim
	) {
		if (failed) {
			return;
		}
		try {
			QuaneRenConfig cfg = QuaneRenConfig.get();
			// A zero or negative thickness or alpha would draw nothing visible, so the method
			// returns before any lookup.
			if (!cfg.enabled || cfg.thickness <= 0f || cfg.alpha <= 0f) {
				return;
			}
			// Used only as a gate: with onlyEnchanted set and no foil item in either hand it
			// returns null and nothing is drawn; the color stack is chosen separately below.
			if (resolveStack(player, cfg) == null) {
				return;
			}
			// The main-hand item is the default color source, even when empty.
			ItemStack stack = player.getItemInHand(InteractionHand.MAIN_HAND);
			// Für den Nebenarm das Item der Nebenhand nehmen, sofern es färbbar ist oder eine eigene Farbe hat.
			if (arm != player.getMainArm()) {
				// The off-hand item replaces it only if it is non-empty and either colorable or
				// listed in itemColors; otherwise the off arm keeps the main-hand color.
				ItemStack off = player.getItemInHand(InteractionHand.OFF_HAND);
				if (!off.isEmpty()) {
					String offPath = BuiltInRegistries.ITEM.getKey(off.getItem()).getPath();
					if (OutlineTiers.isColorable(offPath) || cfg.itemColors.containsKey(offPath)) {
						stack = off;
					}
				}
			}
			boolean left = arm == HumanoidArm.LEFT;
			ModelPart armPart = left ? model.leftArm : model.rightArm;
			ModelPart hull = hull(left, slim, cfg.thickness, cfg.baseInflate);

			// An empty hand maps to EMPTY_HAND, so tierOf and argb always receive a path.
			String path = stack.isEmpty() ? OutlineTiers.EMPTY_HAND : BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath();
			boolean pack = IrisCompat.shaderPackActive();
			// The last argument is irisBoost while a shader pack is active and 1.0 otherwise.
			int argb = cfg.argb(OutlineTiers.tierOf(path), path, pack ? cfg.irisBoost : 1.0f);
			// The glow type is used only when a shader pack is active and irisMode is GLOW; every
			// other case uses the normal hull type.
			RenderType type =
					(pack && "GLOW".equals(cfg.irisMode)) ? glowType() : hullType();

			// Pose des Arms übernehmen, X gespiegelt.
			poseStack.pushPose();
			armPart.translateAndRotate(poseStack);
			// The mirror flips the box built in hull(), which is why that box starts at -hi.
			poseStack.scale(-1.0f, 1.0f, 1.0f);
			// 15728880 = volle Helligkeit
			collector.submitModelPart(hull, poseStack, type, 15728880, OverlayTexture.NO_OVERLAY,
					(TextureAtlasSprite) null, argb, null, 0);
			poseStack.popPose();
		} catch (RuntimeException | LinkageError e) {
			failed = true;
			QuaneRenClient.LOGGER.error("Arm-Outline deaktiviert wegen Renderfehler", e);
		}
	}

	/**
	 * Main hand is checked before off hand; without onlyEnchanted it returns EMPTY rather than
	 * null when both hands are empty, so submit goes on.
	 */
	private static ItemStack resolveStack(AbstractClientPlayer player, QuaneRenConfig cfg) {
		ItemStack main = player.getItemInHand(InteractionHand.MAIN_HAND);
		ItemStack off = player.getItemInHand(InteractionHand.OFF_HAND);
		if (cfg.onlyEnchanted) {
			if (!main.isEmpty() && main.hasFoil()) {
				return main;
			}
			if (!off.isEmpty() && off.hasFoil()) {
				return off;
			}
			return null;
		}
		if (!main.isEmpty()) {
			return main;
		}
		if (!off.isEmpty()) {
			return off;
		}
		return ItemStack.EMPTY;
	}

	/**
	 * Gecachter Arm-Quader als Hülle, um {@code base + thickness} aufgebläht.
	 */
	private static ModelPart hull(boolean left, boolean slim, float thickness, float base) {
		// Float bit patterns give each thickness and base value its own key, for example a left,
		// non-slim arm gives "true:false:" followed by the two bit patterns.
		String key = left + ":" + slim + ":" + Float.floatToIntBits(thickness) + ":" + Float.floatToIntBits(base);
		ModelPart cached = HULLS.get(key);
		if (cached != null) {
			return cached;
		}
		// X-Bereich des Arms relativ zum Gelenk.
		float lo; // untere X-Grenze
		float hi; // obere X-Grenze
		// Example: a left, non-slim arm gets lo -1 and hi 3, a width of 4; slim gives hi 2 and a
		// width of 3. The right arm covers -3 or -2 up to 1.
		if (left) {
			lo = -1f;
			hi = slim ? 2f : 3f;
		} else {
			lo = slim ? -2f : -3f;
			hi = 1f;
		}
		// The whole cache is dropped once it holds more than 48 entries, which bounds its size
		// when thickness or base keep changing.
		if (HULLS.size() > 48) {
			HULLS.clear();
		}
		MeshDefinition mesh = new MeshDefinition();
		// For lo -1 and hi 3 the box spans x -3 to 1, y -2 to 10 and z -2 to 2, grown on every
		// side by base + thickness; the X mirror puts it back on -1 to 3.
		mesh.getRoot().addOrReplaceChild("arm", CubeListBuilder.create()
						// Wegen der X-Spiegelung beginnt die Box bei -hi.
						.addBox(-hi, -2f, -2f, hi - lo, 12f, 4f, new CubeDeformation(base + thickness)),
				PartPose.ZERO);
		ModelPart part = LayerDefinition.create(mesh, 64, 64).bakeRoot().getChild("arm");
		HULLS.put(key, part);
		return part;
	}

	/**
	 * Uses the entity shaders with translucent blending, culling and quads, passes only fragments
	 * whose depth is greater than or equal to the stored depth, and writes no depth.
	 */
	private static RenderPipeline buildPipeline(String location) {
		return RenderPipelinesBridge.register(
				RenderPipeline.builder(RenderPipelinesBridge.matricesFogLightDirSnippet())
						.withLocation(location)
						.withVertexShader("core/entity")
						.withFragmentShader("core/entity")
						.withShaderDefine("NO_OVERLAY")
						.withShaderDefine("NO_CARDINAL_LIGHTING")
						.withBindGroupLayout(BindGroupLayouts.SAMPLER0)
						.withColorTargetState(new ColorTargetState(BlendFunction.TRANSLUCENT))
						// Tiefentest ohne Tiefe zu schreiben.
						.withDepthStencilState(new DepthStencilState(CompareOp.GREATER_THAN_OR_EQUAL, false))
						.withCull(true)
						.withVertexBinding(0, DefaultVertexFormat.ENTITY)
						.withPrimitiveTopology(PrimitiveTopology.QUADS)
						.build());
	}

	/** Erzeugt einen RenderType mit weißer Textur auf Sampler0. */
	private static RenderType typeFor(String name, RenderPipeline pipeline) {
		// Binding a white texture to Sampler0 leaves the per-submit argb tint as the visible
		// color.
		RenderSetup setup = RenderSetup.builder(pipeline)
				.withTexture("Sampler0", WHITE, () -> RenderSystem
						.getSamplerCache().getRepeat(FilterMode.NEAREST, false))
				.createRenderSetup();
		return RenderTypeAccessor.quaneren$create(name, setup);
	}

	/** Outline normal (standard / Fallback). */
	private static RenderType hullType() {
		// The pipeline is assigned to Iris before the RenderType is created; assign does nothing
		// when Iris is not loaded.
		if (hullType == null) {
			RenderPipeline p = buildPipeline("pipeline/quaneren_hull");
			IrisCompat.assign(p, "HAND");
			hullType = typeFor("quaneren_hull", p);
		}
		return hullType;
	}

	/** Variante für den Glow-Modus unter Shaderpacks (Iris-Programm EMISSIVE_ENTITIES). */
	private static RenderType glowType() {
		if (glowType == null) {
			RenderPipeline p = buildPipeline("pipeline/quaneren_hull_glow");
			IrisCompat.assign(p, "EMISSIVE_ENTITIES");
			glowType = typeFor("quaneren_hull_glow", p);
		}
		return glowType;
	}
}
