// Bukkit API stand-in: blocks kept in memory.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;

public class World {
    private final Map<List<Integer>, Block> blocks = new HashMap<>();

    public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(List.of(x, y, z), k -> new Block()); }

    /**
     * These heights are fixed; Bukkit gives each world its own range.
     */
    public int getMinHeight() { return -64; }

    public int getMaxHeight() { return 320; }

    public Location getSpawnLocation() { return new Location(0, 0); }

    public record Location(int getBlockX, int getBlockZ) {}
}
