// Stand-in for Iris's IrisApi: whether a shader pack is in use, and the program each pipeline is assigned to.
package net.irisshaders.iris.api.v0;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.HashMap;
import java.util.Map;

public final class IrisApi {
    private static final IrisApi INSTANCE = new IrisApi();

    private final Map<RenderPipeline, IrisProgram> programs = new HashMap<>();
    private boolean shaderPackInUse;

    public static IrisApi getInstance() {
        return INSTANCE;
    }

    public boolean isShaderPackInUse() {
        return shaderPackInUse;
    }

    public void setShaderPackInUse(boolean inUse) {
        shaderPackInUse = inUse;
    }

    public void assignPipeline(RenderPipeline pipeline, IrisProgram program) {
        programs.put(pipeline, program);
    }

    public IrisProgram getProgram(RenderPipeline pipeline) {
        return programs.get(pipeline);
    }
}
