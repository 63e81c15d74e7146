// Stand-in for Minecraft 26.1's DefaultVertexFormat: only what Arm Outline calls.
package com.mojang.blaze3d.vertex;

public enum DefaultVertexFormat { ENTITY }
