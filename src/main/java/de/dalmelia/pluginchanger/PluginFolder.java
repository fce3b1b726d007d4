/*
 * Treats direct subfolders of "plugins" as switchable plugin sets. The constructor creates a
 * folder and records it in the config and the shared list, and delete undoes those records. load
 * disables every plugin except the one named PluginLoader, gives each online player a fresh
 * scoreboard one tick later, then loads the folder's jars and enables the plugins that belong to
 * it. getInv builds the 36-slot view of one folder that the click listener reads back by its
 * title.
 */
package de.dalmelia.pluginchanger;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.plugin.Plugin;

public class PluginFolder implements Listener {


    File file;

    /**
     * Names that do not resolve to a direct child of plugins, such as "../x" or "a/b", are
     * rejected before anything is created. An existing directory is reused, and its created and
     * plugins config entries are overwritten.
     */
    public PluginFolder(String name) {
        file = new File("plugins", name);
        if (!isDirectChild(file)) {
            throw new IllegalArgumentException("Invalid folder name: " + name);
        }
        if (file.mkdir()) {
            Bukkit.getConsoleSender().sendMessage(Main.getPrefix() + "File has been created.");
        }
        ConfigUtil.set(name + ".created", new Date().toString());
        ConfigUtil.set(name + ".plugins", "0");
        Main.pluginfolders.add(name);

    }

    /**
     * Compares the canonical parent of the target with the canonical plugins directory, so "." and
     * ".." segments are resolved first. Any IOException counts as invalid.
     */
    private static boolean isDirectChild(File file) {
        try {
            File base = new File("plugins").getCanonicalFile();
            return base.equals(file.getCanonicalFile().getParentFile());
        } catch (IOException e) {
            return false;
        }
    }

    public static void load(File file) {
        // The folder is stored as current before switching, so onEnable loads it again on the next
        // start.
        ConfigUtil.set("current", file.getName());
        for (Plugin plugin : Bukkit.getPluginManager().getPlugins()) {
            if (plugin.getName().equalsIgnoreCase("PluginLoader")) continue;
            Bukkit.getPluginManager().disablePlugin(plugin);
        }

        for(Player player : Bukkit.getOnlinePlayers()) {
            // The scoreboard reset is scheduled one tick later rather than run in this loop.
            Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
                @Override
                public void run() {
                    player.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
                }
            }, 1L);
        }

        Bukkit.getPluginManager().loadPlugins(file);
        // A plugin counts as part of this folder when its data folder path starts with the folder
        // path plus a separator. The separator keeps plugins/set1 from matching plugins/set10/Foo.
        for (Plugin plugin : Bukkit.getPluginManager().getPlugins()) {
            if (plugin.getDataFolder().getAbsolutePath().startsWith(file.getAbsolutePath() + File.separator))
                Bukkit.getPluginManager().enablePlugin(plugin);
        }
    }
    public static void disableAll() {
        for (Plugin plugin : Bukkit.getPluginManager().getPlugins()) {
            if (plugin.getName().equalsIgnoreCase("PluginLoader")) continue;
            Bukkit.getPluginManager().disablePlugin(plugin);
        }
    }
    public static void delete(String name) {
        // Setting the name key to null drops the folder's config section. current is cleared only
        // when it names this folder.
        ConfigUtil.set(name, null);
        File file = new File("plugins/" + name);
        file.delete();
        Main.pluginfolders.remove(name);
        if (name.equals(ConfigUtil.get("current"))) ConfigUtil.set("current", null);
    }

    /**
     * Holds at most 34 file entries in slots 0 to 33, with Load in 34 and Back in 35. The title
     * ends in ">> name", and the click handler splits that title on spaces to recover the folder.
     */
    public static Inventory getInv(File file) {
        Inventory inventory = Bukkit.createInventory(null, 36, Main.getPrefixWithoutDot() + ">> " + file.getName());
        int count = 0;
        for (File pluginFile : file.listFiles()) {
            // Stopping at 34 keeps file entries out of the Load and Back slots.
            if (count == 34) break;
            inventory.setItem(count, new ItemBuilder(Material.PAPER).setName("§9§l" + pluginFile.getName().replace(".jar", "")).addFlag(ItemFlag.HIDE_ATTRIBUTES).build());
            count++;
        }
        inventory.setItem(35, new ItemBuilder(Material.BARRIER).setName("§4§lBack").build());
        inventory.setItem(34, new ItemBuilder(Material.LIME_DYE).setName("§a§lLoad").build());
        return inventory;
    }
}
