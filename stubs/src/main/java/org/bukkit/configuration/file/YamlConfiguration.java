// Stand-in for Bukkit's YamlConfiguration, through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
    Map<String, Object> root;

    YamlConfiguration(Map<String, Object> root) { this.root = root; }

    public static YamlConfiguration loadConfiguration(File file) {
        try {
            // An empty file leaves root null, where Bukkit gives an empty configuration.
            return new YamlConfiguration(new Yaml().load(Files.readString(file.toPath())));
        } catch (IOException e) {
            return new YamlConfiguration(new LinkedHashMap<>()); // No file yet: no settings, as on the server.
        }
    }

    public void save(File file) throws IOException { Files.writeString(file.toPath(), new Yaml().dump(root)); }

    private Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) value = value instanceof Map<?, ?> map ? map.get(key) : null;
        return value;
    }

    public boolean contains(String path) { return get(path) != null; }
    public String getString(String path, String fallback) { return Objects.toString(get(path), fallback); }
    public int getInt(String path, int fallback) { return get(path) instanceof Number n ? n.intValue() : fallback; }
    /**
     * deep is ignored; Bukkit also lists nested paths when it is true.
     */
    public Set<String> getKeys(boolean deep) { return root.keySet(); }
    public YamlConfiguration getConfigurationSection(String path) { return get(path) instanceof Map m ? new YamlConfiguration(m) : null; }

    public void set(String path, Object value) {
        String[] keys = path.split("\\.", 2);
        if (keys.length == 2) new YamlConfiguration((Map) root.computeIfAbsent(keys[0], key -> new LinkedHashMap<>())).set(keys[1], value);
        else if (value == null) root.remove(path);
        else root.put(path, value);
    }
}
