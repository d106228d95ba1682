package net.rennorix.chat;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Does the server's part for the tests, in the working folder that surefire gives them.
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

	static final Player CONSOLE = new Player("CONSOLE") {
		@Override
		public boolean hasPermission(String permission) {
			return true;
		}
	};

	static JavaPlugin plugin;

	/**
	 * A stopped server: no plug-in, no player, and no folder of the plug-in's.
	 */
	static void reset() throws IOException {
		Bukkit.getPluginManager().clearPlugins();
		Bukkit.getOnlinePlayers().clear();
		CONSOLE.received.clear();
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
		plugin = Bukkit.getPluginManager().loadPlugin(ChatServer.class.getClassLoader());
	}

	static void run(CommandSender sender, String line) {
		String[] words = line.split(" ");
		plugin.getCommand(words[0]).execute(sender, words[0], List.of(words).subList(1, words.length).toArray(new String[0]));
	}

	static List<String> complete(String line) {
		String[] words = line.split(" ", -1);
		return plugin.getCommand("chat").tabComplete(CONSOLE, "chat", words);
	}

	static PlayerJoinEvent join(String name, String... permissions) {
		Player player = new Player(name, permissions);
		Bukkit.getOnlinePlayers().add(player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, name + " joined the game");
		Bukkit.getPluginManager().callEvent(event);
		return event;
	}

	static PlayerChatEvent chat(Player player, String text) {
		PlayerChatEvent event = new PlayerChatEvent(player, text);
		Bukkit.getPluginManager().callEvent(event);
		return event;
	}

	static PlayerQuitEvent quit(Player player) {
		PlayerQuitEvent event = new PlayerQuitEvent(player, player.getName() + " left the game");
		Bukkit.getPluginManager().callEvent(event);
		Bukkit.getOnlinePlayers().remove(player);
		return event;
	}

	static String last(Player player) {
		return player.received.get(player.received.size() - 1);
	}

	static Object saved(String path) {
		return YamlConfiguration.loadConfiguration(CONFIG_FILE).get(path);
	}
}
