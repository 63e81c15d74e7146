// Stand-in for Minecraft 26.1's BindGroupLayouts: only what Arm Outline calls.
package net.minecraft.client.renderer;

public enum BindGroupLayouts { SAMPLER0 }
