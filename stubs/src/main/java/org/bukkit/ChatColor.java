// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
    GREEN;

    public String toString() { return "\u00a7a"; }
    public static String stripColor(String text) { return text.replaceAll("\u00a7[0-9a-fk-or]", ""); }

    /**
     * Only lowercase codes are translated; Bukkit also accepts uppercase ones.
     */
    public static String translateAlternateColorCodes(char alternate, String text) {
        return text.replaceAll(alternate + "(?=[0-9a-fk-or])", "\u00a7");
    }
}
