// Stand-in for Minecraft 26.1's ColorTargetState: only what Arm Outline calls.
package com.mojang.blaze3d.pipeline;

public record ColorTargetState(BlendFunction blend) { }
