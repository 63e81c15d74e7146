package net.quaneren.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.quaneren.Game;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The settings job: Mod Menu opens the screen through ModMenuIntegration's factory; Done or Escape saves. */
class SettingsScreenTest {
    @TempDir
    Path gameDir;

    private JsonElement saved() throws Exception {
        return JsonParser.parseString(Files.readString(gameDir.resolve("config/quaneren.json")));
    }

    @Test
    void everyControlChangesTheSettingsThatDoneSaves() throws Exception {
        List<String> commands = new ArrayList<>(List.of("modmenu", "click Enabled", "click Shader mode",
                "slide Thickness 0.5", "scroll down", "click > Colors"));
        commands.addAll(Collections.nCopies(9, "scroll down"));
        commands.addAll(List.of("click > Diamond", "scroll down", "scroll down", "type diamond_sword 12ab34",
                "type diamond_pickaxe #12", "type diamond_axe #445566", "type diamond_axe", "click Done"));
        String out = Game.play(gameDir, null, commands.toArray(String[]::new));

        assertTrue(out.contains("#FFFF5555 Pickaxe"), out);
        QuaneRenConfig expected = new QuaneRenConfig();
        expected.enabled = false;
        expected.irisMode = "GLOW";
        expected.thickness = 1.0f;
        expected.itemColors.put("diamond_sword", "#12AB34");
        assertEquals(JsonParser.parseString(new Gson().toJson(expected)), saved());
    }

    @Test
    void resetBringsTheDefaultsBackAndScrollingStopsAtTheEnds() throws Exception {
        String[] screens = Game.play(gameDir, "{\"enabled\": false, \"itemColors\": {\"bow\": \"#123456\"}}",
                "modmenu", "scroll up", "scroll down", "scroll down", "click Reset", "esc").split("screen Arm Outline\n");
        assertEquals(screens[1], screens[2]);
        assertTrue(screens[1].contains("Button 83,28 260x20 Enabled: Off"), screens[1]);
        assertNotEquals(screens[1], screens[3]);
        assertEquals(screens[3], screens[4]);
        assertTrue(screens[5].contains("Button 83,28 260x20 Enabled: On"), screens[5]);
        assertEquals(JsonParser.parseString(new Gson().toJson(new QuaneRenConfig())), saved());
    }
}
