// Stand-in for Minecraft 26.1's TextureAtlasSprite: only the type that Arm Outline names.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite { }
