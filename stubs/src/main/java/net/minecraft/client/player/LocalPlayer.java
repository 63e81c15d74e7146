// Stand-in for Minecraft 26.1's LocalPlayer: the player this client plays.
package net.minecraft.client.player;

public class LocalPlayer extends AbstractClientPlayer { }
