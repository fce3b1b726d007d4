// Stand-in for the server API's entry point.
package org.bukkit;

import java.util.*;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
    private static final Server server = new Server();
    private static final PluginManager pluginManager = new PluginManager();
    private static final Player player = new Player();
    private static final CommandSender console = message -> Server.print("Console", message);

    public static Server getServer() { return server; }

    public static PluginManager getPluginManager() { return pluginManager; }

    public static CommandSender getConsoleSender() { return console; }

    public static Collection<Player> getOnlinePlayers() { return List.of(player); }

    public static ScoreboardManager getScoreboardManager() { return new ScoreboardManager(); }

    /**
     * Unlike Bukkit, this stub ignores the holder and accepts sizes that are not a multiple of
     * nine.
     */
    public static Inventory createInventory(Object holder, int size, String title) { return new Inventory(size, title); }
}
