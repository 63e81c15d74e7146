/*
 * Hooks the end of the player renderer's right and left first-person hand methods and passes the
 * arm side, pose, collector and light on to QuaneRenRenderer.submit. A shared helper adds the
 * renderer's model, the local player and whether the skin uses the slim arm model.
 */
package net.quaneren.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import net.quaneren.render.QuaneRenRenderer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.PlayerSkin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Zeichnet die Outline, nachdem der First-Person-Arm gezeichnet wurde.
 */
@Mixin(AvatarRenderer.class)
public abstract class AvatarRendererMixin {
	/**
	 * TAIL runs after the original method body, so this extra submission is made after the arm's
	 * own.
	 */
	@Inject(method = "renderRightHand", at = @At("TAIL"))
	private void quaneren$renderRightHand(PoseStack poseStack, SubmitNodeCollector collector, int lightCoords,
			Identifier skinTexture, boolean hasSleeve, CallbackInfo ci) {
		quaneren$submit(HumanoidArm.RIGHT, poseStack, collector, lightCoords);
	}

	@Inject(method = "renderLeftHand", at = @At("TAIL"))
	private void quaneren$renderLeftHand(PoseStack poseStack, SubmitNodeCollector collector, int lightCoords,
			Identifier skinTexture, boolean hasSleeve, CallbackInfo ci) {
		quaneren$submit(HumanoidArm.LEFT, poseStack, collector, lightCoords);
	}

	private void quaneren$submit(HumanoidArm arm, PoseStack poseStack, SubmitNodeCollector collector, int light) {
		AbstractClientPlayer player = Minecraft.getInstance().player;
		// The cast through Object lets the mixin class call getModel() on the target renderer;
		// only the SLIM skin model gives true, every other model gives false.
		QuaneRenRenderer.submit(((AvatarRenderer) (Object) this).getModel(), player, arm, poseStack, collector, light,
				player.getSkin().model() == PlayerSkin.Model.SLIM);
	}
}
