/*
 * Handles the chat command for player senders. "clear" alone floods every online player's chat
 * with blank lines and sends each a notice, worded differently for the sender. "clear <name>" does
 * the same for one named player and confirms to the sender. Each form checks its own permission,
 * and most malformed calls lead to a help listing gated by a third permission. True is returned
 * only after a clear or a player-not-found report; every other path returns false.
 */
package com.quateza.commands;

import static com.quateza.ClearChat.PREFIX;

import com.quateza.ClearChat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandChat implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // The label is the name the sender typed, so any other label shows help and returns false.
        if(label.equalsIgnoreCase("chat")) {
            // Console and other non-player senders are refused before the arguments are read.
            if(sender instanceof Player) {
                if(args.length == 1) {
                    if(args[0].equalsIgnoreCase("clear")) {
                        if(sender.hasPermission("chat.clear")) {
                            for(Player p : Bukkit.getOnlinePlayers()) {
                                // 150 blank lines push earlier messages up out of view.
                                for(int i = 0; i < 150; i++) {
                                    p.sendMessage("");
                                }
                                // Names are compared so the player who ran the command gets a
                                // personal confirmation instead of the general notice.
                                if(!p.getName().equals(sender.getName())) {
                                    p.sendMessage(PREFIX + ChatColor.RED + "Der Chat wurde geleert!");
                                } else {
                                    p.sendMessage(PREFIX + ChatColor.LIGHT_PURPLE + "Du " + ChatColor.RED + "hast den Chat geleert!");
                                }
                            }
                            return true;
                        } else {
                            sender.sendMessage(PREFIX + ChatColor.DARK_RED + "Keine Permission!");
                        }
                    } else {
                        // A single argument other than "clear" shows help, then falls through to
                        // return false.
                        help(sender);
                    }
                } else if(args.length == 2) {
                    // Two arguments whose first is not "clear" send no message and return false.
                    if(args[0].equalsIgnoreCase("clear")) {
                        if(sender.hasPermission("chat.clearplayer")) {
                            try {
                                // Bukkit.getPlayer returns null when no online player matches, so
                                // the first sendMessage below throws the NullPointerException
                                // handled in the catch.
                                Player p = Bukkit.getPlayer(args[1]);

                                for(int i = 0; i < 150; i++) {
                                    p.sendMessage("");
                                }

                                p.sendMessage(PREFIX + ChatColor.RED + "Dein Chat wurde geleert!");
                                sender.sendMessage(PREFIX + ChatColor.GREEN + "Du hast den Chat von " +
                                                    ChatColor.LIGHT_PURPLE + p.getName() + ChatColor.GREEN +
                                                    " geleert!");

                                return true;
                            } catch(NullPointerException e) {
                                sender.sendMessage(PREFIX + ChatColor.RED + "Spieler " +
                                                    ChatColor.LIGHT_PURPLE + args[1] +
                                                    ChatColor.RED + " nicht gefunden!");

                                // A missing player still counts as handled, so true is returned
                                // after the not-found message.
                                return true;
                            }
                        } else {
                            sender.sendMessage(PREFIX + ChatColor.DARK_RED + "Keine Permission!");
                        }
                    }
                } else {
                    help(sender);
                }
            } else {
                sender.sendMessage(ClearChat.PREFIX + ChatColor.RED + "Du must ein Spieler sein!");
            }
        } else {
            help(sender);
        }

        // Reached after permission denials, help output and non-player refusals.
        return false;
    }

    private void help(CommandSender sender) {
        // Help output needs its own permission, separate from both clear permissions.
        if(sender.hasPermission("chat.help")) {
            sender.sendMessage(ChatColor.DARK_AQUA + "=====" + ClearChat.PREFIX + ChatColor.DARK_AQUA + "=====");
            sender.sendMessage(ChatColor.DARK_AQUA + "||" + ClearChat.PREFIX + ChatColor.LIGHT_PURPLE +
                                                        "/chat clear: " + ChatColor.BLUE +
                                                        "L\u00f6cht den Chat jedes Spielers!" + ChatColor.DARK_AQUA +
                                                        "||");
            sender.sendMessage(ChatColor.DARK_AQUA + "||" + ClearChat.PREFIX + ChatColor.LIGHT_PURPLE +
                                                        "/chat clear <NAME>: " + ChatColor.BLUE +
                                                        "L\u00f6cht den Chat des Spielers <NAME>!" + ChatColor.DARK_AQUA +
                                                        "||");
            sender.sendMessage(ChatColor.DARK_AQUA + "=====" + ClearChat.PREFIX + ChatColor.DARK_AQUA + "=====");
        } else {
            sender.sendMessage(ClearChat.PREFIX + ChatColor.DARK_RED + "Keine Permission!");
        }
    }
}
