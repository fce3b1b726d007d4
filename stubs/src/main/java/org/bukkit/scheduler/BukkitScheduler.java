// Stand-in for the server's scheduler; each console line is a tick.
package org.bukkit.scheduler;

import java.util.*;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
    private long tick;

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        tasks.put(task, tick + delay);
        // Returns the task count, so ids can repeat, unlike Bukkit's unique task ids.
        return tasks.size();
    }

    public void tick() {
        tick++;
        List<Runnable> due = tasks.keySet().stream().filter(task -> tasks.get(task) <= tick).toList();
        tasks.keySet().removeAll(due);
        due.forEach(Runnable::run);
    }
}
