// Stand-in for the Bukkit API's ChatColor: each colour turns into its colour code.
package org.bukkit;

public enum ChatColor {
    AQUA('b'), BLUE('9'), DARK_AQUA('3'), DARK_RED('4'), GREEN('a'), LIGHT_PURPLE('d'), RED('c'), RESET('r'),
    YELLOW('e');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
