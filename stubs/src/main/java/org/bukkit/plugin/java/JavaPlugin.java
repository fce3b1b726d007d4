// Stand-in for the server API's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private String name;
    private File dataFolder;
    private final Map<String, Command> commands = new HashMap<>();

    // Set by the plug-in manager from plugin.yml.
    public final void init(String name, File dataFolder, Map<String, ?> commands) {
        this.name = name;
        this.dataFolder = dataFolder;
        if (commands != null) commands.keySet().forEach(command -> this.commands.put(command, new Command()));
    }

    public String getName() { return name; }

    public File getDataFolder() { return dataFolder; }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Command getCommand(String name) { return commands.get(name); }

    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        // Takes the first loaded instance, enabled or not; Bukkit takes the plug-in whose loader
        // defined the class.
        return Arrays.stream(Bukkit.getPluginManager().getPlugins()).filter(clazz::isInstance).map(clazz::cast).findFirst().orElseThrow();
    }
}
