// Stand-in for the Bukkit API's Bukkit class: the server's shared state, only what the plug-in calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	private static final PluginManager pluginManager = new PluginManager();

	private static final List<Player> onlinePlayers = new ArrayList<Player>();

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * The server adds and removes players here as they join and quit.
	 */
	public static Collection<Player> getOnlinePlayers() {
		return onlinePlayers;
	}

	public static int broadcastMessage(String message) {
		System.out.println("[Broadcast] " + message);
		for (Player p : onlinePlayers) {
			p.sendMessage(message);
		}
		return onlinePlayers.size();
	}
}
