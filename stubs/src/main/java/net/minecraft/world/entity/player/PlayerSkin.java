// Stand-in for Minecraft 26.1's PlayerSkin: only whether the arms are slim.
package net.minecraft.world.entity.player;

public record PlayerSkin(Model model) {
    public enum Model { SLIM, WIDE }
}
