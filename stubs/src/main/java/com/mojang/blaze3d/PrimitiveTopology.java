// Stand-in for Minecraft 26.1's PrimitiveTopology: only what Arm Outline calls.
package com.mojang.blaze3d;

public enum PrimitiveTopology { QUADS }
