// Bukkit API stand-in: a timer in ticks, and its scheduler.
package org.bukkit.scheduler;

import java.util.*;

public class BukkitTask {
    private Runnable task;
    private long delay, period;
    private boolean cancelled;

    public void cancel() { cancelled = true; }

    public static class Scheduler {
        private final List<BukkitTask> tasks = new ArrayList<>();

        /**
         * The plugin argument is ignored, while Bukkit cancels a plugin's timers when that plugin
         * is disabled.
         */
        public BukkitTask runTaskTimer(Object plugin, Runnable task, long delay, long period) {
            BukkitTask timer = new BukkitTask();
            timer.task = task;
            timer.delay = delay;
            timer.period = period;
            tasks.add(timer);
            return timer;
        }

        public void tick() {
            for (BukkitTask t : new ArrayList<>(tasks))
                if (!t.cancelled && --t.delay <= 0) {
                    t.delay = t.period;
                    t.task.run();
                }
        }
    }
}
