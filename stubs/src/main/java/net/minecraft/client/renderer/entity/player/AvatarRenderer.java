// Stand-in for Minecraft 26.1's AvatarRenderer: the first-person arm calls; the arm itself is not drawn here.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.resources.Identifier;

public class AvatarRenderer {
    private final PlayerModel model = new PlayerModel();

    public PlayerModel getModel() {
        return model;
    }

    public void renderRightHand(PoseStack poseStack, SubmitNodeCollector collector, int lightCoords,
                                Identifier skinTexture, boolean hasSleeve) {
    }

    public void renderLeftHand(PoseStack poseStack, SubmitNodeCollector collector, int lightCoords,
                               Identifier skinTexture, boolean hasSleeve) {
    }
}
