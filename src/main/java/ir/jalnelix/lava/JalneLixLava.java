/*
 * Fills a square area of one world with lava, one layer at a time, on a repeating timer that the
 * /lava command starts, stops or resets. The layer height and the running flag live in fields and
 * are mirrored to the config under the state keys, so onEnable can restore them and resume the
 * timer. Each timer tick calls raiseLava, which reads the world, centre, size and step settings
 * from config again, fills the layers and then advances and saves currentY. The commands change
 * running, cancel or start the task, and persist both values through saveState.
 */
package ir.jalnelix.lava;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public class JalneLixLava extends JavaPlugin implements CommandExecutor {

    private BukkitTask lavaTask;
    private int currentY;
    private boolean running;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        FileConfiguration config = getConfig();

        // A saved state.current-y takes precedence; initial-y is used only when no state was
        // saved, and 0 when neither key is set.
        currentY = config.getInt("state.current-y", config.getInt("initial-y", 0));
        running  = config.getBoolean("state.running", false);

        getCommand("lava").setExecutor(this);

        if (running) startLavaTask();

        getLogger().info("JalneLix Lava فعال شد!");
    }

    @Override
    public void onDisable() {
        // Stop further raises before the final state is written.
        if (lavaTask != null) lavaTask.cancel();

        // ذخیره‌ی آخرین وضعیت
        getConfig().set("state.current-y", currentY);
        getConfig().set("state.running", running);
        saveConfig();
    }

    // ======== کمک‌ها ========
    private String color(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }

    private void sendMessage(CommandSender sender, String msg) {
        // Colour codes are translated after joining the prefix and the message, so both may use &
        // codes.
        String prefix = getConfig().getString("messages.prefix", "&6&lLAVA &8» ");
        sender.sendMessage(color(prefix + msg));
    }

    // ======== دستورات ========
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!sender.hasPermission("pixelcraftlava.admin")) {
            sendMessage(sender, getConfig().getString("messages.no-permission", "&cشما اجازه استفاده از این دستور را ندارید."));
            return true;
        }

        if (args.length != 1) {
            sendMessage(sender, "&eاستفاده: /lava start &7| &c/lava stop &7| &e/lava reset");
            return true;
        }

        // Lower-casing makes the subcommand case-insensitive, so START works like start.
        switch (args[0].toLowerCase()) {
            case "start":
                if (running) {
                    sendMessage(sender, "&eلاوا از قبل در حال حرکت است!");
                    return true;
                }
                // Set running before starting the task, because raiseLava returns at once while
                // running is false.
                running = true;
                saveState();
                startLavaTask();
                sendMessage(sender, "&a🌋 لاوا شروع شد! هر ۳۰ ثانیه یک بلاک بالا می‌آید.");
                break;

            case "stop":
                running = false;
                if (lavaTask != null) {
                    lavaTask.cancel();
                    lavaTask = null;
                }
                saveState();
                sendMessage(sender, "&c🛑 لاوا متوقف شد.");
                break;

            case "reset":
                running = false;
                if (lavaTask != null) {
                    lavaTask.cancel();
                    lavaTask = null;
                }
                // Only the stored height returns to initial-y; lava already placed stays in the
                // world.
                currentY = getConfig().getInt("initial-y", 0);
                saveState();
                sendMessage(sender, "&e🔄 وضعیت لاوا ریست شد.");
                break;

            default:
                sendMessage(sender, "&eاستفاده: /lava start");
                sendMessage(sender, "&c/lava stop");
                sendMessage(sender, "&e/lava reset");
        }

        return true;
    }

    // ======== منطق لاوا ========
    private void startLavaTask() {
        // Cancelling any existing task keeps two timers from raising lava at once.
        if (lavaTask != null) lavaTask.cancel();

        long secs = getConfig().getLong("interval-seconds", 30);
        // There are 20 ticks per second, so the default of 30 seconds gives 600 ticks; this is
        // both the delay and the period, so the first raise comes one full interval after start.
        long ticks = secs * 20L;

        lavaTask = Bukkit.getScheduler().runTaskTimer(this, this::raiseLava, ticks, ticks);
    }

    private void raiseLava() {
        if (!running) return;

        String worldName = getConfig().getString("world", "world");
        World world = Bukkit.getWorld(worldName);
        if (world == null) {
            getLogger().warning("دنیا پیدا نشد: " + worldName);
            return;
        }

        // مرکز برای محاسبه
        int centerX = getConfig().getInt("center-x", world.getSpawnLocation().getBlockX());
        int centerZ = getConfig().getInt("center-z", world.getSpawnLocation().getBlockZ());

        int size = getConfig().getInt("size", 250); // اندازه‌ی منطقه
        int blocksPerStep = getConfig().getInt("blocks-per-step", 1);

        // With centre 0 and size 250, minX is -125 and maxX is 124, which gives exactly 250
        // columns.
        int minX = centerX - size / 2;
        int maxX = minX + size - 1;

        int minZ = centerZ - size / 2;
        int maxZ = minZ + size - 1;

        boolean replace = getConfig().getBoolean("replace-existing-blocks", true);

        // Fills blocksPerStep layers from currentY; for example, currentY 10 with a step of 2
        // fills y 10 and 11.
        for (int y = currentY; y < currentY + blocksPerStep; y++) {
            // Layers outside the world height are skipped, but currentY still advances below.
            if (y < world.getMinHeight() || y >= world.getMaxHeight()) continue;

            for (int x = minX; x <= maxX; x++) {
                for (int z = minZ; z <= maxZ; z++) {
                    Block block = world.getBlockAt(x, y, z);
                    // When replace is false, only air blocks become lava.
                    if (replace || block.getType().isAir()) {
                        // Passing false places the lava without applying physics updates.
                        block.setType(Material.LAVA, false);
                    }
                }
            }
        }

        currentY += blocksPerStep;
        // Progress is saved after every step so the height survives a restart.
        getConfig().set("state.current-y", currentY);
        saveConfig();

        getLogger().info("لاوا به ارتفاع Y=" + currentY + " رسید.");
    }

    private void saveState() {
        getConfig().set("state.current-y", currentY);
        getConfig().set("state.running", running);
        saveConfig();
    }
}
