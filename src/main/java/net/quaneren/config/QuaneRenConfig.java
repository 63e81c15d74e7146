package net.quaneren.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.quaneren.QuaneRenClient;
import net.fabricmc.loader.api.FabricLoader;

public final class QuaneRenConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * load() replaces this object outright, so code that called get() before a load keeps the old
     * one.
     */
    private static QuaneRenConfig instance = new QuaneRenConfig();

    public boolean enabled = true;
    public boolean onlyEnchanted = true;
    /** Outline thickness around the arm. */
    public float thickness = 0.30f;
    /** The small lift that gets the shell off the skin. */
    public float baseInflate = 0.15f;
    /** Mod-wide opacity, 0 fully transparent .. 1 fully opaque. */
    public float alpha = 1.0f;
    /** Global fallback / default-tier color. */
    public String color = "#7FD4FF";
    /** Per-tier colors, one for every line in the color overview. */
    public String diamondColor = "#7FD4FF";
    public String ironColor = "#FFFFFF";
    public String goldColor = "#FFE14D";
    public String netheriteColor = "#C0B2A8";
    public String woodColor = "#A67C52";
    public String stoneColor = "#9AA0A6";
    public String copperColor = "#E77C56";
    /**
     * Per-item color exceptions, keyed by item path ("diamond_sword"): a color set
     * here wins over the items' tier color. Empty = no overrides, the tier colors
     * decide everything.
     */
    public Map<String, String> itemColors = new LinkedHashMap<>();

    /**
     * Shader mode: "HAND" = lit, drawn with the hand shader (default);
     * "GLOW" = emissive layer.
     */
    public String irisMode = "HAND";

    /**
     * Shader-mode brightness boost (1.25 = 1.25x), applied to the color's value
     * with the hue preserved.
     */
    public float irisBoost = 1.25f;

    /** Restores every option to its default value and clears all item overrides. */
    public void resetToDefaults() {
        // Copies from a fresh object so the field initializers stay the only place that defines
        // defaults; a new option must also be copied here.
        QuaneRenConfig defaults = new QuaneRenConfig();
        enabled = defaults.enabled;
        onlyEnchanted = defaults.onlyEnchanted;
        thickness = defaults.thickness;
        baseInflate = defaults.baseInflate;
        alpha = defaults.alpha;
        color = defaults.color;
        diamondColor = defaults.diamondColor;
        ironColor = defaults.ironColor;
        goldColor = defaults.goldColor;
        netheriteColor = defaults.netheriteColor;
        woodColor = defaults.woodColor;
        stoneColor = defaults.stoneColor;
        copperColor = defaults.copperColor;
        itemColors = new LinkedHashMap<>();
        irisMode = defaults.irisMode;
        irisBoost = defaults.irisBoost;
    }

    public static QuaneRenConfig get() {
        return instance;
    }

    /** The color of the given tier; unknown ids use the global color. */
    public String tierColor(String tierId) {
        // A switch on a null String throws, so tierId must not be null.
        return switch (tierId) {
            case "diamond" -> diamondColor;
            case "iron" -> ironColor;
            case "gold" -> goldColor;
            case "netherite" -> netheriteColor;
            case "wood" -> woodColor;
            case "stone" -> stoneColor;
            case "copper" -> copperColor;
            default -> color; // the default tier shows/edits the global color
        };
    }

    /**
     * Mirrors tierColor(): any unknown id writes the global color.
     */
    public void setTierColor(String tierId, String hex) {
        switch (tierId) {
            case "diamond" -> diamondColor = hex;
            case "iron" -> ironColor = hex;
            case "gold" -> goldColor = hex;
            case "netherite" -> netheriteColor = hex;
            case "wood" -> woodColor = hex;
            case "stone" -> stoneColor = hex;
            case "copper" -> copperColor = hex;
            default -> color = hex;
        }
    }

    /** The color an item paints with: its own override, else its tier color. */
    public String effectiveHex(String tierId, String itemPath) {
        String own = itemColors.get(itemPath);
        return own != null ? own : tierColor(tierId);
    }

    /** The ARGB tint for this item at the configured alpha, with the
     *  brightness {@code boost} applied to the color. */
    public int argb(String tierId, String itemPath, float boost) {
        int rgb = rgb(effectiveHex(tierId, itemPath));
        // A boost of exactly 1 skips the float round trip, so the stored color is used exactly as
        // given.
        if (boost != 1.0f) {
            rgb = boostRgb(rgb, boost);
        }
        // alpha is not clamped on load, so it is clamped here; 0.5 gives round(127.5) = 128.
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
        return (a << 24) | rgb;
    }

    /** Brightness boost: scales the color; once the brightest channel would
     *  clip, the value is held at 1 and the saturation is rescaled instead. */
    static int boostRgb(int rgb, float boost) {
        // Channels become 0..1 floats; max is the HSV value.
        float r = ((rgb >> 16) & 255) / 255f;
        float g = ((rgb >> 8) & 255) / 255f;
        float b = (rgb & 255) / 255f;
        float max = Math.max(r, Math.max(g, b));
        float min = Math.min(r, Math.min(g, b));
        // Black has no hue to scale and would make the saturation below divide by zero.
        if (max <= 0f) return rgb;
        float v = max * boost;
        // Unclipped case: every channel is scaled, e.g. #806040 at 1.25 gives #A07850.
        if (v <= 1f) return pack(r * boost, g * boost, b * boost);
        // Clipped case: saturation is multiplied by the would-be value and capped at 1, while each
        // channel's position within min..max is kept, so the hue stays put. #7FD4FF at 1.25 gives
        // s = 0.502 * 1.25 = 0.627 and #5FC9FF.
        float s = (max - min) / max;
        s = Math.min(1f, s * v);               // value would exceed 1
        // reconstruct with the adjusted saturation, value clamped to 1
        float range = max - min;
        // Equal channels are grey, and grey past full value can only become white; this also
        // avoids dividing by a zero range.
        if (range <= 0f) return pack(1f, 1f, 1f);
        float rr = 1f - s * (1f - (r - min) / range);
        float gg = 1f - s * (1f - (g - min) / range);
        float bb = 1f - s * (1f - (b - min) / range);
        return pack(rr, gg, bb);
    }

    private static int pack(float r, float g, float b) {
        // Each channel is clamped to 0..255 so it can never spill into its neighbour's bits.
        int ri = Math.max(0, Math.min(255, Math.round(r * 255f)));
        int gi = Math.max(0, Math.min(255, Math.round(g * 255f)));
        int bi = Math.max(0, Math.min(255, Math.round(b * 255f)));
        return (ri << 16) | (gi << 8) | bi;
    }

    public static int rgb(String hex) {
        // Keeps only the low 24 bits, so extra hex digits never reach the alpha byte that argb()
        // adds.
        return parse(hex) & 0xFFFFFF;
    }

    private static int parse(String hex) {
        try {
            // Null, empty or non-hex input falls through to the catch and paints in the default
            // blue.
            String s = hex.startsWith("#") ? hex.substring(1) : hex;
            return Integer.parseInt(s, 16);
        } catch (RuntimeException e) {
            return 0x7FD4FF;
        }
    }

    private static Path path() {
        return FabricLoader.getInstance().getConfigDir().resolve("quaneren.json");
    }

    public static void load() {
        try {
            Path path = path();
            // With no file the defaults stay, and the save at the end creates the file.
            if (Files.exists(path)) {
                QuaneRenConfig loaded = GSON.fromJson(
                        Files.readString(path), QuaneRenConfig.class
                );
                // Gson yields null for an empty file; the defaults are kept then.
                if (loaded != null) {
                    instance = loaded;
                }
            }
        } catch (Exception e) {
            // Returns before the save below, so an unreadable file is left as it is on disk.
            QuaneRenClient.LOGGER.warn("Config konnte nicht gelesen werden, Standardwerte aktiv", e);
            instance = new QuaneRenConfig();
            return;
        }
        // Sanitize everything loaded from disk so hand-edits cannot break rendering.
        instance.thickness = Math.max(0f, Math.min(4f, instance.thickness));
        instance.baseInflate = Math.max(0f, Math.min(1f, instance.baseInflate));
        // An explicit null in the file replaces the default, so these tier colors are restored.
        if (instance.woodColor == null) instance.woodColor = "#A67C52";
        if (instance.stoneColor == null) instance.stoneColor = "#9AA0A6";
        if (instance.copperColor == null) instance.copperColor = "#E77C56";
        if (instance.itemColors == null) instance.itemColors = new LinkedHashMap<>();
        // Drop malformed per-item colors so a hand-edit can not break a tint.
        instance.itemColors.values().removeIf(v -> v == null || !v.matches("^#?[0-9A-Fa-f]{6}$"));
        if (!"HAND".equals(instance.irisMode) && !"GLOW".equals(instance.irisMode)) {
            instance.irisMode = "HAND";
        }
        // Zero or negative counts as unset and becomes 1.25, and the result is clamped to the
        // slider's 0.5..3.
        instance.irisBoost = Math.max(0.5f, Math.min(3f, instance.irisBoost <= 0f ? 1.25f : instance.irisBoost));
        // Write the sanitized config back to disk.
        instance.save();
    }

    public void save() {
        try {
            // On failure the in-memory config stays in use and the error is only logged.
            Files.writeString(path(), GSON.toJson(this));
        } catch (IOException e) {
            QuaneRenClient.LOGGER.warn("Config konnte nicht gespeichert werden", e);
        }
    }
}
