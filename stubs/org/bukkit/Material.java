// Bukkit API stand-in, not the real one.
package org.bukkit;

public enum Material {
    AIR, STONE, LAVA;

    public boolean isAir() { return this == AIR; }
}
