package net.quaneren.config;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import org.junit.jupiter.api.Test;

/** The colour rules that the outline rests on. */
class ColorRulesTest {
    @Test
    void tiersLabelsAndColorableItems() {
        assertEquals("netherite", OutlineTiers.tierOf("netherite_sword"));
        assertEquals("diamond", OutlineTiers.tierOf("diamond_pickaxe"));
        assertEquals("gold", OutlineTiers.tierOf("golden_axe"));
        assertEquals("iron", OutlineTiers.tierOf("iron_shovel"));
        assertEquals("wood", OutlineTiers.tierOf("wooden_hoe"));
        assertEquals("stone", OutlineTiers.tierOf("stone_sword"));
        assertEquals("copper", OutlineTiers.tierOf("copper_spear"));
        assertEquals(OutlineTiers.DEFAULT, OutlineTiers.tierOf("bow"));

        assertTrue(OutlineTiers.isColorable("diamond_sword"));
        assertTrue(OutlineTiers.isColorable("fishing_rod"));
        assertFalse(OutlineTiers.isColorable(OutlineTiers.EMPTY_HAND));
        assertFalse(OutlineTiers.isColorable("stick"));

        OutlineTiers.Tier diamond = OutlineTiers.ALL.get(6);
        assertEquals("Sword", OutlineTiers.label(diamond, "diamond_sword"));
        assertEquals("Fishing Rod", OutlineTiers.label(OutlineTiers.ALL.get(0), "fishing_rod"));
    }

    @Test
    void itemColorWinsOverTheTierAndAlphaGoesIntoTheTint() {
        QuaneRenConfig cfg = new QuaneRenConfig();
        cfg.itemColors.put("diamond_sword", "#112233");
        assertEquals("#112233", cfg.effectiveHex("diamond", "diamond_sword"));
        assertEquals("#7FD4FF", cfg.effectiveHex("diamond", "diamond_axe"));
        assertEquals("#FFE14D", cfg.effectiveHex("gold", "golden_hoe"));
        assertEquals("#7FD4FF", cfg.effectiveHex(OutlineTiers.DEFAULT, "bow"));

        cfg.alpha = 0.5f;
        assertEquals(0x80112233, cfg.argb("diamond", "diamond_sword", 1.0f));
    }

    @Test
    void boostScalesBelowClippingAndHoldsTheValueWithTheHuePast() {
        assertEquals(0x505050, QuaneRenConfig.boostRgb(0x404040, 1.25f));
        for (int rgb : new int[]{0x7FD4FF, 0x00CC00}) {
            int boosted = QuaneRenConfig.boostRgb(rgb, 1.5f);
            float[] before = hsb(rgb);
            float[] after = hsb(boosted);
            assertEquals(1f, after[2], 1e-6f, Integer.toHexString(boosted));
            assertEquals(before[0], after[0], 0.01f, Integer.toHexString(boosted));
        }
        assertArrayEquals(hsb(0xFFFFFF), hsb(QuaneRenConfig.boostRgb(0x808080, 3f)));
    }

    private static float[] hsb(int rgb) {
        return Color.RGBtoHSB((rgb >> 16) & 255, (rgb >> 8) & 255, rgb & 255, null);
    }
}
