/*
 * Drives the lava plug-in through the stub server. Each test loads it into a fresh temporary
 * folder and sends lava commands with itself as the sender. It then advances the stub scheduler
 * tick by tick and checks the lava in the stub world and the state.current-y value in the
 * plug-in's configuration. Messages sent to the test are collected in order, so assertions can
 * index them.
 */
package ir.jalnelix.lava;

import static org.junit.Assert.*;

import java.util.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.plugin.java.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class JalneLixLavaTest implements CommandSender {
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    List<String> sent = new ArrayList<>();
    boolean admin = true;
    JavaPlugin plugin;

    /**
     * Only the admin node passes, and only while admin is true, so a test can take access away.
     */
    public boolean hasPermission(String permission) { return admin && permission.equals("pixelcraftlava.admin"); }

    public void sendMessage(String message) { sent.add(message); }

    @Before public void load() throws Exception {
        plugin = Bukkit.load(folder.getRoot());
        plugin.getConfig().set("size", 5);
    }

    void lava(String... args) { plugin.getCommand("lava").execute(this, "lava", args); }

    void tick(int ticks) { while (ticks-- > 0) Bukkit.getScheduler().tick(); }

    /**
     * Gives -1 when no height is stored yet.
     */
    int height() { return plugin.getConfig().getInt("state.current-y", -1); }

    int lavaAt(int y, int radius) {
        int n = 0;
        for (int x = -radius; x <= radius; x++)
            for (int z = -radius; z <= radius; z++) if (Bukkit.getWorld("world").getBlockAt(x, y, z).getType() == Material.LAVA) n++;
        return n;
    }

    @Test public void startRisesUntilStop() {
        lava("start");
        lava("start");
        // This is one tick before the first rise: the 600th tick moves the height from 0 to 1, so
        // after 1200 ticks layers 0 and 1 hold lava and the height is 2.
        tick(599);
        assertEquals(0, height());
        tick(601);
        assertEquals(25, lavaAt(0, 2));
        // Radius 3 still counts 25, so the size of 5 set in load bounds each layer.
        assertEquals(25, lavaAt(0, 3));
        assertEquals(25, lavaAt(1, 3));
        assertEquals(2, height());
        assertTrue(sent.get(0).startsWith("§6§lLAVA §8» §a"));
        assertTrue(sent.get(1).contains("§eل"));
        lava("stop");
        tick(600);
        assertEquals(2, height());
        lava("start");
        tick(600);
        assertEquals(3, height());
    }

    @Test public void resetGoesToInitialY() {
        plugin.getConfig().set("initial-y", 319);
        plugin.getConfig().set("blocks-per-step", 2);
        lava("start");
        lava("reset");
        assertEquals(319, height());
        lava("start");
        tick(600);
        // With two layers per step from 319, only 319 gets lava, since 320 is the stub world's
        // getMaxHeight, yet the stored height still reaches 321.
        assertEquals(25, lavaAt(319, 3));
        assertEquals(0, lavaAt(320, 3));
        assertEquals(321, height());
    }

    @Test public void restartResumes() throws Exception {
        lava("start");
        tick(600);
        plugin.onDisable();
        // Reloads from the same folder with no new start, so the saved running state must carry
        // on.
        plugin = Bukkit.load(folder.getRoot());
        tick(600);
        assertEquals(2, height());
    }

    @Test public void refusesAndGivesUsage() {
        admin = false;
        lava("start");
        assertEquals(-1, height());
        admin = true;
        lava();
        lava("up");
        assertTrue(sent.get(0).contains("§cش"));
        assertEquals(5, sent.size());
    }

    @Test public void riseKeepsBlocksAndNeedsTheWorld() {
        plugin.getConfig().set("replace-existing-blocks", false);
        Bukkit.getWorld("world").getBlockAt(1, 0, 1).setType(Material.STONE, false);
        lava("start");
        tick(600);
        // The stone at (1,0,1) is kept, which leaves 24 of 25.
        assertEquals(24, lavaAt(0, 3));
        // getWorld gives null for nether, so the next step leaves the height at 1.
        plugin.getConfig().set("world", "nether");
        tick(600);
        assertEquals(1, height());
    }
}
