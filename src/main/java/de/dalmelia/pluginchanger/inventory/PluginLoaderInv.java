/*
 * Drives the chest menus for plugin folders. openGUI shows one paper item per folder plus control
 * items. onClick tells the main menu from a folder view by the inventory title, cancels the click,
 * and acts on the clicked item's material. In the main menu, anvil opens a name prompt to create a
 * folder, barrier opens a prompt to delete one, paper opens that folder's view, and red dye
 * disables all plugins. In a folder view, barrier returns to the main menu and lime dye loads the
 * folder named in the title.
 */
package de.dalmelia.pluginchanger.inventory;

import de.dalmelia.pluginchanger.ItemBuilder;
import de.dalmelia.pluginchanger.Main;
import de.dalmelia.pluginchanger.PluginFolder;

import java.io.File;
import java.io.IOException;

import net.wesjd.anvilgui.AnvilGUI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class PluginLoaderInv implements Listener {


    /**
     * Folder papers fill slots from 0 in list order. The three control items in slots 33 to 35 are
     * set afterwards, so they replace anything already there.
     */
    public static void openGUI(Player player) {
        Inventory inventory = Bukkit.createInventory(player, 36, Main.getPrefixWithoutDot());

        int count = 0;
        for (String folder : Main.pluginfolders) {
            if (folder.equalsIgnoreCase("current")) continue;

            inventory.setItem(count, new ItemBuilder(Material.PAPER).setName(folder).build());
            count++;
        }


        inventory.setItem(33, new ItemBuilder(Material.RED_DYE).setName("§9Disable All").build());
        inventory.setItem(35, new ItemBuilder(Material.ANVIL).setName("§a§lCreate Folder").build());
        inventory.setItem(34, new ItemBuilder(Material.BARRIER).setName("§c§lDelete Folder").build());


        player.openInventory(inventory);
    }

    Main plugin = Main.getInstance();

    /**
     * Resolves the name against the canonical plugins directory and accepts it only when that
     * directory is the direct parent. This is the same rule the PluginFolder constructor enforces.
     */
    private static boolean isValidFolderName(String name) {
        try {
            File base = new File("plugins").getCanonicalFile();
            return base.equals(new File(base, name).getCanonicalFile().getParentFile());
        } catch (IOException e) {
            return false;
        }
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        // single-element holders so the anvil callbacks can hand the entered text to the close handlers
        String[] newName = {null};
        String[] deleteName = {null};

        // Clicks on empty slots are ignored.
        if (event.getCurrentItem() == null) return;

        // The main menu's title is exactly the prefix without the dot. Folder views append ">>
        // name", so they fail this test and are handled below.
        if (event.getView().getTitle().equalsIgnoreCase(Main.getPrefixWithoutDot())) {
            event.setCancelled(true);
            if (event.getCurrentItem().getType() == Material.ANVIL) {
                new AnvilGUI.Builder()
                        .onComplete((player1, s) -> {
                            // Keeps the raw text, which includes the "Name:" placeholder. The
                            // close handler strips it.
                            newName[0] = s;
                            return AnvilGUI.Response.close();
                        }).onClose(player1 -> {
                            // A null value means the prompt was closed without completing.
                            if(newName[0] == null) {
                                return;
                            }
                            for (String folder : Main.pluginfolders) {

                                // The duplicate check ignores case after stripping the
                                // placeholder, so "Name:Test" is refused when "test" already
                                // exists.
                                if (folder.equalsIgnoreCase(newName[0].replaceAll("Name:", ""))) {
                                    player.sendMessage(Main.getPrefix() + "There is already a folder called this!");
                                    return;
                                }
                            }


                            // Completing with the placeholder unchanged counts as a cancel.
                            if (newName[0].equalsIgnoreCase("Name:")) {
                                player.sendMessage(Main.getPrefix() + "Cancelled!");
                                return;
                            } else {
                                if (newName[0].contains(" ")) {
                                    player.sendMessage(Main.getPrefix() + "Cancelled! It isn't allowed to contains spaces");
                                    return;
                                }

                                // Input like "Name:../x" strips to "../x", whose canonical parent
                                // is not plugins, so it is refused.
                                if (!isValidFolderName(newName[0].replaceAll("Name:", ""))) {
                                    player.sendMessage(Main.getPrefix() + "Cancelled! Invalid folder name");
                                    return;
                                }

                                new PluginFolder(newName[0].replaceAll("Name:", ""));
                                player1.sendMessage(Main.getPrefix() + "Created a Plugin Folder!");
                                openGUI(player);
                            }
                        }).text("Name:").itemLeft(new ItemStack(Material.NAME_TAG)).title("Enter the Name").plugin(plugin).open(player);
            } if (event.getCurrentItem().getType() == Material.BARRIER) {
                new AnvilGUI.Builder()
                        .onComplete((player1, s) -> {
                            // Unlike create, the placeholder is stripped here, so the close
                            // handler compares bare names.
                            deleteName[0] = s.replace("Name:", "");
                            return AnvilGUI.Response.close();
                        }).onClose(player1 -> {
                            if(deleteName[0] == null) return;


                            // Each compared pair is echoed to the player. The match ignores case,
                            // and deletion uses the stored folder name.
                            for (String folder : Main.pluginfolders) {
                                player.sendMessage(deleteName[0]);
                                player.sendMessage(folder);
                                if (folder.equalsIgnoreCase(deleteName[0])) {
                                    player.sendMessage(Main.getPrefix() + "Deletet " + deleteName[0].replace("Name:", ""));
                                    PluginFolder.delete(folder.replace("Name:", ""));
                                    openGUI(player);
                                    // Returning right after delete also stops iteration over the
                                    // list that delete just modified.
                                    return;
                                }
                            }

                            // Reached only when no folder matched.
                            player.sendMessage(Main.getPrefix() + "Not Found!!");
                        }).text("Name:").itemLeft(new ItemStack(Material.NAME_TAG)).title("Enter the Name").plugin(plugin).open(player);
            }

            if (event.getCurrentItem().getType().equals(Material.PAPER)) {
                // Main-menu papers carry the bare folder name, so stripping color yields the
                // directory under plugins.
                player.openInventory(PluginFolder.getInv(new File("plugins/" + ChatColor.stripColor(event.getCurrentItem()
                        .getItemMeta().getDisplayName()))));
            }

            if (event.getCurrentItem().getType().equals(Material.RED_DYE)) {
                player.sendMessage(Main.getPrefix() + "Disabled all Plugins!");
                PluginFolder.disableAll();
            }



        }


        // Folder views are recognized by the "§7>>" that getInv puts in their title.
        if (event.getView().getTitle().contains("§7>>")) {
            event.setCancelled(true);
            if (event.getCurrentItem().getType() == Material.BARRIER) {
                player.closeInventory();
                openGUI(player);
            }
            if (event.getCurrentItem().getType().equals(Material.LIME_DYE)) {
               // For a title "§9§lPluginLoader §r§7>> set1", split(" ") gives ["§9§lPluginLoader",
               // "§r§7>>", "set1"], so index 2 is the folder name. Creation refuses spaces, so the
               // name is one token.
               PluginFolder.load(new File("plugins/" + ChatColor.stripColor(event.getView().getTitle().split(" ")[2])));
            }
        }
    }
}
