// Stand-in for a Bukkit server, which no registry serves: loads every jar in plugins/ that holds a
// plugin.yml, then takes typed lines, one action each, until "stop" or the end of input:
//   /<command> <args>            a command run by the console, which holds every permission
//   join <player> [permission ...]
//   chat <player> <text>
//   quit <player>
//   <player> /<command> <args>   a command run by that player
//   tab <player|console> /<command> <args>   prints the command's completions
// What each player receives is printed by the player (org.bukkit.entity.Player).
package stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class ConsoleServer {

	public static final Player CONSOLE = new Player("CONSOLE") {
		@Override
		public boolean hasPermission(String permission) {
			return true;
		}
	};

	public static void main(String[] args) throws Exception {
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, ConsoleServer.class.getClassLoader());
			if (loader.findResource("plugin.yml") != null) {
				Bukkit.getPluginManager().loadPlugin(loader);
			}
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
			String[] words = line.split(" ", 3);
			try {
				if (line.startsWith("/")) {
					run(CONSOLE, line.substring(1));
				} else if (words[0].equals("join")) {
					join(words[1], words.length > 2 ? words[2].split(" ") : new String[0]);
				} else if (words[0].equals("chat")) {
					chat(player(words[1]), words[2]);
				} else if (words[0].equals("quit")) {
					quit(player(words[1]));
				} else if (words[0].equals("tab")) {
					CommandSender sender = words[1].equals("console") ? CONSOLE : player(words[1]);
					System.out.println("[" + sender.getName() + "] completions: " + complete(sender, words[2].substring(1)));
				} else if (words.length > 1 && words[1].startsWith("/")) {
					run(player(words[0]), line.substring(words[0].length() + 2));
				} else {
					System.out.println("Unknown line: " + line);
				}
			} catch (RuntimeException e) {
				System.out.println("Could not run: " + line + " (" + e + ")");
			}
		}
	}

	static Player player(String name) {
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (player.getName().equals(name)) {
				return player;
			}
		}
		throw new IllegalArgumentException(name + " is not online");
	}

	/**
	 * Runs a command line without its slash, split on spaces as the server does.
	 */
	public static void run(CommandSender sender, String line) {
		String[] words = line.split(" ");
		PluginCommand command = Bukkit.getPluginManager().getPluginCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	/**
	 * A trailing space gives an empty last argument, as in the game.
	 */
	public static List<String> complete(CommandSender sender, String line) {
		String[] words = line.split(" ", -1);
		PluginCommand command = Bukkit.getPluginManager().getPluginCommand(words[0]);
		return command == null ? new ArrayList<String>() : command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public static PlayerJoinEvent join(String name, String... permissions) {
		Player player = new Player(name, permissions);
		Bukkit.getOnlinePlayers().add(player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, name + " joined the game");
		Bukkit.getPluginManager().callEvent(event);
		Bukkit.broadcastMessage(event.getJoinMessage());
		return event;
	}

	/**
	 * Shows the server's own chat line unless a listener cancelled the event.
	 */
	public static PlayerChatEvent chat(Player player, String text) {
		PlayerChatEvent event = new PlayerChatEvent(player, text);
		Bukkit.getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			Bukkit.broadcastMessage("<" + player.getName() + "> " + text);
		}
		return event;
	}

	public static PlayerQuitEvent quit(Player player) {
		PlayerQuitEvent event = new PlayerQuitEvent(player, player.getName() + " left the game");
		Bukkit.getPluginManager().callEvent(event);
		Bukkit.getOnlinePlayers().remove(player);
		Bukkit.broadcastMessage(event.getQuitMessage());
		return event;
	}
}
