/*
 * Keeps every player's named homes in one YAML tree that lives in memory. The constructor reads
 * homes.yml from the plugin's data folder once. setHome and deleteHome change the tree and then
 * rewrite the whole file. getHome, hasHome and the list methods read memory only, so edits made to
 * the file outside the plugin show only after loadData runs again. Each home is a key under the
 * player's UUID.
 */
package com.dalvitra.alehomes;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Keeps the homes in homes.yml as "<uuid>.<home>: world x y z yaw pitch", written at every change.
 */
public class HomeManager {

    private final AleHomes plugin;
    private final File file;
    private YamlConfiguration data;

    public HomeManager(AleHomes plugin) {
        this.plugin = plugin;
        this.file = new File(plugin.getDataFolder(), "homes.yml");
        loadData();
    }

    public void loadData() {
        data = YamlConfiguration.loadConfiguration(file);
    }

    public void saveData() {
        try {
            data.save(file);
        } catch (IOException e) {
            plugin.getLogger().log(Level.SEVERE, "No se pudo guardar homes.yml", e);
        }
    }

    public void setHome(UUID uuid, String name, Location loc) {
        // Fields are joined by single spaces, for example "world 10.5 64.0 -3.0 90.0 0.0", and
        // getHome splits them back in this same order.
        data.set(uuid + "." + name, loc.getWorld().getName() + " " + loc.getX() + " " + loc.getY() + " " + loc.getZ()
                + " " + loc.getYaw() + " " + loc.getPitch());
        saveData();
    }

    public Location getHome(UUID uuid, String name) {
        String home = data.getString(uuid + "." + name, null);
        if (home == null) return null;
        String[] at = home.split(" ");
        // Bukkit.getWorld gives null for a world that is not loaded, and the Location is then
        // built with no world.
        return new Location(Bukkit.getWorld(at[0]), Double.parseDouble(at[1]), Double.parseDouble(at[2]),
                Double.parseDouble(at[3]), Float.parseFloat(at[4]), Float.parseFloat(at[5]));
    }

    public boolean hasHome(UUID uuid, String name) {
        return data.contains(uuid + "." + name);
    }

    public int getHomesCount(UUID uuid) {
        return getHomesList(uuid).size();
    }

    public List<String> getHomesList(UUID uuid) {
        List<String> homes = new ArrayList<>();
        // Only the direct keys under the UUID are taken, one per home; a player with no section
        // gives an empty list.
        if (data.contains(uuid.toString())) homes.addAll(data.getConfigurationSection(uuid.toString()).getKeys(false));
        return homes;
    }

    public boolean deleteHome(UUID uuid, String name) {
        if (!hasHome(uuid, name)) return false;
        data.set(uuid + "." + name, null);
        saveData();
        return true;
    }

    public UUID getUUIDFromName(String name) {
        for (OfflinePlayer player : Bukkit.getOfflinePlayers()) {
            if (player.getName().equalsIgnoreCase(name)) return player.getUniqueId();
        }
        return null;
    }
}
