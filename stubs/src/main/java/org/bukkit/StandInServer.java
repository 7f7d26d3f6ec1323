// Stand-in for a Minecraft server, not a real one: it loads one plug-in from its jar (or classes
// folder) and plugin.yml, runs the lines typed at its console, and prints each message that a
// player or the console receives behind the receiver's name.
package org.bukkit;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

    public final Map<String, OnlinePlayer> players = new LinkedHashMap<>();
    public final Sender console = new Sender("CONSOLE", null);
    private final JavaPlugin plugin;

    public StandInServer(String pluginPath) throws Exception {
        Bukkit.server = this;
        URLClassLoader loader = new URLClassLoader(new URL[] {Path.of(pluginPath).toUri().toURL()},
                getClass().getClassLoader());
        Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
        Map<String, Map<String, String>> commands = (Map) yml.get("commands");
        // Only the usage key of each plugin.yml command is read here. Aliases, permission and
        // description are ignored, so unlike Bukkit, commands here can be reached only by their
        // own name.
        commands.forEach((name, command) -> plugin.commands.put(name, new Command(command.get("usage"))));
        plugin.onEnable();
    }

    /**
     * Runs one console line: "join NAME [PERMISSION...]", "NAME /COMMAND [ARGS...]", "stop", or
     * else a command of the console. Returns false once stopped.
     */
    public boolean run(String line) {
        List<String> words = new ArrayList<>(List.of(line.trim().split("\\s+")));
        String first = words.remove(0);
        if(first.equals("stop")) {
            plugin.onDisable();
            return false;
        }
        if(first.equals("join")) {
            String name = words.remove(0);
            players.put(name, new OnlinePlayer(name, Set.copyOf(words)));
            return true;
        }
        Sender sender = console;
        if(players.containsKey(first) && !words.isEmpty() && words.get(0).startsWith("/")) {
            sender = players.get(first);
            first = words.remove(0);
        }
        String label = first.replaceFirst("^/", "");
        Command command = plugin.getCommand(label);
        if(command == null) {
            sender.sendMessage("Unknown command: " + label);
        } else if(!command.executor.onCommand(sender, command, label, words.toArray(new String[0]))) {
            sender.sendMessage(command.usage.replace("<command>", label));
        }
        return true;
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(args[0]);
        Scanner in = new Scanner(System.in);
        while(server.run(in.hasNextLine() ? in.nextLine() : "stop")) {
        }
    }

    public static class Sender implements CommandSender {

        private final String name;
        /** Null for the console, which holds every permission. */
        private final Set<String> permissions;
        public final List<String> received = new ArrayList<>();

        Sender(String name, Set<String> permissions) {
            this.name = name;
            this.permissions = permissions;
        }

        @Override
        public void sendMessage(String message) {
            received.add(message);
            System.out.println(name + ": " + message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return permissions == null || permissions.contains(permission);
        }

        @Override
        public String getName() {
            return name;
        }
    }

    public static class OnlinePlayer extends Sender implements Player {

        OnlinePlayer(String name, Set<String> permissions) {
            super(name, permissions);
        }
    }
}
