// Stand-in for Minecraft 26.1's SubmitNodeCollector: only what Arm Outline calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public interface SubmitNodeCollector {
    void submitModelPart(ModelPart part, PoseStack poseStack, RenderType renderType, int lightCoords,
                         int overlayCoords, TextureAtlasSprite sprite, int tintColor, Object extra, int outlineColor);
}
