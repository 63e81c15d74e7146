/*
 * Builds a settings screen that edits the shared config object in place and writes it to disk only
 * when closed. init() gathers the rows as Entry records that each know their height, works out the
 * scroll limit, and builds only the rows that fall inside the visible band. Scrolling, expanding a
 * section or resetting therefore opens a fresh screen through refresh() instead of moving widgets.
 * Scroll position and the set of expanded sections are static, so they carry into each new screen.
 * Hex boxes are read every frame in extractRenderState, which writes valid input straight into the
 * config and draws swatches and labels for item rows.
 */
package net.quaneren.config;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.DoubleConsumer;
import java.util.function.DoubleSupplier;
import java.util.function.IntConsumer;
import java.util.function.Supplier;
import java.util.regex.Pattern;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Settings: thickness, opacity, shader options, tier colors and per-item
 *  color exceptions. Exceptions win over the tier color. */
public final class QuaneRenConfigScreen extends Screen {
    /**
     * Six hex digits with an optional leading hash; it is the same pattern the loader uses to drop
     * bad item colors, so item colors stored from here pass that check on reload.
     */
    private static final Pattern HEX = Pattern.compile("^#?[0-9A-Fa-f]{6}$");

    /**
     * Width of the full-width widgets; the column is centered by subtracting it from the screen
     * width.
     */
    private static final int W = 260;
    /**
     * Height of a standard row: a 20-pixel widget plus 4 pixels of spacing.
     */
    private static final int ROW = 24;

    /**
     * Per-item rows are tighter than ROW and leave only 2 pixels between their 20-pixel boxes.
     */
    private static final int ITEM_ROW = 22;

    /** Persists across rebuilds within a session. */
    private static int scroll;
    /**
     * Whether the Colors section is expanded; it is static, so refresh() keeps it.
     */
    private static boolean colorsOpen;
    /**
     * Ids of the tier sections that are currently expanded; the tier header buttons add and remove
     * them.
     */
    private static final Set<String> OPEN_TIERS = new HashSet<>();

    /** One scrollable list row: build() places its widgets at y. */
    private record Entry(int height, IntConsumer build) { }

    /** Non-interactive label inside the scrollable list. */
    private record Note(String text, int x, int y) { }

    /**
     * Screen shown again on close; it is also handed to every rebuilt screen, so the way back
     * still leads past this screen.
     */
    private final Screen parent;
    /**
     * Filled during init() for each hex box that is actually built, then read every frame to apply
     * colors and draw swatches.
     */
    private final List<ColorField> colorFields = new ArrayList<>();
    private final List<Note> notes = new ArrayList<>();
    /**
     * viewTop and viewBottom bound the scrolling band in pixels; maxScroll is the furthest offset
     * that still reaches the last row, and it is 0 when everything fits.
     */
    private int viewTop, viewBottom, maxScroll;

    /** One hex field + its swatch slot; per-item fields carry the item label. */
    private record ColorField(String label, int x, int y, EditBox box,
                              Supplier<String> raw,
                              Consumer<String> set,
                              boolean optional,
                              Supplier<String> effective) { }

    public QuaneRenConfigScreen(Screen parent) {
        super(Component.literal("Arm Outline"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Cleared first because init() can run again on the same instance, and stale fields would
        // keep applying colors from boxes that no longer exist.
        this.colorFields.clear();
        this.notes.clear();
        QuaneRenConfig cfg = QuaneRenConfig.get();
        // Left edge that centers the W-wide column; for example, a width of 400 gives x0 = 70.
        int x0 = (this.width - W) / 2;

        // Build the list of entries (rows that scroll). Header + footer stay
        // fixed; everything between scrolls.
        List<Entry> entries = new ArrayList<>();
        // Each Entry only records how to build its row; nothing is added until layout finds a y
        // for it inside the band.
        entries.add(new Entry(ROW, y -> addRenderableWidget(toggle(x0, y,
                "Enabled", () -> cfg.enabled, v -> cfg.enabled = v))));
        entries.add(new Entry(ROW, y -> addRenderableWidget(toggle(x0, y,
                "Only enchanted", () -> cfg.onlyEnchanted, v -> cfg.onlyEnchanted = v))));
        // Slider ranges are narrower than the loader's clamps (thickness up to 2 here, up to 4 on
        // load), so a larger hand-edited value shows at the slider's end and is only overwritten
        // once the slider moves.
        entries.add(new Entry(ROW, y -> addRenderableWidget(new ValueSlider(x0, y, W, 20, "Thickness",
                0.0, 2.0, 0.05, () -> cfg.thickness, v -> cfg.thickness = (float) v))));
        entries.add(new Entry(ROW, y -> addRenderableWidget(new ValueSlider(x0, y, W, 20, "Base offset",
                0.0, 0.5, 0.05, () -> cfg.baseInflate, v -> cfg.baseInflate = (float) v))));
        entries.add(new Entry(ROW, y -> addRenderableWidget(new ValueSlider(x0, y, W, 20, "Opacity",
                0.0, 1.0, 0.05, () -> cfg.alpha, v -> cfg.alpha = (float) v))));
        // The mode button cycles between the two modes the loader accepts.
        entries.add(new Entry(ROW, y -> addRenderableWidget(modeButton(x0, y, cfg))));
        entries.add(new Entry(ROW, y -> addRenderableWidget(new ValueSlider(x0, y, W, 20, "Shader boost",
                0.5, 3.0, 0.05, () -> cfg.irisBoost, v -> cfg.irisBoost = (float) v))));

        // Toggling the section rebuilds the screen, so the row list is computed again with the new
        // state.
        entries.add(new Entry(ROW, y -> addRenderableWidget(Button.builder(
                Component.literal((colorsOpen ? "v " : "> ") + "Colors"), b -> {
                    colorsOpen = !colorsOpen;
                    this.refresh();
                }).pos(x0, y).size(W, 20).build())));

        if (colorsOpen) {
            // A height of 14 leaves room for one line of text drawn at y + 2.
            entries.add(new Entry(14, y -> this.notes.add(new Note(
                    "Empty item field = uses the tier color", x0 + 10, y + 2))));
            for (OutlineTiers.Tier tier : OutlineTiers.ALL) {
                boolean open = OPEN_TIERS.contains(tier.id());
                // open is captured per tier at build time, so the header's arrow reflects it until
                // the next refresh.
                entries.add(new Entry(ROW, y -> addTierHeader(x0 + 10, y, tier, open, cfg)));
                if (open) {
                    for (String path : tier.items()) {
                        entries.add(new Entry(ITEM_ROW, y -> addItemColor(x0 + 20, y, tier, path, cfg)));
                    }
                    // The gap entry builds nothing and only adds 4 pixels to the layout.
                    entries.add(new Entry(4, y -> { })); // small gap between tiers
                }
            }
        }

        // Lay out: fixed header (title area) / scrollable middle / fixed footer.
        this.viewTop = 28;
        // The bottom 40 pixels are reserved for the footer buttons, which sit at height - 32.
        this.viewBottom = this.height - 40;
        int total = 0;
        for (Entry e : entries) {
            total += e.height();
        }
        // Example: 16 rows of 24 make 384 pixels; a height of 368 gives a 300-pixel band, so
        // maxScroll is 84.
        this.maxScroll = Math.max(0, total - (this.viewBottom - this.viewTop));
        // The stored scroll is clamped because the list may have shrunk since it was set, for
        // example after a section collapses or a reset.
        scroll = Math.max(0, Math.min(this.maxScroll, scroll));
        // Rows start above viewTop by the scroll offset; rows partly above the band are skipped
        // entirely rather than clipped.
        int y = this.viewTop - scroll;
        for (Entry e : entries) {
            // A row is built only if its top lies inside the band and its bottom passes viewBottom
            // by at most 4 pixels, which lets a 24-pixel row show when its 20-pixel widget fits.
            if (y >= this.viewTop && y + e.height() <= this.viewBottom + 4) {
                e.build().accept(y);
            }
            y += e.height();
        }
        if (this.maxScroll > 0) {
            // Arrows sit to the right of the column but never within 22 pixels of the screen edge.
            int sx = Math.min(this.width - 22, x0 + W + 6);
            // The arrows move two standard rows per click, while the wheel moves one.
            addRenderableWidget(Button.builder(Component.literal("^"),
                    b -> scrollBy(-48)).pos(sx, this.viewTop).size(20, 20).build());
            addRenderableWidget(Button.builder(Component.literal("v"),
                    b -> scrollBy(48)).pos(sx, this.viewBottom - 20).size(20, 20).build());
        }

        // Footer: fixed.
        int by = this.height - 32;
        // Reset changes the shared config at once but writes nothing to disk; the reset values are
        // saved only when the screen closes.
        addRenderableWidget(Button.builder(Component.literal("Reset"),
                b -> {
                    QuaneRenConfig.get().resetToDefaults();
                    scroll = 0;
                    this.refresh();
                })
                .pos(this.width / 2 - 105, by).size(100, 20).build());
        // Done goes through onClose(), which saves before returning to the parent.
        addRenderableWidget(Button.builder(Component.literal("Done"),
                b -> this.onClose())
                .pos(this.width / 2 + 5, by).size(100, 20).build());
    }

    /**
     * Swaps in a new screen with the same parent, so its init() picks up the static scroll and
     * open state; nothing is saved here.
     */
    private void refresh() {
        if (this.minecraft != null) {
            this.minecraft.gui.setScreen(new QuaneRenConfigScreen(this.parent));
        }
    }

    private void scrollBy(int delta) {
        int next = Math.max(0, Math.min(this.maxScroll, scroll + delta));
        // Skips the rebuild when the list is already at an end.
        if (next != scroll) {
            scroll = next;
            this.refresh();
        }
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // A positive scrollY (wheel up) moves toward the top; the event is consumed only when the
        // list can scroll, and otherwise false is returned.
        if (this.maxScroll > 0 && scrollY != 0) {
            scrollBy(scrollY > 0 ? -24 : 24);
            return true;
        }
        return false;
    }

    /** Accordion header: tier name button + own hex field (edits the tier
     *  color = default for all its items). */
    private void addTierHeader(int x, int y, OutlineTiers.Tier tier, boolean open, QuaneRenConfig cfg) {
        // The name button (180), a 4-pixel gap and the 66-pixel box add up to 250, which stays
        // inside the W-wide column.
        int nameW = 180;
        addRenderableWidget(Button.builder(
                Component.literal((open ? "v " : "> ") + tier.label()),
                b -> {
                    // Set.remove returns false when the id was absent, so one call both closes an
                    // open tier and tells a closed one to open.
                    if (!OPEN_TIERS.remove(tier.id())) {
                        OPEN_TIERS.add(tier.id());
                    }
                    this.refresh();
                }).pos(x, y).size(nameW, 20).build());
        // For the default tier this box edits the global color, through tierColor's fallback.
        EditBox box = new EditBox(this.font, x + nameW + 4, y, 66, 20, Component.literal(tier.label()));
        // Seven characters fit a hash plus six digits.
        box.setMaxLength(7);
        box.setValue(cfg.tierColor(tier.id()));
        addRenderableWidget(box);
        // A null label marks a header field, which is applied each frame but drawn with no swatch;
        // optional false means emptying the box keeps the stored tier color.
        this.colorFields.add(new ColorField(null, 0, 0, box,
                () -> cfg.tierColor(tier.id()),
                v -> cfg.setTierColor(tier.id(), v),
                false, () -> cfg.tierColor(tier.id())));
    }

    /** Per-item override row: label + hex box. Empty = use the tier color. */
    private void addItemColor(int x, int y, OutlineTiers.Tier tier, String path, QuaneRenConfig cfg) {
        // The swatch and label take the first 104 pixels, and the 136-pixel box then ends at x0 +
        // 260, the column's right edge, because x is x0 + 20.
        int boxX = x + 104;
        EditBox box = new EditBox(this.font, boxX, y, 136, 20, Component.literal(path));
        box.setMaxLength(7);
        String own = cfg.itemColors.get(path);
        // An empty box means no override is stored for this item.
        box.setValue(own == null ? "" : own);
        addRenderableWidget(box);
        // Passing null to the setter removes the override, so the item falls back to its tier
        // color; effective supplies the swatch color in both cases.
        this.colorFields.add(new ColorField(OutlineTiers.label(tier, path), x, y, box,
                () -> cfg.itemColors.get(path),
                v -> {
                    if (v == null) {
                        cfg.itemColors.remove(path);
                    } else {
                        cfg.itemColors.put(path, v);
                    }
                },
                true, () -> cfg.effectiveHex(tier.id(), path)));
    }

    private static Button modeButton(int x, int y, QuaneRenConfig cfg) {
        return Button.builder(modeText(cfg), b -> {
            // Any value other than GLOW counts as HAND here, so each click lands on one of the two
            // valid modes.
            cfg.irisMode = "GLOW".equals(cfg.irisMode) ? "HAND" : "GLOW";
            b.setMessage(modeText(cfg));
        }).pos(x, y).size(W, 20).build();
    }

    private static Component modeText(QuaneRenConfig cfg) {
        return Component.literal("Shader mode: "
                + ("GLOW".equals(cfg.irisMode)
                        ? "Glow (emissive)" : "Lit (hand shader)"));
    }

    private static Button toggle(int x, int y, String label,
                                 BooleanSupplier get,
                                 Consumer<Boolean> set) {
        return Button.builder(toggleText(label, get.getAsBoolean()), b -> {
            // Reads the live value at click time rather than relying on the current label.
            boolean next = !get.getAsBoolean();
            set.accept(next);
            b.setMessage(toggleText(label, next));
        }).pos(x, y).size(W, 20).build();
    }

    private static Component toggleText(String label, boolean on) {
        return Component.literal(label + ": " + (on ? "On" : "Off"));
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        // Apply valid hex boxes live; empty optional boxes clear the override.
        for (ColorField f : this.colorFields) {
            // Runs every frame, so a valid edit takes effect on the next frame without a confirm
            // step.
            String v = f.box.getValue().trim();
            if (v.isEmpty()) {
                // Only item fields are cleared; the null check keeps the override from being
                // removed again on every frame.
                if (f.optional && f.raw.get() != null) {
                    f.set.accept(null);
                }
                continue;
            }
            // Partial input is ignored until it matches, so the stored color keeps its last valid
            // value while the user types.
            if (HEX.matcher(v).matches()) {
                // Normalized to a hash plus upper case so the same color typed differently does
                // not rewrite the config every frame; for example, ff8800 becomes #FF8800.
                String norm = (v.startsWith("#") ? v : "#" + v).toUpperCase(Locale.ROOT);
                if (!norm.equals(f.raw.get())) {
                    f.set.accept(norm);
                }
            }
        }
        super.extractRenderState(graphics, mouseX, mouseY, delta);
        graphics.text(this.font, this.title.getString(),
                this.width / 2 - this.font.width(this.title.getString()) / 2, 12, 0xFFFFFFFF);
        for (Note n : this.notes) {
            graphics.text(this.font, n.text, n.x, n.y, 0xFFAAAAAA);
        }
        for (ColorField f : this.colorFields) {
            if (f.label == null) continue; // tier header: field is its own label
            String v = f.box.getValue().trim();
            // Invalid text turns the label red, while the swatch keeps showing the last color that
            // was applied.
            boolean ok = v.isEmpty() || HEX.matcher(v).matches();
            int rgb = QuaneRenConfig.rgb(f.effective.get());
            // The swatch is forced opaque because the hex colors carry no alpha.
            graphics.fill(f.x, f.y + 5, f.x + 10, f.y + 15, 0xFF000000 | rgb);
            graphics.text(this.font, f.label, f.x + 14, f.y + 6, ok ? 0xFFFFFFFF : 0xFFFF5555);
        }
    }

    @Override
    public void onClose() {
        // Saving happens here, so edits made on earlier rebuilt screens are written in one go.
        QuaneRenConfig.get().save();
        if (this.minecraft != null) {
            this.minecraft.gui.setScreen(this.parent);
        }
    }

    /** A linear slider showing "Label: value" — value changes live while dragging. */
    private static final class ValueSlider extends AbstractSliderButton {
        private final String label;
        private final double min, max, step;
        private final DoubleConsumer set;

        ValueSlider(int x, int y, int w, int h, String label, double min, double max, double step,
                    DoubleSupplier get, DoubleConsumer set) {
            // Starting position from 0 to 1, after clamping into range; for example, the default
            // thickness gives (0.30 - 0) / (2 - 0) = 0.15.
            super(x, y, w, h, Component.empty(), (Math.max(min, Math.min(max, get.getAsDouble())) - min) / (max - min));
            this.label = label;
            this.min = min;
            this.max = max;
            this.step = step;
            this.set = set;
            this.updateMessage();
        }

        private double current() {
            // Maps the position back onto the range and snaps it to step; for example, position
            // 0.37 on 0..2 gives 0.74, which rounds to 15 steps, or 0.75.
            double raw = this.min + this.value * (this.max - this.min);
            return Math.max(this.min, Math.min(this.max, Math.round(raw / this.step) * this.step));
        }

        @Override
        protected void updateMessage() {
            // Skips a call made before the fields are set; the constructor calls this method
            // itself once they are.
            if (this.label == null) return;
            this.setMessage(Component.literal(
                    this.label + ": " + String.format(Locale.ROOT, "%.2f", this.current())));
        }

        @Override
        protected void applyValue() {
            // Called as the slider moves, so the config changes while the user drags instead of on
            // release.
            this.set.accept(this.current());
        }
    }
}
