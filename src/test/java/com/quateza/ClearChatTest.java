/*
 * Tests the ClearChat plug-in inside StandInServer, which loads the compiled classes and
 * plugin.yml from target/classes and runs onEnable while the test instance is built. Each test
 * joins players with the permissions listed after their names, types commands as a player ("NAME
 * /chat ...") or as the console, then checks the messages stored in each receiver's received list.
 * JUnit builds a new instance for every test method by default, so each test starts with a fresh
 * server and empty lists.
 */
package com.quateza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;

import org.bukkit.StandInServer;
import org.junit.jupiter.api.Test;

class ClearChatTest {

    private final StandInServer server;

    ClearChatTest() throws Exception {
        server = new StandInServer("target/classes");
    }

    private List<String> received(String name) {
        return server.players.get(name).received;
    }

    private static String last(List<String> messages) {
        return messages.get(messages.size() - 1);
    }

    @Test
    void enableAndDisablePrintOnTheConsole() {
        // onEnable has already run in the constructor, so the enable message is the console's
        // latest line, and "stop" calls onDisable.
        assertTrue(last(server.console.received).endsWith("Geladen!"));
        server.run("stop");
        assertTrue(last(server.console.received).endsWith("Entladen!"));
    }

    @Test
    void clearClearsEveryChatWithoutUsage() {
        server.run("join Anna chat.clear");
        server.run("join Ben");
        server.run("Anna /chat clear");
        for(String name : List.of("Anna", "Ben")) {
            // 151 is 150 empty lines followed by one notice, for the sender and the other player
            // alike.
            assertEquals(151, received(name).size());
            assertEquals(150, Collections.frequency(received(name), ""));
        }
        assertTrue(last(received("Anna")).endsWith("hast den Chat geleert!"));
        assertTrue(last(received("Ben")).endsWith("Der Chat wurde geleert!"));
    }

    @Test
    void clearNameClearsThatPlayerFoundByPrefix() {
        server.run("join Anna chat.clearplayer");
        server.run("join Bernd");
        // "be" finds Bernd because the stub's Bukkit.getPlayer falls back to a case-ignoring
        // prefix match.
        server.run("Anna /chat clear be");
        assertEquals(151, received("Bernd").size());
        assertTrue(last(received("Bernd")).endsWith("Dein Chat wurde geleert!"));
        // Anna gets only the confirmation, and her own chat is not cleared.
        assertEquals(List.of(ClearChat.PREFIX + "\u00a7aDu hast den Chat von \u00a7dBernd\u00a7a geleert!"),
                received("Anna"));
    }

    @Test
    void chatAloneShowsHelpThenUsage() {
        server.run("join Anna chat.help");
        server.run("Anna /chat");
        // The first four lines are the help text from the command. The fifth is the plugin.yml
        // usage with "<command>" replaced by "chat", which StandInServer sends when onCommand
        // returns false.
        assertEquals(5, received("Anna").size());
        assertTrue(received("Anna").get(1).contains("/chat clear: "));
        assertEquals("/chat clear [<NAME>]", last(received("Anna")));
    }

    @Test
    void withoutPermissionEachJobIsRefused() {
        server.run("join Anna");
        server.run("join Ben");
        for(String command : List.of("Anna /chat clear", "Anna /chat clear Ben", "Anna /chat")) {
            // Clearing first makes get(0) the reply to this command alone.
            received("Anna").clear();
            server.run(command);
            assertTrue(received("Anna").get(0).endsWith("Keine Permission!"), command);
        }
        // Ben received nothing, so none of the refused commands cleared his chat.
        assertEquals(List.of(), received("Ben"));
    }

    @Test
    void unknownNameIsNotFound() {
        server.run("join Anna chat.clearplayer");
        server.run("Anna /chat clear Zoe");
        assertEquals(List.of(ClearChat.PREFIX + "\u00a7cSpieler \u00a7dZoe\u00a7c nicht gefunden!"), received("Anna"));
    }

    @Test
    void consoleIsNoPlayer() {
        server.run("join Anna");
        // Without a leading joined player name and "/", the line runs as the console.
        server.run("chat clear");
        // Index 0 is still the enable message, so the refusal is at index 1.
        assertTrue(server.console.received.get(1).endsWith("Du must ein Spieler sein!"));
        assertEquals(List.of(), received("Anna"));
    }
}
