// Stand-in for Bukkit's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
    Player whoClicked;
    ItemStack currentItem;
    boolean cancelled;

    /**
     * Keeps only clicker and item, not Bukkit's view or slot.
     */
    public InventoryClickEvent(Player whoClicked, ItemStack currentItem) { this.whoClicked = whoClicked; this.currentItem = currentItem; }
    public Player getWhoClicked() { return whoClicked; }
    public ItemStack getCurrentItem() { return currentItem; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
