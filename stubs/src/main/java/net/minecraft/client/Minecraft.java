// Stand-in for the Minecraft 26.1 client: the local player, the GUI and the font, and a game that
// reads one command a line from standard input and prints what each did.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;

import com.terraformersmc.modmenu.api.ModMenuApi;
import net.fabricmc.loader.api.FabricLoader;
import net.irisshaders.iris.api.v0.IrisApi;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.PlayerSkin;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.joml.Vector3f;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private static final int FULL_LIGHT = 15728880;

    /**
     * This field is always set in this stub; in Minecraft it is null until the player is in a
     * world.
     */
    public final LocalPlayer player = new LocalPlayer();
    public final Gui gui = new Gui();
    public final Font font = new Font();
    private final AvatarRenderer avatarRenderer = new AvatarRenderer();
    private final Set<Identifier> textures = new HashSet<>();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /**
     * Minecraft's client class has no main method; this stub replaces the game with a loop that
     * reads one command per line.
     */
    public static void main(String[] args) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            INSTANCE.run(line.trim());
        }
    }

    private void run(String line) {
        String[] words = line.split("\\s+");
        switch (line) {
            case "skin slim", "skin wide" -> {
                player.setSkin(new PlayerSkin(words[1].equals("slim") ? PlayerSkin.Model.SLIM : PlayerSkin.Model.WIDE));
                System.out.println("skin " + words[1]);
            }
            case "shaders on", "shaders off" -> {
                IrisApi.getInstance().setShaderPackInUse(words[1].equals("on"));
                System.out.println("shader pack " + (words[1].equals("on") ? "in use" : "off"));
            }
            case "frame" -> frame();
            case "modmenu" -> {
                for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
                    gui.setScreen(api.getModConfigScreenFactory().create(gui.screen()));
                }
                draw();
            }
            default -> {
                if (words[0].equals("hold") && words.length >= 3 && words.length <= 4) {
                    hold(words);
                } else if (gui.screen() != null && use(words[0], line.substring(words[0].length()).trim())) {
                    draw();
                } else {
                    System.out.println("unknown command: " + line);
                }
            }
        }
    }

    private void hold(String[] words) {
        InteractionHand hand = words[1].equals("main") ? InteractionHand.MAIN_HAND
                : words[1].equals("off") ? InteractionHand.OFF_HAND : null;
        boolean foil = words.length == 4 && words[3].equals("enchanted");
        if (hand == null || words.length == 4 && !foil) {
            System.out.println("unknown command: " + String.join(" ", words));
            return;
        }
        ItemStack stack = ItemStack.EMPTY;
        if (!words[2].equals("empty")) {
            Item item = BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("minecraft", words[2]));
            if (item == null) {
                System.out.println("unknown item: " + words[2]);
                return;
            }
            stack = new ItemStack(item, foil);
        }
        player.setItemInHand(hand, stack);
        System.out.println(words[1] + " hand: " + words[2] + (foil ? " (enchanted)" : ""));
    }

    private void frame() {
        Identifier skin = Identifier.fromNamespaceAndPath("minecraft", "textures/entity/player/steve.png");
        System.out.println("right arm");
        // The hand renderer is called directly with a fresh identity pose, whereas Minecraft
        // reaches it through its item-in-hand renderer with its own transforms.
        avatarRenderer.renderRightHand(new PoseStack(), this::submit, FULL_LIGHT, skin, true);
        System.out.println("left arm");
        avatarRenderer.renderLeftHand(new PoseStack(), this::submit, FULL_LIGHT, skin, true);
    }

    private void submit(ModelPart part, PoseStack poseStack, RenderType type, int light, int overlay,
                        TextureAtlasSprite sprite, int tint, Object extra, int outline) {
        RenderPipeline pipeline = type.setup().pipeline();
        if (!RenderPipelines.isRegistered(pipeline)) {
            throw new IllegalStateException("Pipeline not registered: " + pipeline.getLocation());
        }
        Identifier texture = type.setup().texture();
        if (!textures.contains(texture)) {
            String path = "assets/" + texture.getNamespace() + "/" + texture.getPath();
            // A texture that cannot be found throws here, whereas Minecraft falls back to its
            // missing-texture image.
            if (Minecraft.class.getClassLoader().getResource(path) == null) {
                throw new IllegalStateException("Missing texture: " + texture);
            }
            textures.add(texture);
        }
        System.out.printf("  part %s pipeline=%s iris=%s texture=%s light=%d overlay=%d tint=#%08X%n", type.name(),
                pipeline.getLocation(), IrisApi.getInstance().getProgram(pipeline), texture, light, overlay, tint);
        for (ModelPart.Cube cube : part.cubes) {
            System.out.println("    cube " + corner(poseStack, cube.min()) + " " + corner(poseStack, cube.max()));
        }
    }

    /** The mouse and the keyboard on the screen shown: false for a command that is not one of theirs. */
    private boolean use(String command, String arg) {
        Screen screen = gui.screen();
        int space = arg.lastIndexOf(' ');
        switch (command + (arg.isEmpty() ? "" : " ")) {
            case "esc" -> screen.onClose();
            case "scroll " -> {
                if (!arg.equals("up") && !arg.equals("down")) {
                    return false;
                }
                screen.mouseScrolled(screen.width / 2.0, screen.height / 2.0, 0.0, arg.equals("up") ? 1.0 : -1.0);
            }
            case "click " -> {
                Button button = widget(Button.class, message -> message.startsWith(arg));
                if (button != null) {
                    button.onPress();
                }
            }
            case "type " -> {
                String label = space < 0 ? arg : arg.substring(0, space);
                EditBox box = widget(EditBox.class, label::equals);
                if (box != null) {
                    box.setValue(space < 0 ? "" : arg.substring(space + 1));
                }
            }
            case "slide " -> {
                if (!arg.matches(".+ [01](\\.[0-9]+)?")) {
                    return false;
                }
                AbstractSliderButton slider = widget(AbstractSliderButton.class,
                        message -> message.startsWith(arg.substring(0, space)));
                if (slider != null) {
                    slider.setValue(Double.parseDouble(arg.substring(space + 1)));
                }
            }
            default -> {
                return false;
            }
        }
        return true;
    }

    private <T extends AbstractWidget> T widget(Class<T> kind, Predicate<String> message) {
        for (AbstractWidget widget : gui.screen().children()) {
            if (kind.isInstance(widget) && message.test(widget.getMessage().getString())) {
                return kind.cast(widget);
            }
        }
        System.out.println("no such widget");
        return null;
    }

    /** Draws the screen shown once and prints what it drew, then its widgets. */
    private void draw() {
        Screen screen = gui.screen();
        if (screen == null) {
            System.out.println("no screen");
            return;
        }
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        // Extracts once, with the mouse at 0,0 and a zero tick delta, whereas Minecraft does this
        // every frame with the real cursor.
        screen.extractRenderState(graphics, 0, 0, 0f);
        System.out.println("screen " + screen.getTitle().getString());
        graphics.drawn.forEach(drawn -> System.out.println("  " + drawn));
        screen.children().forEach(widget -> System.out.println("  " + widget));
    }

    private static String corner(PoseStack poseStack, Vector3f corner) {
        Vector3f p = poseStack.pose().transformPosition(corner, new Vector3f());
        return String.format(Locale.ROOT, "(%.2f, %.2f, %.2f)", p.x, p.y, p.z);
    }
}
