// Stand-in for Minecraft 26.1's AbstractClientPlayer: what the hands hold, the main arm and the skin.
package net.minecraft.client.player;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.PlayerSkin;
import net.minecraft.world.item.ItemStack;

public class AbstractClientPlayer {
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private PlayerSkin skin = new PlayerSkin(PlayerSkin.Model.WIDE);

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.EMPTY);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    /**
     * Always the right arm; Minecraft returns the arm chosen in the player's options.
     */
    public HumanoidArm getMainArm() {
        return HumanoidArm.RIGHT;
    }

    public PlayerSkin getSkin() {
        return skin;
    }

    public void setSkin(PlayerSkin skin) {
        this.skin = skin;
    }
}
