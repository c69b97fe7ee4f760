/*
 * Handles /alehomes, /sethome, /home and /delhome in one executor, branching on the command's
 * registered name rather than the typed label, so aliases reach the same branch. Messages come
 * from the config's messages section through getMsg, with placeholders filled in afterwards. Home
 * data is read and changed only through the plugin's HomeManager. Only the reload subcommand works
 * from the console; every other command needs a player holding alehomes.use.
 */
package com.dalvitra.alehomes;

import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {

    private final AleHomes plugin;

    public Commands(AleHomes plugin) {
        this.plugin = plugin;
    }

    /**
     * Looks up messages.<key>, substitutes %prefix% and converts & color codes. Callers replace
     * %home%, %player% or %limit% on the returned text, so & sequences inside a home or player
     * name stay literal.
     */
    private String getMsg(String key) {
        String prefix = plugin.getConfig().getString("messages.prefix", "&c&lAleHomes &8» &r");
        String msg = plugin.getConfig().getString("messages." + key, "Mensaje no encontrado.");

        msg = msg.replace("%prefix%", prefix);
        return ChatColor.translateAlternateColorCodes('&', msg);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Checked before the player test so the console can reload. Anything other than reload
        // returns false, which lets Bukkit show the command's usage.
        if (command.getName().equalsIgnoreCase("alehomes")) {
            if (args.length > 0 && args[0].equalsIgnoreCase("reload")) {
                if (sender.hasPermission("alehomes.admin")) {
                    plugin.reloadPlugin();
                    sender.sendMessage(getMsg("reloaded"));
                } else {
                    sender.sendMessage(getMsg("no-permission"));
                }
                return true;
            }
            return false;
        }

        if (!(sender instanceof Player)) {
            sender.sendMessage(getMsg("only-players"));
            return true;
        }

        Player player = (Player) sender;

        if (!player.hasPermission("alehomes.use")) {
            player.sendMessage(getMsg("no-permission"));
            return true;
        }

        HomeManager manager = plugin.getHomeManager();

        if (command.getName().equalsIgnoreCase("sethome")) {
            if (args.length == 0) {
                player.sendMessage(getMsg("specify-name"));
                return true;
            }

            String homeName = args[0];

            // The duplicate check comes before the limit check, so reusing a name reports
            // home-exists even when the player is at the limit.
            if (manager.hasHome(player.getUniqueId(), homeName)) {
                player.sendMessage(getMsg("home-exists"));
                return true;
            }

            if (!player.hasPermission("alehomes.nolimit")) {
                int limit = plugin.getConfig().getInt("max-homes", 3);
                // With the default limit of 3, a player holding 3 homes is refused a fourth;
                // alehomes.nolimit skips this check.
                if (manager.getHomesCount(player.getUniqueId()) >= limit) {
                    player.sendMessage(getMsg("home-limit-reached").replace("%limit%", String.valueOf(limit)));
                    return true;
                }
            }

            manager.setHome(player.getUniqueId(), homeName, player.getLocation());
            player.sendMessage(getMsg("home-set").replace("%home%", homeName));
            return true;
        }

        if (command.getName().equalsIgnoreCase("home")) {
            if (args.length == 0) {
                HomeGUI.openGUI(player, player.getUniqueId(), player.getName(), plugin);
                return true;
            }

            String arg = args[0];

            if (arg.contains(":")) {
                if (!player.hasPermission("alehomes.homes.others")) {
                    player.sendMessage(getMsg("no-permission"));
                    return true;
                }

                // Limit 2 keeps everything after the first colon: "Steve:base" gives Steve and
                // base, "Steve:a:b" gives home "a:b", and "Steve:" gives an empty home name, which
                // opens Steve's GUI below.
                String[] parts = arg.split(":", 2);
                String targetName = parts[0];
                String homeName = parts.length > 1 ? parts[1] : "";

                UUID targetUUID = manager.getUUIDFromName(targetName);
                // A known player with zero homes is reported with the same player-not-found
                // message as an unknown name.
                if (targetUUID == null || manager.getHomesCount(targetUUID) == 0) {
                    player.sendMessage(getMsg("player-not-found").replace("%player%", targetName));
                    return true;
                }

                if (homeName.isEmpty()) {
                    HomeGUI.openGUI(player, targetUUID, targetName, plugin);
                    return true;
                }

                Location loc = manager.getHome(targetUUID, homeName);
                if (loc == null) {
                    player.sendMessage(getMsg("home-not-found").replace("%home%", homeName));
                    return true;
                }

                player.teleport(loc);
                player.sendMessage(getMsg("home-teleport").replace("%home%", homeName));
                return true;
            } else {
                String homeName = arg;
                Location loc = manager.getHome(player.getUniqueId(), homeName);

                if (loc == null) {
                    player.sendMessage(getMsg("home-not-found").replace("%home%", homeName));
                    return true;
                }

                player.teleport(loc);
                player.sendMessage(getMsg("home-teleport").replace("%home%", homeName));
                return true;
            }
        }

        if (command.getName().equalsIgnoreCase("delhome")) {
            if (args.length == 0) {
                // Reuses the sethome prompt; the rewrite only has an effect if that configured
                // message contains the literal text /sethome.
                player.sendMessage(getMsg("specify-name").replace("/sethome", "/delhome"));
                return true;
            }

            String homeName = args[0];
            if (manager.deleteHome(player.getUniqueId(), homeName)) {
                player.sendMessage(getMsg("home-deleted").replace("%home%", homeName));
            } else {
                player.sendMessage(getMsg("home-not-found").replace("%home%", homeName));
            }
            return true;
        }

        return false;
    }
}
