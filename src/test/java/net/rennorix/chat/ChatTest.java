/*
 * Checks the chat plug-in end to end. Before each test the server is stopped, config.yml and the
 * launched-once marker are written as for a later start, and the plug-in is enabled from
 * plugin.yml. ConsoleServer's join, chat, quit, run and complete then drive it as the server
 * would. The assertions read what players or the console received, the events returned, and the
 * values written back to config.yml, which saved reads.
 */
package net.rennorix.chat;

import static net.rennorix.chat.ChatServer.*;
import static org.junit.jupiter.api.Assertions.*;
import static stubs.ConsoleServer.*;

import java.nio.file.Files;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Chat, commands, join, quit and tab list, with the plug-in enabled from its plugin.yml on a
 * seeded config.yml.
 */
class ChatTest {

	/**
	 * The order matters: reset deletes the plug-in folder, so seeding must follow it, and enable
	 * must come last because it runs onEnable on what was written.
	 */
	@BeforeEach
	void start() throws Exception {
		reset();
		seed(CONFIG);
		enable();
	}

	@Test
	void chatIsFormattedByTheFirstGroupHeldElseByDefault() {
		// Alex holds both rank.vip and rank.admin, and ADMIN's format wins. Steve holds neither,
		// so DEFAULT applies: the prefix 'Guest - ', the name, the suffix ' : ', the colour '&f',
		// then the text, with each & shown as §.
		Player admin = join("Alex", "rank.vip", "rank.admin").getPlayer();
		Player steve = join("Steve").getPlayer();
		// Cancelling the event suppresses the server's own '<Alex> hi' line, so last(steve) holds
		// the plug-in's formatted line.
		assertTrue(chat(admin, "hi").isCancelled());
		assertEquals("§4Admin - Alex : §chi", last(steve));
		chat(steve, "hello");
		assertEquals("Guest - Steve : §fhello", last(admin));
	}

	@Test
	void statusDisableShowsTheServersOwnLineUntilEnabled() {
		Player steve = join("Steve").getPlayer();
		run(CONSOLE, "chat status disable");
		assertEquals(Chat.prefix + "Chat was successfully disabled. (Only untill you restart/reload the server)", last(CONSOLE));
		// While chat is disabled the event stays uncancelled, and ConsoleServer.chat broadcasts
		// the plain '<name> text' line.
		assertFalse(chat(steve, "hi").isCancelled());
		assertEquals("<Steve> hi", last(steve));
		run(CONSOLE, "chat status enable");
		assertTrue(chat(steve, "hi").isCancelled());
		assertEquals("Guest - Steve : §fhi", last(steve));
	}

	@Test
	void chatCommandShowsHelpAndNeedsPermission() {
		run(CONSOLE, "chat");
		run(CONSOLE, "chat help");
		run(CONSOLE, "chat foo");
		assertEquals(30, CONSOLE.received.size());
		assertEquals("---------Chat---------", CONSOLE.received.get(20));
		// Steve is created directly rather than joined, so he is not online and gets no
		// broadcasts; his list holds only the refusal. That refusal is a fixed text, not the
		// config's messages.noPermissions, which creload uses.
		Player steve = new Player("Steve");
		run(steve, "chat help");
		assertEquals(List.of("No Permission!"), steve.received);
	}

	@Test
	void groupCreateStoresANewGroupAndRefusesAnExistingOne() {
		run(CONSOLE, "chat group MOD create");
		// CONFIG has count 3 and names 1 and 2. Creating MOD stores the name under key 3, the old
		// count, and then raises count to 4.
		assertEquals(4, saved("groups.count"));
		assertEquals("MOD", saved("groups.names.3"));
		assertEquals("rank.new.group", saved("groups.group.MOD.perms"));
		// Mia holds the permission a new group is given, so her line uses MOD's stored defaults:
		// the prefix 'PLAYER', the suffix ' : ' and the colour &4.
		Player mia = join("Mia", "rank.new.group").getPlayer();
		chat(mia, "x");
		assertEquals("PLAYERMia : §4x", last(mia));
		run(CONSOLE, "chat group MOD create");
		assertEquals(Chat.prefix + "This group does already exists!", last(CONSOLE));
		assertEquals(4, saved("groups.count"));
	}

	@Test
	void groupSetStoresTheQuotedTextAndRefusesAnUnknownGroup() {
		// run splits on spaces, so the arguments after set are '"&6Very', 'Important' and '"'. The
		// saved prefix is still '&6Very Important ', with its inner and trailing spaces kept.
		run(CONSOLE, "chat group VIP prefix set \"&6Very Important \"");
		assertEquals("&6Very Important ", saved("groups.group.VIP.prefix"));
		run(CONSOLE, "chat group NOPE prefix set \"x\"");
		assertEquals(Chat.prefix + "This group does not exists.", last(CONSOLE));
		assertNull(saved("groups.group.NOPE"));
	}

	@Test
	void moduleSwitchesAreSavedAndUnknownModulesRefused() {
		run(CONSOLE, "chat module customJoinAndLeave disable");
		run(CONSOLE, "chat module tab disable");
		assertEquals(false, saved("modules.customJoinAndLeave.enabled"));
		// With customJoinAndLeave off, the server's own join message stays. With tab off, no list
		// name is set, so it stays null.
		PlayerJoinEvent event = join("Steve");
		assertEquals("Steve joined the game", event.getJoinMessage());
		assertNull(event.getPlayer().getPlayerListName());
		run(CONSOLE, "chat module tab enable");
		assertEquals(true, saved("modules.tab.enabled"));
		run(CONSOLE, "chat module colors enable");
		assertEquals(Chat.prefix + "This module does not exists!", last(CONSOLE));
	}

	@Test
	void tabHeaderAndFooterAreStoredAndShownOnJoin() {
		run(CONSOLE, "chat module tab header \"&aWelcome%n%to us\"");
		run(CONSOLE, "chat module tab footer \"Bye\"");
		assertEquals("&aWelcome%n%to us", saved("modules.tab.header"));
		Player steve = join("Steve").getPlayer();
		// The saved value keeps '%n%' and '&a'. Only the shown header turns them into a line break
		// and '§a'.
		assertEquals("§aWelcome\nto us", steve.getPlayerListHeader());
		assertEquals("Bye", steve.getPlayerListFooter());
	}

	@Test
	void chatCommandCompletes() {
		// A trailing space gives an empty last argument, so 'chat ' lists all four subcommands and
		// 'chat s' lists only those starting with s.
		assertEquals(List.of("help", "group", "status", "module"), complete(CONSOLE, "chat "));
		assertEquals(List.of("status"), complete(CONSOLE, "chat s"));
		assertEquals(List.of("footer", "header", "enable", "disable"), complete(CONSOLE, "chat module tab "));
		assertEquals(List.of("set"), complete(CONSOLE, "chat group VIP prefix "));
	}

	@Test
	void creloadReadsTheFileAgainAndNeedsPermission() throws Exception {
		Player steve = join("Steve").getPlayer();
		// The file is changed on disk before creload, so 'Guest - ' stays in use until the reload
		// succeeds.
		Files.writeString(CONFIG_FILE.toPath(), CONFIG.replace("Guest - ", "Gast - "));
		run(steve, "creload");
		// Steve lacks the reload permission and gets messages.noPermissions exactly as written,
		// with '&' not turned into '§'.
		assertEquals("&cKeine Rechte!", last(steve));
		run(CONSOLE, "creload");
		assertEquals(Chat.prefix + "Die Config wurde erfolgreich neu geladen!", last(CONSOLE));
		chat(steve, "a");
		assertEquals("Gast - Steve : §fa", last(steve));
	}

	@Test
	void staffMessagesReachOnlyStaff() {
		Player mia = join("Mia", "chat.staff").getPlayer();
		Player steve = join("Steve").getPlayer();
		run(steve, "staff hello there");
		// Mia holds chat.staff and gets the staff line. The line ends with a space after the last
		// word.
		assertEquals("§6Staff §r>> §bSteve§r : §2hello there ", last(mia));
		// Steve lacks chat.staff, so his own staff message does not reach him, and his last
		// message is still the join broadcast.
		assertEquals("Welcome §bSteve", last(steve));
		run(steve, "staff");
		assertEquals(Chat.prefix + "Usage: /staff <message>", last(steve));
	}

	@Test
	void joinAndQuitMessagesComeFromTheModule() {
		PlayerJoinEvent event = join("Steve");
		// The module's '%player%' becomes the name and '&b' becomes '§b'.
		assertEquals("Welcome §bSteve", event.getJoinMessage());
		assertEquals("Bye §bSteve", quit(event.getPlayer()).getQuitMessage());
	}

	@Test
	void tabListShowsTheGroupPrefixAndTheHeaderLines() {
		Player alex = join("Alex", "rank.admin").getPlayer();
		assertEquals("§4Admin - Alex", alex.getPlayerListName());
		assertEquals("§7Top\nLine", alex.getPlayerListHeader());
		// Steve holds no rank, so the list shows DEFAULT's uncoloured prefix.
		assertEquals("Guest - Steve", join("Steve").getPlayer().getPlayerListName());
	}

	@Test
	void missingModuleSectionsAreWrittenWithDefaults() throws Exception {
		reset();
		// Cutting CONFIG before 'modules:' leaves no modules section at all.
		seed(CONFIG.substring(0, CONFIG.indexOf("modules:")));
		enable();
		PlayerJoinEvent event = join("Steve");
		// With the defaults written, the join message stays the server's own, while the tab header
		// and the quit message already take the defaults.
		assertEquals("Steve joined the game", event.getJoinMessage());
		assertEquals("Everyone welcome &b%player%", saved("modules.customJoinAndLeave.join"));
		assertEquals("§7§lSERVER NAME\n§4HEADER", event.getPlayer().getPlayerListHeader());
		assertEquals("§bSteve is not cool anymore!", quit(event.getPlayer()).getQuitMessage());
	}
}
