// Stand-in for Bukkit's Player, which prints what happens to it.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.inventory.Inventory;

public class Player extends org.bukkit.command.CommandSender implements OfflinePlayer {
    Set<String> permissions = new HashSet<>();
    Location location = new Location(Bukkit.getWorld("world"), 0, 64, 0, 0, 0);
    Inventory openInventory;

    public Player(String name) { super(name); }

    // Offline mode's UUID: a name keeps its homes across restarts.
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes()); }
    public Location getLocation() { return location; }
    /**
     * Null when no menu is open; Bukkit's gives an InventoryView and never null.
     */
    public Inventory getOpenInventory() { return openInventory; }
    public void addPermission(String permission) { permissions.add(permission); }
    public boolean hasPermission(String permission) { return permissions.contains(permission); }
    public void teleport(Location to) { System.out.println(getName() + " teleported to " + (location = to)); }
    public void openInventory(Inventory menu) { System.out.println(getName() + " opened " + (openInventory = menu)); }
    public void closeInventory() { openInventory = null; }
}
