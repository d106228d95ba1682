/*
 * Handles player joins in three steps. It tells players holding chat.outdated that a newer release
 * exists, sets a custom join message, then sets the tab-list name, header and footer. Each module
 * lives under modules.* in config.yml, and a missing section is written with defaults and saved.
 * The tab defaults also take effect on that same join. The class extends Ranks to reach its
 * protected getRank and reload.
 */
package net.rennorix.chat.events;

import java.io.File;
import java.io.IOException;

import net.rennorix.chat.Chat;
import net.rennorix.chat.config.Config;
import net.rennorix.chat.config.Ranks;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class EventJoin extends Ranks implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		if (Chat.isOutdated && e.getPlayer().hasPermission("chat.outdated")) {
			e.getPlayer().sendMessage(Chat.prefix
					+ "Chat is outdated! Please download the newest version from "
					+ "https://www.spigotmc.org/resources/chat-manager-simple-chat-system.79823/ "
					+ "for the best performance, newest features and to get support.");
		}
		
		if (Config.config.contains("modules.customJoinAndLeave")) {
			// equals(true) compares against a boxed Boolean, so only a real YAML boolean true
			// turns the module on, and the string "true" does not. '&' codes become '§', then
			// %player% becomes the joining player's name.
			if (Config.getObject("modules.customJoinAndLeave.enabled").equals(true)) {
				String joinMessage = Config.getString("modules.customJoinAndLeave.join");
				joinMessage = joinMessage.replaceAll("&", "§");
				joinMessage = joinMessage.replaceAll("%player%", e.getPlayer().getName());
				
				e.setJoinMessage(joinMessage);
			}
		} else {
			Config.config.set("modules.customJoinAndLeave.enabled", true);
			Config.config.set("modules.customJoinAndLeave.join", "Everyone welcome &b%player%");
			Config.config.set("modules.customJoinAndLeave.leave", "&b%player% is not cool anymore!");
			try {
				Config.config.save(new File("plugins/chatmgr/config.yml"));
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		
		// The reload sits between the two modules, so the join-message section just saved is
		// reread from disk before the tab settings are read. Any in-memory change not yet saved is
		// lost at this point.
		reload();
		
		if (Config.config.contains("modules.tab")) {
			if (Config.getObject("modules.tab.enabled").equals(true)) {
				try {
					// The tab name is the rank's prefix followed by the player name: prefix '&aVIP
					// ' and player Sam give '§aVIP Sam'. %n% in the header and footer becomes a
					// line break. Any error in this block is printed and the join carries on.
					String name = Config.config
							.getString("groups.group." + getRank(e.getPlayer()) + ".prefix");
					name = name + e.getPlayer().getName();
					name = name.replaceAll("&", "§");

					e.getPlayer().setPlayerListName(name);

					String header = Config.config.getString("modules.tab.header");
					String footer = Config.config.getString("modules.tab.footer");
					header = header.replaceAll("&", "§");
					header = header.replaceAll("%n%", "\n");
					footer = footer.replaceAll("&", "§");
					footer = footer.replaceAll("%n%", "\n");

					e.getPlayer().setPlayerListHeader(header);
					e.getPlayer().setPlayerListFooter(footer);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} else {
			// The defaults are saved and then used right below, so the first join after they are
			// created already shows the tab layout.
			Config.config.set("modules.tab.enabled", true);
			Config.config.set("modules.tab.header", "&7&lSERVER NAME%n%&4HEADER");
			Config.config.set("modules.tab.footer", "&7&lFOOTER");
			try {
				Config.config.save(new File("plugins/chatmgr/config.yml"));
			} catch (IOException e1) {
				e1.printStackTrace();
			}

			try {
				String name = Config.config.getString("groups.group."
						+ getRank(e.getPlayer()) + ".prefix");
				name = name + e.getPlayer().getName();
				name = name.replaceAll("&", "§");

				e.getPlayer().setPlayerListName(name);

				String header = Config.config.getString("modules.tab.header");
				String footer = Config.config.getString("modules.tab.footer");
				header = header.replaceAll("&", "§");
				header = header.replaceAll("%n%", "\n");
				footer = footer.replaceAll("&", "§");
				footer = footer.replaceAll("%n%", "\n");

				e.getPlayer().setPlayerListHeader(header);
				e.getPlayer().setPlayerListFooter(footer);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
}
