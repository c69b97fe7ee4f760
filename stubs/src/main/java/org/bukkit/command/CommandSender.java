// Stand-in for Bukkit's CommandSender, here the console.
package org.bukkit.command;

import java.util.*;

public class CommandSender {
    String name;
    /**
     * Every message sent is kept here; Bukkit's CommandSender keeps none.
     */
    List<String> messages = new ArrayList<>();

    public CommandSender(String name) { this.name = name; }
    public String getName() { return name; }
    public List<String> getMessages() { return messages; }
    public boolean hasPermission(String permission) { return true; }

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message);
    }
}
