// Stand-in for the one player, whom the stand-in server's console plays.
package org.bukkit.entity;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.scoreboard.Scoreboard;

public class Player implements CommandSender {
    private Inventory open;

    public void sendMessage(String message) { Server.print("Player", message); }

    public void openInventory(Inventory inventory) {
        closeInventory();
        open = inventory;
    }

    public void closeInventory() {
        Inventory closed = open;
        open = null;
        if (closed != null) closed.closed();
    }

    public Inventory getOpenInventory() { return open; }

    /**
     * Only prints; the given scoreboard is never applied, unlike Bukkit.
     */
    public void setScoreboard(Scoreboard scoreboard) { Server.print("Player", "new scoreboard"); }
}
