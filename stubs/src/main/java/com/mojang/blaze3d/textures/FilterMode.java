// Stand-in for Minecraft 26.1's FilterMode: only what Arm Outline calls.
package com.mojang.blaze3d.textures;

public enum FilterMode { NEAREST }
