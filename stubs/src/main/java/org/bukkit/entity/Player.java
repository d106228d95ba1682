// Stand-in for the Bukkit API's Player: an online player with a fixed set of permissions, who keeps
// and prints what reaches them.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final String name;

	private final Set<String> permissions;

	/**
	 * Every message this player received, oldest first.
	 */
	public final List<String> received = new ArrayList<String>();

	private String playerListName, playerListHeader, playerListFooter;

	public Player(String name, String... permissions) {
		this.name = name;
		this.permissions = new HashSet<String>(Arrays.asList(permissions));
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean hasPermission(String permission) {
		// Only the permissions given to the constructor count here, whereas Bukkit also applies
		// permission defaults and op status.
		return permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		received.add(message);
		System.out.println("[" + name + "] " + message);
	}

	public void setPlayerListName(String name) {
		playerListName = name;
		System.out.println("[" + this.name + "] tab-list name: " + name);
	}

	public void setPlayerListHeader(String header) {
		playerListHeader = header;
		System.out.println("[" + name + "] tab-list header: " + header);
	}

	public void setPlayerListFooter(String footer) {
		playerListFooter = footer;
		System.out.println("[" + name + "] tab-list footer: " + footer);
	}

	/**
	 * This is null until set here, whereas Bukkit gives the player's name.
	 */
	public String getPlayerListName() {
		return playerListName;
	}

	public String getPlayerListHeader() {
		return playerListHeader;
	}

	public String getPlayerListFooter() {
		return playerListFooter;
	}
}
