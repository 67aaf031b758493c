// Bukkit API stand-in, not the real one. A timer counted in ticks, and the scheduler that runs it.
package org.bukkit.scheduler;

import java.util.*;

public class BukkitTask {
    private Runnable task;
    private long next, period;
    private boolean cancelled;

    public void cancel() { cancelled = true; }

    public static class Scheduler {
        private final List<BukkitTask> tasks = new ArrayList<>();
        private long now;

        public BukkitTask runTaskTimer(Object plugin, Runnable task, long delay, long period) {
            BukkitTask timer = new BukkitTask();
            timer.task = task;
            timer.next = now + delay;
            timer.period = period;
            tasks.add(timer);
            return timer;
        }

        /** One server tick: runs each task that is due and not cancelled. */
        public void tick() {
            now++;
            for (BukkitTask t : new ArrayList<>(tasks))
                if (!t.cancelled && t.next <= now) {
                    t.next = now + t.period;
                    t.task.run();
                }
        }
    }
}
