// Bukkit API stand-in, not the real one.
package org.bukkit.plugin.java;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    private final File configFile = new File(Bukkit.dataFolder, "config.yml");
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
        configFile.getParentFile().mkdirs();
        if (!configFile.exists()) io(() -> Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath()));
    }

    public FileConfiguration getConfig() {
        if (config == null) config = io(() -> new FileConfiguration(configFile));
        return config;
    }

    public void saveConfig() { io(getConfig()::save); }

    public Command getCommand(String name) { return Bukkit.commands.get(name); }

    public Logger getLogger() { return Logger.getLogger(getClass().getSimpleName()); }
}
