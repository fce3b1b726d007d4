// Stand-in for the server API's inventory, and its view.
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

    // The player confirms a text (in an anvil), and closes the window.
    public void type(String text) {
    }

    public void closed() {
    }
}
