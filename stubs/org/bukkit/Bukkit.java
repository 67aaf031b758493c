// Bukkit API and server stand-in: world, scheduler, commands, plug-in loader; an instance is the console.
package org.bukkit;

import java.io.File;
import java.util.*;
import java.util.concurrent.*;
import org.bukkit.command.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit implements CommandSender {
    private static World world;
    private static BukkitTask.Scheduler scheduler;
    public static Map<String, Command> commands;
    public static File dataFolder;

    public static BukkitTask.Scheduler getScheduler() { return scheduler; }

    /**
     * Only one world, named world, exists here; Bukkit finds any loaded world by its name.
     */
    public static World getWorld(String name) { return name.equals("world") ? world : null; }

    public static JavaPlugin load(File pluginsFolder) throws Exception {
        world = new World();
        scheduler = new BukkitTask.Scheduler();
        commands = new HashMap<>();
        Map<String, Object> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        ((Map<String, ?>) yml.get("commands")).keySet().forEach(name -> commands.put(name, new Command()));
        dataFolder = new File(pluginsFolder, (String) yml.get("name"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
        plugin.onEnable();
        return plugin;
    }

    public boolean hasPermission(String permission) { return true; }

    public void sendMessage(String message) { System.out.println(message); }

    public static void main(String[] args) throws Exception {
        JavaPlugin plugin = load(new File("plugins"));
        ScheduledExecutorService server = Executors.newSingleThreadScheduledExecutor();
        server.scheduleAtFixedRate(scheduler::tick, 50, 50, TimeUnit.MILLISECONDS);
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop"); ) {
            String[] words = line.split(" +");
            Command command = commands.get(words[0]);
            server.execute(() -> {
                if (command == null) System.out.println("Unknown command: " + words[0]);
                else command.execute(new Bukkit(), words[0], Arrays.copyOfRange(words, 1, words.length));
            });
        }
        server.execute(plugin::onDisable);
        server.shutdown();
    }
}
