// Bukkit API stand-in, not the real one. One world, its blocks kept in memory.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;

public class World {
    private final Map<List<Integer>, Block> blocks = new HashMap<>();

    public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(List.of(x, y, z), k -> new Block()); }

    public int getMinHeight() { return -64; }

    public int getMaxHeight() { return 320; }

    public Location getSpawnLocation() { return new Location(); }

    /** The spawn, at x 0 and z 0. */
    public static class Location {
        public int getBlockX() { return 0; }

        public int getBlockZ() { return 0; }
    }
}
