// Stand-in for Minecraft 26.1's ModelPart: its cubes (grown corners), children and pose.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.joml.Vector3f;

public final class ModelPart {
    public record Cube(Vector3f min, Vector3f max) { }

    public final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private final PartPose pose;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children, PartPose pose) {
        this.cubes = cubes;
        this.children = children;
        this.pose = pose;
    }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    public void translateAndRotate(PoseStack poseStack) {
        // Uses the raw offsets with no rotation; Minecraft divides the offsets by 16, then rotates
        // and scales.
        poseStack.translate(pose.x(), pose.y(), pose.z());
    }
}
