// Stand-in for Bukkit's ItemMeta, which is its own PersistentDataContainer.
package org.bukkit.inventory.meta;

import org.bukkit.NamespacedKey;
import org.bukkit.persistence.PersistentDataType;

public class ItemMeta {
    String displayName;
    java.util.Map<NamespacedKey, Object> tags = new java.util.HashMap<>();

    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public ItemMeta getPersistentDataContainer() { return this; }
    public <T> void set(NamespacedKey key, PersistentDataType<T> type, T value) { tags.put(key, value); }
    /**
     * Ignores the type, unlike Bukkit, where a value of another type gives false.
     */
    public boolean has(NamespacedKey key, PersistentDataType<?> type) { return tags.containsKey(key); }
    public <T> T get(NamespacedKey key, PersistentDataType<T> type) { return type.type().cast(tags.get(key)); }
}
