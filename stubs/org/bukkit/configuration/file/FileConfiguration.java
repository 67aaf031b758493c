// Bukkit API stand-in: dotted paths reach nested YAML sections.
package org.bukkit.configuration.file;

import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> root;

    public FileConfiguration(String yaml) { root = new Yaml().load(yaml); }

    private Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        return value;
    }

    public int getInt(String path, int def) { return (int) getLong(path, def); }

    public long getLong(String path, long def) { return get(path) instanceof Number n ? n.longValue() : def; }

    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean b ? b : def; }

    /**
     * A value that is not a string gives def here, while Bukkit returns its toString().
     */
    public String getString(String path, String def) { return get(path) instanceof String s ? s : def; }

    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = root;
        for (int i = 0; i < keys.length - 1; i++) section = (Map<String, Object>) section.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
        // A null value is stored here, while Bukkit removes the key.
        section.put(keys[keys.length - 1], value);
    }

    public String saveToString() { return new Yaml().dumpAsMap(root); }
}
