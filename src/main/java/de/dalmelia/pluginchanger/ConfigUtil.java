/*
 * Shares one in-memory config.yml among all callers; set changes it and rewrites the whole file at
 * once, and a failed save is only printed.
 */
package de.dalmelia.pluginchanger;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigUtil {

    // Read once; every set saves it.
    private static final File file = new File(Main.getInstance().getDataFolder(), "config.yml");
    private static final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);

    public static YamlConfiguration getConfig() {
        return config;
    }

    public static Object get(String path) {
        return config.get(path);
    }

    public static void set(String path, Object value) {
        config.set(path, value);
        try {
            config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
