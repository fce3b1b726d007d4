// Stand-in for the server API's item meta.
package org.bukkit.inventory.meta;

import java.util.*;

import org.bukkit.inventory.ItemFlag;

/**
 * Stores a display name and item flags; unlike Bukkit's ItemMeta, no method here reads the flags
 * back.
 */
public class ItemMeta {
    private String displayName;
    private final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

    public String getDisplayName() { return displayName; }

    public void setDisplayName(String displayName) { this.displayName = displayName; }

    public void addItemFlags(ItemFlag... flags) { this.flags.addAll(List.of(flags)); }
}
