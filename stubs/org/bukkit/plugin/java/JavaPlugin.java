// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.nio.file.*;
import java.util.concurrent.Callable;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    private final Path configFile = Bukkit.dataFolder.toPath().resolve("config.yml");
    private FileConfiguration config;

    public void onEnable() {}

    public void onDisable() {}

    private static <T> T io(Callable<T> action) {
        try {
            return action.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void saveDefaultConfig() {
        configFile.getParent().toFile().mkdirs();
        if (!Files.exists(configFile)) io(() -> Files.copy(getClass().getResourceAsStream("/config.yml"), configFile));
    }

    public FileConfiguration getConfig() {
        // Unlike Bukkit, the bundled config.yml is not set as defaults, so keys missing from the
        // file give the caller's default.
        if (config == null) config = new FileConfiguration(io(() -> Files.readString(configFile)));
        return config;
    }

    public void saveConfig() { io(() -> Files.writeString(configFile, getConfig().saveToString())); }

    public Command getCommand(String name) { return Bukkit.commands.get(name); }

    public Logger getLogger() { return Logger.getGlobal(); }
}
