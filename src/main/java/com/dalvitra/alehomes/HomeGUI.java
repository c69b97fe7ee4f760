/*
 * Shows a player's homes as a chest menu and teleports whoever clicks an entry. openGUI builds one
 * item per home, with the home name as its display name and the owner's UUID stored under the
 * plugin's target_uuid key. onInventoryClick recognises those items by that key, not by the menu
 * title, and reads both values back to look the home up again through HomeManager.
 */
package com.dalvitra.alehomes;

import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class HomeGUI implements Listener {

    private final AleHomes plugin;

    public HomeGUI(AleHomes plugin) {
        this.plugin = plugin;
    }

    public static void openGUI(Player player, UUID targetUUID, String targetName, AleHomes plugin) {
        // Viewing one's own homes uses gui-title and anyone else's uses gui-others-title, with
        // %player% replaced by the given name.
        String titleKey = player.getUniqueId().equals(targetUUID) ? "messages.gui-title" : "messages.gui-others-title";
        String rawTitle = plugin.getConfig().getString(titleKey, "Homes");

        rawTitle = rawTitle.replace("%player%", targetName);

        String title = ChatColor.translateAlternateColorCodes('&', rawTitle);
        List<String> homes = plugin.getHomeManager().getHomesList(targetUUID);

        // Always adds a row beyond the full ones: 0 homes give 9 slots, 9 give 18 and 20 give 27.
        // The result is capped at 54, the largest chest size.
        int size = (homes.size() / 9 + 1) * 9;
        if (size < 9) size = 9;
        if (size > 54) size = 54;

        Inventory inv = Bukkit.createInventory(null, size, title);

        for (String homeName : homes) {
            Location loc = plugin.getHomeManager().getHome(targetUUID, homeName);
            if (loc == null) continue;

            String worldName = loc.getWorld().getName().toLowerCase();
            Material icon = Material.GRASS_BLOCK;

            // Chosen by world name: "world_nether" gets netherrack, "world_the_end" gets end stone
            // and anything else gets grass; nether is tested first.
            if (worldName.contains("nether")) {
                icon = Material.NETHERRACK;
            } else if (worldName.contains("end")) {
                icon = Material.END_STONE;
            }

            ItemStack item = new ItemStack(icon);
            ItemMeta meta = item.getItemMeta();

            meta.setDisplayName(ChatColor.GREEN + homeName);

            NamespacedKey uuidKey = new NamespacedKey(plugin, "target_uuid");
            meta.getPersistentDataContainer().set(uuidKey, PersistentDataType.STRING, targetUUID.toString());

            item.setItemMeta(meta);
            inv.addItem(item);
        }

        player.openInventory(inv);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (event.getCurrentItem() == null || event.getCurrentItem().getType() == Material.AIR) return;
        if (!event.getCurrentItem().hasItemMeta()) return;

        ItemMeta meta = event.getCurrentItem().getItemMeta();
        NamespacedKey uuidKey = new NamespacedKey(plugin, "target_uuid");

        if (!meta.getPersistentDataContainer().has(uuidKey, PersistentDataType.STRING)) return;

        // Cancelled only for tagged items, so a menu item cannot be taken, while clicks on
        // untagged items go through unchanged.
        event.setCancelled(true);

        Player player = (Player) event.getWhoClicked();
        String targetUUIDStr = meta.getPersistentDataContainer().get(uuidKey, PersistentDataType.STRING);
        // The green color prefix added in openGUI is stripped to recover the exact home name used
        // as the lookup key.
        String homeName = ChatColor.stripColor(meta.getDisplayName());

        player.closeInventory();

        UUID targetUUID = UUID.fromString(targetUUIDStr);
        Location loc = plugin.getHomeManager().getHome(targetUUID, homeName);

        // If the home was deleted after the menu opened, the menu still closes but no message is
        // sent.
        if (loc != null) {
            player.teleport(loc);
            String msg = plugin.getConfig().getString("messages.home-teleport", "&aTeletransportado a '%home%'.");
            String prefix = plugin.getConfig().getString("messages.prefix", "&c&lAleHomes &8» &r");
            msg = msg.replace("%prefix%", prefix).replace("%home%", homeName);
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
        }
    }
}
