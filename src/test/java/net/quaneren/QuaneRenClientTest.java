package net.quaneren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import net.quaneren.config.QuaneRenConfig;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The start job: Fabric calls the client entrypoint, which loads, cleans and writes back the config. */
class QuaneRenClientTest {
    @TempDir
    Path gameDir;

    private Path start(String json) throws Exception {
        System.setProperty("fabric.gameDir", gameDir.toString());
        Path file = FabricLoader.getInstance().getConfigDir().resolve("quaneren.json");
        Files.writeString(file, json);
        ClientModInitializer client = new QuaneRenClient();
        client.onInitializeClient();
        return file;
    }

    @Test
    void startCleansOutOfRangeAndBrokenValuesInMemoryAndInTheFile() throws Exception {
        Path file = start("{\"thickness\": 9, \"baseInflate\": -1, \"irisMode\": \"X\", \"irisBoost\": 0,"
                + " \"woodColor\": null, \"itemColors\": {\"diamond_sword\": \"zz\", \"iron_axe\": \"#123456\"}}");
        QuaneRenConfig cfg = QuaneRenConfig.get();
        assertEquals(4f, cfg.thickness);
        assertEquals(0f, cfg.baseInflate);
        assertEquals("HAND", cfg.irisMode);
        assertEquals(1.25f, cfg.irisBoost);
        assertEquals("#A67C52", cfg.woodColor);
        assertEquals(Map.of("iron_axe", "#123456"), cfg.itemColors);

        assertEquals(JsonParser.parseString(new Gson().toJson(cfg)), JsonParser.parseString(Files.readString(file)));
    }

    @Test
    void aFileThatIsNotJsonGivesTheDefaultsAndAWarningAndIsKept() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            assertEquals("thickness = 2 {", Files.readString(start("thickness = 2 {")));
        } finally {
            System.setErr(err);
        }
        QuaneRenConfig cfg = QuaneRenConfig.get();
        assertEquals(0.30f, cfg.thickness);
        assertEquals("#7FD4FF", cfg.diamondColor);
        assertTrue(log.toString().contains("WARN"), log.toString());
    }
}
