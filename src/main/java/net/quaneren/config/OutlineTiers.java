package net.quaneren.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Item paths grouped by the outline color's tier: a default tier holding the
 * empty hand and other enchantable items, plus the tool tiers (wood, stone,
 * copper, iron, gold, diamond, netherite).
 */
public final class OutlineTiers {
    public static final String DEFAULT = "default";

    /** Item key used for the empty hand. */
    public static final String EMPTY_HAND = "empty_hand";

    public record Tier(String id, String label, List<String> items) {
    }

    private static List<String> tools(String prefix) {
        List<String> out = new ArrayList<>();
        for (String t : new String[]{"sword", "pickaxe", "axe", "shovel", "hoe", "spear"}) {
            out.add(prefix + "_" + t);
        }
        return List.copyOf(out);
    }

    public static final List<Tier> ALL = List.of(
            new Tier(DEFAULT, "Empty hand / Other", List.of(
                    EMPTY_HAND, "bow", "crossbow", "trident", "mace", "shield",
                    "fishing_rod", "enchanted_book")),
            new Tier("wood", "Wood", tools("wooden")),
            new Tier("stone", "Stone", tools("stone")),
            new Tier("copper", "Copper", tools("copper")),
            new Tier("iron", "Iron", tools("iron")),
            new Tier("gold", "Gold", tools("golden")),
            new Tier("diamond", "Diamond", tools("diamond")),
            new Tier("netherite", "Netherite", tools("netherite")));

    private OutlineTiers() {
    }

    /** Whether an item is listed in any tier and so can get its own color;
     *  the empty hand never can. */
    public static boolean isColorable(String path) {
        if (EMPTY_HAND.equals(path)) return false;
        for (Tier t : ALL) {
            if (t.items().contains(path)) return true;
        }
        return false;
    }

    /** The tier an item falls into by its material word; anything else
     *  falls to default. */
    public static String tierOf(String path) {
        if (path.contains("netherite")) return "netherite";
        if (path.contains("diamond")) return "diamond";
        if (path.contains("iron")) return "iron";
        if (path.contains("gold")) return "gold";
        if (path.startsWith("wooden_")) return "wood";
        if (path.startsWith("stone_")) return "stone";
        if (path.startsWith("copper_")) return "copper";
        return DEFAULT;
    }

    /** "diamond_sword" → "Sword", "fishing_rod" → "Fishing Rod" (prefix stripped for
     *  the material-named tiers, left intact for the default tier). */
    public static String label(Tier tier, String path) {
        String name = path;
        if (!DEFAULT.equals(tier.id())) {
            int u = name.indexOf('_');
            if (u >= 0) name = name.substring(u + 1);
        }
        StringBuilder out = new StringBuilder();
        for (String part : name.split("_")) {
            if (part.isEmpty()) continue;
            if (out.length() > 0) out.append(' ');
            out.append(part.substring(0, 1).toUpperCase(Locale.ROOT)).append(part.substring(1));
        }
        return out.toString();
    }
}
