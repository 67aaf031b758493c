// Bukkit API and server stand-in, not the real ones: the world, scheduler, commands, loader, console.
package org.bukkit;

import java.io.*;
import java.util.*;
import java.util.concurrent.*;
import org.bukkit.command.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {
    private static World world;
    private static BukkitTask.Scheduler scheduler;
    public static Map<String, Command> commands;
    public static File dataFolder;

    public static BukkitTask.Scheduler getScheduler() { return scheduler; }

    public static World getWorld(String name) { return name.equals("world") ? world : null; }

    /** Fresh server state, then enables the plug-in that plugin.yml names. */
    public static JavaPlugin load(File pluginsFolder) throws Exception {
        world = new World();
        scheduler = new BukkitTask.Scheduler();
        commands = new HashMap<>();
        Map<String, Object> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) commands.put((String) name, new Command());
        dataFolder = new File(pluginsFolder, (String) yml.get("name"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
        plugin.onEnable();
        return plugin;
    }

    /** Runs typed commands with every permission, on the thread that ticks 20 times a second. */
    public static void main(String[] args) throws Exception {
        JavaPlugin plugin = load(new File("plugins"));
        CommandSender console = new CommandSender() {
            public boolean hasPermission(String permission) { return true; }
            public void sendMessage(String message) { System.out.println(message); }
        };
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        new Thread(() -> {
            new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add);
            lines.add("stop");
        }).start();
        for (String line; !"stop".equals(line = lines.poll(50, TimeUnit.MILLISECONDS)); ) {
            if (line == null) { scheduler.tick(); continue; }
            String[] words = line.trim().split(" +");
            Command command = commands.get(words[0]);
            if (command == null) System.out.println("Unknown command: " + words[0]);
            else command.execute(console, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
        plugin.onDisable();
        System.exit(0);
    }
}
