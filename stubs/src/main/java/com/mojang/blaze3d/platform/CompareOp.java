// Stand-in for Minecraft 26.1's CompareOp: only what Arm Outline calls.
package com.mojang.blaze3d.platform;

public enum CompareOp { GREATER_THAN_OR_EQUAL }
