// Stand-in for Minecraft 26.1's PartPose: an offset, no rotation (none is asked for).
package net.minecraft.client.model.geom;

public record PartPose(float x, float y, float z) {
    public static final PartPose ZERO = new PartPose(0f, 0f, 0f);

    public static PartPose offset(float x, float y, float z) {
        return new PartPose(x, y, z);
    }
}
