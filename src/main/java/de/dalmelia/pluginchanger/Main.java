/*
 * Enables the plugin by reloading the plugin folder last recorded under the "current" config key,
 * registering the "plugin" command and the inventory click listener, and filling the shared
 * folder-name list from the config's top-level keys. It also supplies the colored chat prefixes
 * and a static accessor to the running plugin instance.
 */
package de.dalmelia.pluginchanger;

import de.dalmelia.pluginchanger.commands.PluginCMD;
import de.dalmelia.pluginchanger.inventory.PluginLoaderInv;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {

    public static ArrayList<String> pluginfolders = new ArrayList<String>();

    @Override
    public void onEnable() {
        if (ConfigUtil.get("current") != null) {
            PluginFolder.load(new File("plugins/" + ConfigUtil.get("current")));
        }

        getCommand("plugin").setExecutor(new PluginCMD());
        Bukkit.getPluginManager().registerEvents(new PluginLoaderInv(), this);

        // Every top-level config key is added as a folder name, including "current" when it is
        // set, which is why the folder menu skips that entry.
        for (String key : ConfigUtil.getConfig().getConfigurationSection("").getKeys(false)) {
            pluginfolders.add(key);
        }
    }

    @Override
    public void onDisable() {

    }



    public static String getPrefix() {
        return ChatColor.translateAlternateColorCodes('&', "&9&lPluginLoader &r&8\u2022 &7");
    }

    public static String getPrefixWithoutDot() {
        return ChatColor.translateAlternateColorCodes('&', "&9&lPluginLoader &r&7");
    }

    public static Main getInstance() {
        return getPlugin(Main.class);
    }
}
