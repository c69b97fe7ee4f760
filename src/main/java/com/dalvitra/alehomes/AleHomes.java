/*
 * Bootstraps the home plugin. On enable it writes the default config if absent, builds the single
 * HomeManager, routes four commands to one Commands executor and registers the HomeGUI click
 * listener. On disable it asks the manager to save. Commands and the GUI reach the manager and
 * config through this class.
 */
package com.dalvitra.alehomes;

import org.bukkit.plugin.java.JavaPlugin;

public class AleHomes extends JavaPlugin {

    private static AleHomes instance;
    private HomeManager homeManager;

    @Override
    public void onEnable() {
        instance = this;

        saveDefaultConfig();

        homeManager = new HomeManager(this);

        Commands commands = new Commands(this);
        getCommand("home").setExecutor(commands);
        getCommand("sethome").setExecutor(commands);
        getCommand("delhome").setExecutor(commands);
        getCommand("alehomes").setExecutor(commands);

        getServer().getPluginManager().registerEvents(new HomeGUI(this), this);

        getLogger().info("AleHomes activado correctamente.");
    }

    @Override
    public void onDisable() {
        homeManager.saveData();
        getLogger().info("AleHomes desactivado.");
    }

    public static AleHomes getInstance() {
        return instance;
    }

    public HomeManager getHomeManager() {
        return homeManager;
    }

    public void reloadPlugin() {
        reloadConfig();
        homeManager.loadData();
    }
}
