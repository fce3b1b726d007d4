// Stand-in for the server's plug-in manager.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;

import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
    private final List<Plugin> plugins = new ArrayList<>();
    private final Set<Plugin> enabled = new HashSet<>();
    private final List<Listener> listeners = new ArrayList<>();

    public Plugin[] getPlugins() { return plugins.toArray(new Plugin[0]); }

    @SuppressWarnings("unchecked")
    public Plugin[] loadPlugins(File folder) {
        int before = plugins.size();
        for (File jar : Objects.requireNonNullElse(folder.listFiles((dir, name) -> name.endsWith(".jar")), new File[0])) {
            try {
                URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
                Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
                JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
                String name = (String) description.get("name");
                plugin.init(name, new File(folder, name), (Map<String, ?>) description.get("commands"));
                plugins.add(plugin);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return plugins.subList(before, plugins.size()).toArray(new Plugin[0]);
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

    /**
     * The plug-in argument is ignored, so listeners outlive a disabled plug-in; Bukkit unregisters
     * them on disable.
     */
    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }

    public void callEvent(Object event) throws ReflectiveOperationException {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Only public handler methods are found, and priority and ignoreCancelled are not
                // honoured, unlike Bukkit.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
            }
        }
    }
}
