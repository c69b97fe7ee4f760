// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material { AIR, GRASS_BLOCK, NETHERRACK, END_STONE }
