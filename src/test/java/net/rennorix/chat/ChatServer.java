package net.rennorix.chat;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import stubs.ConsoleServer;

/**
 * Starts and stops the server for the tests, in the working folder that surefire gives them. The
 * players' actions go through the console server stand-in.
 */
class ChatServer {

	static final File DATA = new File("plugins/chatmgr");

	static final File CONFIG_FILE = new File(DATA, "config.yml");

	static final String CONFIG = """
			messages:
			  noPermissions: '&cKeine Rechte!'
			groups:
			  count: 3
			  names:
			    1: ADMIN
			    2: VIP
			  group:
			    ADMIN: {prefix: '&4Admin - ', suffix: ' : ', color: '&c', perms: rank.admin}
			    VIP: {prefix: '&6VIP - ', suffix: ' > ', color: '&e', perms: rank.vip}
			    DEFAULT: {prefix: 'Guest - ', suffix: ' : ', color: '&f'}
			modules:
			  customJoinAndLeave: {enabled: true, join: 'Welcome &b%player%', leave: 'Bye &b%player%'}
			  tab: {enabled: true, header: '&7Top%n%Line', footer: 'Foot'}
			""";

	/**
	 * A stopped server: no plug-in, no player, and no folder of the plug-in's.
	 */
	static void reset() throws IOException {
		Bukkit.getPluginManager().clearPlugins();
		Bukkit.getOnlinePlayers().clear();
		ConsoleServer.CONSOLE.received.clear();
		Chat.isEnabled = true;
		Chat.isOutdated = false;
		if (DATA.exists()) {
			try (Stream<Path> files = Files.walk(DATA.toPath())) {
				files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
		DATA.getParentFile().mkdirs();
	}

	/**
	 * A later start: the config as given, and the marker that the first start made.
	 */
	static void seed(String config) throws IOException {
		DATA.mkdirs();
		Files.writeString(CONFIG_FILE.toPath(), config);
		new File(DATA, "LAUNCHED_ONCE").createNewFile();
	}

	static void enable() throws Exception {
		Bukkit.getPluginManager().loadPlugin(ChatServer.class.getClassLoader());
	}

	static String last(Player player) {
		return player.received.get(player.received.size() - 1);
	}

	static Object saved(String path) {
		return YamlConfiguration.loadConfiguration(CONFIG_FILE).get(path);
	}
}
