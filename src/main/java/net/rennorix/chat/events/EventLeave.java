/*
 * Sets the quit message from modules.customJoinAndLeave.leave when that module is enabled, with
 * the same '&' and %player% replacement as the join listener. If the section is absent, it writes
 * and saves the same three defaults as the join listener, but leaves this quit message unchanged.
 */
package net.rennorix.chat.events;

import java.io.File;
import java.io.IOException;

import net.rennorix.chat.config.Config;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class EventLeave implements Listener {
	
	@EventHandler
	public void onLeave(PlayerQuitEvent e) {
		if (Config.config.contains("modules.customJoinAndLeave")) {
			if (Config.getObject("modules.customJoinAndLeave.enabled").equals(true)) {
				String quitMessage = Config.getString("modules.customJoinAndLeave.leave");
				quitMessage = quitMessage.replaceAll("&", "§");
				quitMessage = quitMessage.replaceAll("%player%", e.getPlayer().getName());
				
				e.setQuitMessage(quitMessage);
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
	}
	
}
