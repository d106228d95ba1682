/*
 * Replaces normal chat with a broadcast built from the sender's group. The original event is
 * cancelled, and a line of prefix, player name, suffix, colour code and message goes to every
 * player. It repeats the group scan from Ranks, then falls back to the DEFAULT group, writing that
 * group's missing keys to config.yml first. Nothing happens unless Chat.isEnabled is set.
 */
package net.rennorix.chat.events;

import java.io.File;

import net.rennorix.chat.Chat;
import net.rennorix.chat.config.Config;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;

public class EventChat implements Listener{
	
	@EventHandler //event chat
	public void onChat(PlayerChatEvent e) {
		boolean found = false;
		if (Chat.isEnabled) { //only proceed if the plugin is enabled
			// Cancelling stops the server from also sending its own copy of the line, so each
			// message appears once, through the broadcast below.
			e.setCancelled(true);
			
			int count = Config.config.getInt("groups.count");
			int i = 1;
			// The first matching group ends the search, and found records whether any group
			// matched.
			while(i < count) {
				System.out.println(Config.config.getString("groups.group." + Config.config.getString("groups.names." + i) + ".perms"));
				if (e.getPlayer().hasPermission(Config.config.getString("groups.group." + Config.config.getString("groups.names." + i) + ".perms"))) {
					
					String prefix = Config.config.getString("groups.group." + Config.config.getString("groups.names." + i) + ".prefix");
					String suffix = Config.config.getString("groups.group." + Config.config.getString("groups.names." + i) + ".suffix");
					String color = Config.config.getString("groups.group." + Config.config.getString("groups.names." + i) + ".color");
					// Example: prefix '&cAdmin ', suffix ': ' and colour '&f' for player Sam
					// saying hi give '§cAdmin Sam: §fhi'.
					prefix = prefix.replace('&', '§');
					color = color.replace('&', '§');
					suffix = suffix.replace('&', '§');
					Bukkit.broadcastMessage(prefix + e.getPlayer().getName() + suffix + color + e.getMessage());
					found = true;
					break;
				}
				i++;
			}
			if (!found) {
				// Defaults are restored key by key here as well as in Config, so a DEFAULT entry
				// removed from the loaded config is rebuilt before it is read. The save runs on
				// every unmatched message, and its errors are dropped.
				if (!Config.config.contains("groups.group.DEFAULT.prefix")) {
					Config.config.set("groups.group.DEFAULT.prefix", "Guest - ");
				}
				if (!Config.config.contains("groups.group.DEFAULT.suffix")) {
					Config.config.set("groups.group.DEFAULT.suffix", " : ");
				}
				if (!Config.config.contains("groups.group.DEFAULT.color")) {
					Config.config.set("groups.group.DEFAULT.color", "&f");
				}
				try {
					Config.config.save(new File("plugins/chatmgr/config.yml"));
				} catch (Exception ex) {}
				String prefix = Config.config.getString("groups.group.DEFAULT.prefix");
				String suffix = Config.config.getString("groups.group.DEFAULT.suffix");
				String color = Config.config.getString("groups.group.DEFAULT.color");
				prefix = prefix.replace('&', '§');
				color = color.replace('&', '§');
				suffix = suffix.replace('&', '§');
				Bukkit.broadcastMessage(prefix + e.getPlayer().getName() + suffix + color + e.getMessage());
			}
		}
	}
	
}
