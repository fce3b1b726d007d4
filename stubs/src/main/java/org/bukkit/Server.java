// Stand-in for the Minecraft server; the README tells how its console plays the player.
package org.bukkit;

import java.io.File;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.*;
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
        for (Scanner console = new Scanner(System.in); console.hasNextLine(); ) {
            String line = console.nextLine();
            String[] words = line.split(" ");
            Inventory open = player.getOpenInventory();
            System.out.println("> " + line);
            if (line.startsWith("/")) {
                String label = words[0].substring(1);
                for (Plugin plugin : plugins.getPlugins()) {
                    Command command = ((JavaPlugin) plugin).getCommand(label);
                    // Every plug-in that declares the label runs it, and an unknown label prints
                    // nothing; a real server runs one command and reports unknown ones.
                    if (command != null) command.execute(player, label, Arrays.copyOfRange(words, 1, words.length));
                }
            } else if (open != null && words[0].equals("click")) {
                // An uncancelled click takes the item.
                int slot = Integer.parseInt(words[1]);
                InventoryClickEvent event = new InventoryClickEvent(player, open, open.getItem(slot));
                plugins.callEvent(event);
                if (!event.isCancelled()) open.setItem(slot, null);
            } else if (open != null && words[0].equals("type")) {
                open.type(line.substring(5));
            } else if (words[0].equals("close")) {
                player.closeInventory();
            }
            // There is one tick per console line, not twenty a second, so a task delayed by one
            // tick runs before the window below is printed.
            Bukkit.getServer().getScheduler().tick();
            if ((open = player.getOpenInventory()) != null) print("Open", open.getTitle());
            for (int slot = 0; open != null && slot < open.getSize(); slot++) {
                if (open.getItem(slot) != null) print("  " + slot + " " + open.getItem(slot).getType(), open.getItem(slot).getItemMeta().getDisplayName());
            }
        }
        for (Plugin plugin : plugins.getPlugins()) plugins.disablePlugin(plugin);
    }
}
