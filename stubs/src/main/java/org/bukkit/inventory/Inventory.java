// Stand-in for a window of slots that the player can have open; it is its own view, which has the title.
package org.bukkit.inventory;

public class Inventory {
    private final ItemStack[] items;
    private final String title;

    public Inventory(int size, String title) {
        items = new ItemStack[size];
        this.title = title;
    }

    public void setItem(int slot, ItemStack item) { items[slot] = item; }

    public ItemStack getItem(int slot) { return items[slot]; }

    public int getSize() { return items.length; }

    public String getTitle() { return title; }

    /** The player confirms a text: only an anvil takes one. */
    public void type(String text) {
    }

    /** The player no longer has this window open. */
    public void closed() {
    }
}
