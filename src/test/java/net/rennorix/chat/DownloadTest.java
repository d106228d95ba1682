/*
 * Tests the plug-in's first start and its version check against a local FileServer. Before each
 * test the server is reset, CONFIG is written as default/config.yml under served/chatmgr, and that
 * folder's parent is served, so the served paths begin with /chatmgr. Each test writes the version
 * to serve and enables the plug-in one or more times.
 */
package net.rennorix.chat;

import static net.rennorix.chat.ChatServer.*;
import static org.junit.jupiter.api.Assertions.*;
import static stubs.ConsoleServer.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import net.rennorix.chat.config.Config;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import stubs.FileServer;

/**
 * The first start's config and the version check, with files.example and cloud.updates.example
 * served from a folder that each test fills.
 */
class DownloadTest {

	static final File SERVED = new File("served/chatmgr");

	FileServer server;

	@BeforeEach
	void start() throws Exception {
		reset();
		new File(SERVED, "default").mkdirs();
		Files.writeString(new File(SERVED, "default/config.yml").toPath(), CONFIG);
		server = new FileServer(SERVED.getParentFile());
	}

	@AfterEach
	void stop() {
		// The next test's FileServer binds ports 80 and 443 again, which would fail while this one
		// still holds them.
		server.stop();
	}

	static void serveVersion(String version) throws Exception {
		Files.writeString(new File(SERVED, ".version").toPath(), version + "\n");
	}

	/**
	 * Only the plug-in and its listeners are dropped, and the plug-in folder is kept, so the
	 * second enable is a later start.
	 */
	static void restart() throws Exception {
		Bukkit.getPluginManager().clearPlugins();
		enable();
	}

	@Test
	void firstStartLoadsTheServedConfigAndALaterStartKeepsTheEditedOne() throws Exception {
		enable();
		assertTrue(new File(DATA, "LAUNCHED_ONCE").exists());
		assertEquals("&4Admin - ", Config.getString("groups.group.ADMIN.prefix"));
		// The edit renames the admin prefix and drops DEFAULT's colour. After restart the edited
		// prefix is read, while the dropped colour is written back as '&f'.
		Files.writeString(CONFIG_FILE.toPath(), CONFIG.replace("Admin - ", "Boss - ").replace(", color: '&f'", ""));
		restart();
		assertEquals("&4Boss - ", Config.getString("groups.group.ADMIN.prefix"));
		assertEquals("&f", saved("groups.group.DEFAULT.color"));
	}

	@Test
	void versionCheckComparesTheServedVersionWithPluginYml() throws Exception {
		String version = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml")).getVersion();
		serveVersion(version);
		enable();
		assertFalse(Chat.isOutdated);
		// The served text ends in a newline, but the VERSION file holds the version without it.
		assertEquals(version, Files.readString(new File(DATA, "VERSION").toPath()));
		// Appending '.1' makes the served version differ from plugin.yml's, which marks the
		// plug-in as outdated.
		serveVersion(version + ".1");
		restart();
		assertTrue(Chat.isOutdated);
	}

	@Test
	void outdatedNoticeReachesOnlyPlayersWithThePermission() throws Exception {
		serveVersion("0.1");
		enable();
		Player alex = join("Alex", "chat.outdated").getPlayer();
		// The notice is sent during the join event, before the join broadcast, so it is Alex's
		// first message. Steve, without chat.outdated, gets only the broadcast.
		assertTrue(alex.received.get(0).startsWith(Chat.prefix + "Chat is outdated!"));
		assertEquals(List.of("Welcome §bSteve"), join("Steve").getPlayer().received);
	}
}
