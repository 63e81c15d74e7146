// Stand-in for Minecraft 26.1's BlendFunction: only what Arm Outline calls.
package com.mojang.blaze3d.pipeline;

public enum BlendFunction { TRANSLUCENT }
