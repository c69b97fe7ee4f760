// Stand-in for Bukkit and its server, run from its console.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {
    static Bukkit server;
    Map<String, Player> players = new HashMap<>();
    Map<String, Command> commands = new HashMap<>();
    Map<String, Map<String, Object>> permissions;
    List<Listener> listeners = new ArrayList<>();
    CommandSender console = new CommandSender("CONSOLE");
    JavaPlugin plugin;

    public Bukkit(File folder) throws ReflectiveOperationException {
        server = this;
        Map<String, Object> yml = new org.yaml.snakeyaml.Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        ((Map<String, Map<String, String>>) yml.get("commands")).forEach((name, c) -> commands.put(name, new Command(name, c.get("usage"))));
        permissions = (Map<String, Map<String, Object>>) yml.get("permissions");
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
        plugin.init(new File(folder, "plugins/" + yml.get("name")));
        plugin.onEnable();
    }

    public static Bukkit getServer() { return server; }
    /**
     * Only the three default world names give a World here; Bukkit returns any loaded world by
     * that name, or null.
     */
    public static World getWorld(String name) { return name.matches("world(_nether|_the_end)?") ? new World(name) : null; }
    /**
     * Lists only players joined to this server object, unlike Bukkit, which also lists players who
     * played here before.
     */
    public static OfflinePlayer[] getOfflinePlayers() { return server.players.values().toArray(new OfflinePlayer[0]); }
    public static Inventory createInventory(Object holder, int size, String title) { return new Inventory(size, title, new ArrayList<>()); }
    public Bukkit getPluginManager() { return this; }
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
    public Command getPluginCommand(String name) { return commands.get(name); }
    public CommandSender getConsoleSender() { return console; }
    /**
     * Exact, case-sensitive lookup, unlike Bukkit's getPlayer, which ignores case and accepts a
     * name prefix.
     */
    public Player getPlayer(String name) { return players.get(name); }
    public void stop() { plugin.onDisable(); }

    public Player join(String name) {
        Player player = new Player(name);
        permissions.forEach((permission, p) -> { if (Boolean.TRUE.equals(p.get("default"))) player.addPermission(permission); });
        players.put(name, player);
        return player;
    }

    public void run(String line) throws ReflectiveOperationException {
        String[] word = line.split(" ");
        Player player = players.get(word[Math.min(1, word.length - 1)]);
        switch (word[0]) {
            case "join" -> join(word[1]);
            case "perm" -> player.addPermission(word[2]);
            case "tp" -> player.teleport(new Location(getWorld(word[2]), Double.parseDouble(word[3]),
                    Double.parseDouble(word[4]), Double.parseDouble(word[5]), 0, 0));
            case "click" -> callEvent(new InventoryClickEvent(player, player.getOpenInventory().items().get(Integer.parseInt(word[2]))));
            default -> {
                String[] command = line.substring(line.indexOf('/') + 1).split(" ");
                commands.get(command[0]).execute(line.startsWith("/") ? console : players.get(word[0]), command[0],
                        Arrays.copyOfRange(command, 1, command.length));
            }
        }
    }

    public void callEvent(Object event) throws ReflectiveOperationException {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        Bukkit server = new Bukkit(new File("."));
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop"); ) {
            try {
                server.run(line);
            } catch (Exception e) {
                System.out.println("Error: " + e);
            }
        }
        server.stop();
    }
}
