// Stand-in for the server's plug-in manager: loads plug-in jars, enables and disables them, passes events on.
package org.bukkit.plugin;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
    private final List<Plugin> plugins = new ArrayList<>();
    private final Set<Plugin> enabled = new HashSet<>();
    private final List<Listener> listeners = new ArrayList<>();

    public Plugin[] getPlugins() { return plugins.toArray(new Plugin[0]); }

    /** Loads each jar of the folder as its plugin.yml says; a plug-in's data folder is folder/name. */
    @SuppressWarnings("unchecked")
    public Plugin[] loadPlugins(File folder) {
        List<Plugin> loaded = new ArrayList<>();
        File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            try {
                URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
                Map<String, Object> description;
                try (InputStream in = loader.findResource("plugin.yml").openStream()) {
                    description = new Yaml().load(in);
                }
                String name = (String) description.get("name");
                JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
                plugin.init(name, new File(folder, name), (Map<String, ?>) description.get("commands"));
                loaded.add(plugin);
            } catch (Exception e) {
                System.out.println("Could not load " + jar + ": " + e);
            }
        }
        plugins.addAll(loaded);
        return loaded.toArray(new Plugin[0]);
    }

    public void enablePlugin(Plugin plugin) {
        if (enabled.add(plugin)) {
            System.out.println("Enabling " + plugin.getName());
            plugin.onEnable();
        }
    }

    public void disablePlugin(Plugin plugin) {
        if (enabled.remove(plugin)) {
            System.out.println("Disabling " + plugin.getName());
            plugin.onDisable();
        }
    }

    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }

    public void callEvent(Object event) throws ReflectiveOperationException {
        for (Listener listener : new ArrayList<>(listeners)) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
            }
        }
    }
}
