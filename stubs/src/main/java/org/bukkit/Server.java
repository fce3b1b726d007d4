// Stand-in for the Minecraft server: it loads and enables plugins/*.jar, then its console plays the one player,
// a line a tick: "/<command> [args]", "click <slot>", "type <text>" (into the anvil, confirmed), "close".
package org.bukkit;

import java.io.*;
import java.util.*;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final BukkitScheduler scheduler = new BukkitScheduler();

    public BukkitScheduler getScheduler() { return scheduler; }

    public static void print(String to, String message) { System.out.println(to + ": " + ChatColor.stripColor(message)); }

    public static void main(String[] args) throws Exception {
        PluginManager plugins = Bukkit.getPluginManager();
        for (Plugin plugin : plugins.loadPlugins(new File("plugins"))) plugins.enablePlugin(plugin);
        Player player = Bukkit.getOnlinePlayers().iterator().next();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null; ) {
            System.out.println("> " + line);
            String[] words = line.split(" ");
            Inventory open = player.getOpenInventory();
            if (line.startsWith("/")) {
                String label = words[0].substring(1);
                Arrays.stream(plugins.getPlugins()).map(plugin -> ((JavaPlugin) plugin).getCommand(label)).filter(Objects::nonNull).findFirst()
                        .ifPresentOrElse(command -> command.execute(player, label, Arrays.copyOfRange(words, 1, words.length)),
                                () -> System.out.println("Unknown command: " + label));
            } else if (words[0].equals("click") && open != null) {
                // A click that no listener cancels takes the item out of its slot.
                int slot = Integer.parseInt(words[1]);
                InventoryClickEvent event = new InventoryClickEvent(player, open, open.getItem(slot));
                plugins.callEvent(event);
                if (!event.isCancelled()) open.setItem(slot, null);
            } else if (words[0].equals("type") && open != null) {
                open.type(line.substring(5));
            } else if (words[0].equals("close")) {
                player.closeInventory();
            }
            Bukkit.getServer().getScheduler().tick();
            if (player.getOpenInventory() != null) show(player.getOpenInventory());
        }
        System.out.println("Stopping the server");
        for (Plugin plugin : plugins.getPlugins()) plugins.disablePlugin(plugin);
    }

    private static void show(Inventory open) {
        System.out.println("Open: " + ChatColor.stripColor(open.getTitle()));
        for (int slot = 0; slot < open.getSize(); slot++) {
            ItemStack item = open.getItem(slot);
            if (item != null) System.out.println("  " + slot + " " + item.getType() + " " + ChatColor.stripColor(item.getItemMeta().getDisplayName()));
        }
    }
}
