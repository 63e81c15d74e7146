package net.quaneren.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.quaneren.Game;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The outline job: the game draws the first-person arms, the mixin hands each to QuaneRenRenderer. */
class OutlineTest {
    @TempDir
    Path gameDir;

    /** What frame number n (from 1) printed for the right (0) or left (1) arm. */
    private static String arm(String out, int frame, int side) {
        return out.split("right arm\n")[frame].split("left arm\n")[side];
    }

    @Test
    void anEnchantedSwordGivesAHullOnTheRightArmGrownAndMirrored() throws Exception {
        String right = arm(Game.play(gameDir, null, "hold main diamond_sword enchanted", "frame"), 1, 0);
        assertEquals(1, right.split("part quaneren_hull ").length - 1, right);
        assertTrue(right.contains("pipeline=pipeline/quaneren_hull iris=HAND texture=quaneren:textures/misc/white.png"
                + " light=15728880 overlay=0 tint=#FF7FD4FF"), right);
        // the arm spans x -8..-4 from its shoulder at -5; grown by 0.30 + 0.15, its min corner mirrored to the right
        assertTrue(right.contains("cube (-3.55, -0.45, -2.45) (-8.45, 12.45, 2.45)"), right);
    }

    @Test
    void onlyEnchantedItemsGetAHullAndASlimSkinNarrowsIt() throws Exception {
        String out = Game.play(gameDir, null, "hold main diamond_sword", "frame",
                "hold main diamond_sword enchanted", "skin slim", "frame");
        assertFalse(out.split("right arm\n")[1].contains("part "), out);
        assertTrue(arm(out, 2, 0).contains("cube (-3.55, -0.45, -2.45) (-7.45, 12.45, 2.45)"), out);
    }

    @Test
    void anOffHandColorColorsTheLeftArmAndGlowUnderShadersIsBoosted() throws Exception {
        String out = Game.play(gameDir, "{\"irisMode\": \"GLOW\", \"itemColors\": {\"shield\": \"#123456\"}}",
                "hold main diamond_sword enchanted", "hold off shield", "frame", "shaders on", "frame");
        assertTrue(arm(out, 1, 0).contains("tint=#FF7FD4FF"), out);
        assertTrue(arm(out, 1, 1).contains("tint=#FF123456"), out);
        assertTrue(arm(out, 2, 0).contains("part quaneren_hull_glow pipeline=pipeline/quaneren_hull_glow"
                + " iris=EMISSIVE_ENTITIES"), out);
        assertTrue(arm(out, 2, 0).contains("tint=#FF5FC9FF"), out);
    }

    @Test
    void disabledDrawsNoHull() throws Exception {
        String out = Game.play(gameDir, "{\"enabled\": false}", "hold main diamond_sword enchanted", "frame");
        assertFalse(out.contains("part "), out);
    }
}
