// Stand-in for Minecraft 26.1's PlayerModel: the two arms, posed at the shoulders.
package net.minecraft.client.model.player;

import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PlayerModel {
    public final ModelPart leftArm = arm(5f);
    public final ModelPart rightArm = arm(-5f);

    private static ModelPart arm(float x) {
        return new ModelPart(List.of(), Map.of(), PartPose.offset(x, 2f, 0f));
    }
}
