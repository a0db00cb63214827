/*
 * Keeps the stab strike mode in a static field and stores it as the enum name in a text file in
 * the Fabric config directory. The file is read once when the class initializes, and every setMode
 * writes it.
 */
package de.Prisavex.orbitalstrikemod;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class StabConfig {

    public enum StabMode {
        DEFAULT,
        REDSTONE
    }

    private static StabMode currentMode = StabMode.DEFAULT;

    private static final Path CONFIG_FILE = FabricLoader.getInstance()
            .getConfigDir()
            .resolve("orbitalstrike_stabmode.txt");

    static {
        // Static initializers run in text order, so CONFIG_FILE and the default mode above are set
        // before load runs, and its result is not overwritten.
        load();
    }

    public static StabMode getMode() {
        return currentMode;
    }

    public static void setMode(StabMode mode) {
        currentMode = mode;
        save();
    }

    private static void load() {
        try {
            if (Files.exists(CONFIG_FILE)) {
                String content = Files.readString(CONFIG_FILE).trim();
                // Needs the exact enum name, such as "REDSTONE". "redstone", a missing value or a
                // read error falls back to DEFAULT through the catch.
                currentMode = StabMode.valueOf(content);
            }
        } catch (Exception e) {
            currentMode = StabMode.DEFAULT; // fallback
        }
    }

    private static void save() {
        try {
            // A failed write is only printed; the in-memory mode has already changed.
            Files.writeString(CONFIG_FILE, currentMode.name());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
