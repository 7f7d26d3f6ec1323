// Stand-in for the Bukkit API's Bukkit: hands on to the stand-in server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class Bukkit {

    static StandInServer server;

    public static CommandSender getConsoleSender() {
        return server.console;
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return server.players.values();
    }

    /**
     * The online player with this name, ignoring case, else one whose name starts with it, else null.
     */
    public static Player getPlayer(String name) {
        Player prefixed = null;
        for(Player p : getOnlinePlayers()) {
            if(p.getName().equalsIgnoreCase(name)) {
                return p;
            }
            if(prefixed == null && p.getName().toLowerCase().startsWith(name.toLowerCase())) {
                prefixed = p;
            }
        }
        return prefixed;
    }
}
