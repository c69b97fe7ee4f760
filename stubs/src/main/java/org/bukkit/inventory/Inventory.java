// Stand-in for Bukkit's Inventory.
package org.bukkit.inventory;

public record Inventory(int getSize, String getTitle, java.util.List<ItemStack> items) {
    public void addItem(ItemStack item) { items.add(item); }
}
