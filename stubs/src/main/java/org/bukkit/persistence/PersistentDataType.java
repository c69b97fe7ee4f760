// Stand-in for Bukkit's PersistentDataType.
package org.bukkit.persistence;

public record PersistentDataType<T>(Class<T> type) {
    /**
     * Only STRING is defined of Bukkit's many types.
     */
    public static final PersistentDataType<String> STRING = new PersistentDataType<>(String.class);
}
