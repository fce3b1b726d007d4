/*
 * Runs the plug-in's command: a player gets PluginLoaderInv's GUI opened, and any other sender
 * only gets a refusal. Both paths return true, so the server never shows the command's usage line.
 */
package de.dalmelia.pluginchanger.commands;

import de.dalmelia.pluginchanger.Main;
import de.dalmelia.pluginchanger.inventory.PluginLoaderInv;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PluginCMD implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(Main.getPrefix() + "Only players can use this command!");
            return true;
        }
        PluginLoaderInv.openGUI((Player) sender);
        return true;
    }
}
