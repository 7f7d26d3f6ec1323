/*
 * Bukkit plugin entry point: enabling it binds the "chat" command to a CommandChat executor and
 * logs a console message, and disabling it logs another.
 */
package com.quateza;

import com.quateza.commands.CommandChat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class ClearChat extends JavaPlugin {

    /**
     * Colored tag prepended to every plugin message, console and player alike.
     */
    public static final String PREFIX = ChatColor.RESET + "" + ChatColor.AQUA + "[" + ChatColor.GREEN +
                                  "Clear" + ChatColor.LIGHT_PURPLE + "Chat" + ChatColor.AQUA + "]" +
                              ChatColor.RESET + " ";

    @Override
    public void onEnable() {
        this.getCommand("chat").setExecutor(new CommandChat());
        Bukkit.getConsoleSender().sendMessage(PREFIX + ChatColor.YELLOW + "Geladen!");
    }

    @Override
    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage(PREFIX + ChatColor.RED + "Entladen!");
    }
}
