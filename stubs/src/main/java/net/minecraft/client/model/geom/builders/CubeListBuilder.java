// Stand-in for Minecraft 26.1's CubeListBuilder: boxes grown by their deformation.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import org.joml.Vector3f;

public final class CubeListBuilder {
    final List<ModelPart.Cube> cubes = new ArrayList<>();

    public static CubeListBuilder create() {
        return new CubeListBuilder();
    }

    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth,
                                  CubeDeformation deformation) {
        float g = deformation.grow();
        cubes.add(new ModelPart.Cube(new Vector3f(x - g, y - g, z - g),
                new Vector3f(x + width + g, y + height + g, z + depth + g)));
        return this;
    }
}
