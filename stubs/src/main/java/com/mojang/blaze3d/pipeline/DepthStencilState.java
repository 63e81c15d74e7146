// Stand-in for Minecraft 26.1's DepthStencilState: only what Arm Outline calls.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.platform.CompareOp;

public record DepthStencilState(CompareOp depthTest, boolean writeDepth) { }
