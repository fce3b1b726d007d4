// Stand-in for AnvilGUI: an anvil window that asks the player for a text.
package net.wesjd.anvilgui;

import java.util.function.*;

import org.bukkit.entity.Player;
import org.bukkit.inventory.*;
import org.bukkit.plugin.Plugin;

public class AnvilGUI {

    // Close is the only answer the plug-in gives.
    public static class Response {
        public static Response close() { return new Response(); }
    }

    public static class Builder {
        private BiFunction<Player, String, Response> complete;
        private Consumer<Player> close;
        private String text;
        private String title;
        private ItemStack itemLeft;

        public Builder onComplete(BiFunction<Player, String, Response> complete) { this.complete = complete; return this; }

        public Builder onClose(Consumer<Player> close) { this.close = close; return this; }

        public Builder text(String text) { this.text = text; return this; }

        public Builder itemLeft(ItemStack itemLeft) { this.itemLeft = itemLeft; return this; }

        public Builder title(String title) { this.title = title; return this; }

        // No plug-in needs to listen here.
        public Builder plugin(Plugin plugin) { return this; }

        public void open(Player player) {
            // A null itemLeft throws in this stub, whereas AnvilGUI then uses a paper item for the
            // text.
            itemLeft.getItemMeta().setDisplayName(text);
            Inventory anvil = new Inventory(3, title) {
                public void type(String typed) {
                    if (complete.apply(player, typed) != null) player.closeInventory();
                }

                public void closed() { close.accept(player); }
            };
            anvil.setItem(0, itemLeft);
            player.openInventory(anvil);
        }
    }
}
