// Stand-in for the server API's inventory click event.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.*;

public class InventoryClickEvent {
    private final Player player;
    private final Inventory view;
    private final ItemStack item;
    private boolean cancelled;

    public InventoryClickEvent(Player player, Inventory view, ItemStack item) {
        this.player = player;
        this.view = view;
        this.item = item;
    }

    public Player getWhoClicked() { return player; }

    /**
     * Returns the clicked inventory, whereas Bukkit's getView returns an InventoryView.
     */
    public Inventory getView() { return view; }

    public ItemStack getCurrentItem() { return item; }

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
