/*
 * Runs the plugin end to end on a test server. Each test boots a fresh server over a temporary
 * folder, joins Steve, feeds lines through server.run and checks the last message, a player's
 * position or the open menu. A line beginning with "/" runs as the console. Other lines start with
 * a player's name, and perm and tp lines grant a permission or move a player. The folder lasts the
 * whole test, so a second boot reads what the first one wrote.
 */
package com.dalvitra.alehomes;

import static org.junit.Assert.*;

import java.nio.file.*;
import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

// Each job, through the stand-in server.
public class AleHomesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Bukkit server;
    private Player steve;
    private Path config;

    @Before
    public void boot() throws Exception {
        server = new Bukkit(folder.getRoot());
        steve = server.join("Steve");
        config = folder.getRoot().toPath().resolve("plugins/AleHomes/config.yml");
    }

    // Runs console lines; the last text sent to the last line's sender must end so.
    private void expect(String ending, String... lines) throws Exception {
        for (String line : lines) server.run(line);
        String last = lines[lines.length - 1];
        // A line starting with "/" came from the console; otherwise its first word names the
        // player whose messages are checked.
        var sent = (last.startsWith("/") ? server.getConsoleSender() : server.getPlayer(last.split(" ")[0])).getMessages();
        assertTrue(sent.toString(), sent.get(sent.size() - 1).endsWith(ending));
    }

    private void click(ItemStack item, boolean cancelled, String world) throws Exception {
        InventoryClickEvent event = new InventoryClickEvent(steve, item);
        server.getPluginManager().callEvent(event);
        assertEquals(cancelled, event.isCancelled());
        assertEquals(world, steve.getLocation().getWorld().getName());
        assertNull(steve.getOpenInventory());
    }

    @Test
    public void start() throws Exception {
        assertTrue(Files.exists(config));
        expect("§c§lAleHomes §8» §r§cSolo para jugadores.", "/sethome a");
    }

    @Test
    public void setHome() throws Exception {
        expect("'a' guardado.", "Steve /sethome a");
        expect("Ya tienes ese hogar.", "Steve /sethome a");
        // With a already set, b and c reach the default max-homes of 3, so d is refused.
        expect("Límite de 3 hogares.", "Steve /sethome b", "Steve /sethome c", "Steve /sethome d");
        // alehomes.nolimit lifts the limit, so the same d is then saved.
        expect("'d' guardado.", "perm Steve alehomes.nolimit", "Steve /sethome d");
        expect("/sethome <nombre>", "Steve /sethome");
    }

    @Test
    public void home() throws Exception {
        expect("Teletransportado a 'a'.", "Steve /sethome a", "Steve /home a");
        expect("No existe el hogar 'b'.", "Steve /home b");
    }

    @Test
    public void menu() throws Exception {
        expect("'c' guardado.", "Steve /sethome a", "tp Steve world_nether 0 0 0", "Steve /sethome b",
                "tp Steve world_the_end 0 0 0", "Steve /sethome c");
        server.run("Steve /home");
        // The menu lists homes in the order they were set, and each icon matches its home's world.
        assertEquals("Inventory[getSize=9, getTitle=§8Tus hogares, items=[GRASS_BLOCK §aa, NETHERRACK §ab, END_STONE §ac]]",
                steve.getOpenInventory().toString());
    }

    @Test
    public void menuClick() throws Exception {
        expect("'a' guardado.", "Steve /sethome a", "tp Steve world_nether 1 2 3", "Steve /home");
        ItemStack icon = steve.getOpenInventory().items().get(0);
        // Steve is in the nether, so landing in world shows the icon took him to a.
        click(icon, true, "world");
        // A plain grass block with no meta is left uncancelled and moves nobody.
        click(new ItemStack(Material.GRASS_BLOCK), false, "world");
        // The deletion notice must stay last, so /home with no homes adds no message.
        expect("'a' borrado.", "Steve /delhome a", "Steve /home");
        click(icon, true, "world");
    }

    @Test
    public void otherPlayersHomes() throws Exception {
        Player alex = server.join("Alex");
        // A home name may hold a colon: only the text before the first colon names the owner.
        expect("No tienes permiso.", "Steve /sethome b:2", "Alex /home Steve:b:2");
        // The owner's name matches regardless of case, and Alex lands on Steve's saved spot.
        expect("a 'b:2'.", "perm Alex alehomes.homes.others", "tp Alex world_nether 1 2 3", "Alex /home steve:b:2");
        assertEquals(steve.getLocation(), alex.getLocation());
        expect("'Nadie' no existe o no tiene hogares.", "Alex /home Nadie:a");
        expect("'Alex' no existe o no tiene hogares.", "Alex /home Alex:a");
        // An empty home name after the owner opens that owner's menu.
        server.run("Alex /home Steve:");
        assertEquals("§8Hogares de Steve", alex.getOpenInventory().getTitle());
    }

    @Test
    public void delHome() throws Exception {
        expect("'a' borrado.", "Steve /sethome a", "Steve /delhome a");
        expect("No existe el hogar 'a'.", "Steve /delhome a");
        expect("/delhome <nombre>", "Steve /delhome");
    }

    @Test
    public void reload() throws Exception {
        Files.writeString(config, Files.readString(config).replace("max-homes: 3", "max-homes: 0"));
        expect("No tienes permiso.", "Steve /alehomes reload");
        expect("Configuración recargada.", "/alehomes reload");
        expect("Límite de 0 hogares.", "Steve /sethome a");
        expect("/alehomes reload", "/alehomes list");
    }

    @Test
    public void homesOutliveRestart() throws Exception {
        server.run("Steve /sethome a");
        // A new server and plugin over the same folder must read the home back from homes.yml;
        // Steve's offline UUID is the same after the restart.
        server.stop();
        boot();
        expect("a 'a'.", "Steve /home a");
    }
}
