/*
 * Handles /creload: senders with chat.reload get the configuration reloaded and a confirmation.
 * Others get the text stored under messages.noPermissions, and true is always returned, so Bukkit
 * never shows the usage text.
 */
package net.rennorix.chat.commands;

import net.rennorix.chat.Chat;
import net.rennorix.chat.config.Config;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandCReload implements CommandExecutor{
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if(sender.hasPermission("chat.reload")) {
			
			Config.reloadConfig();
			
			sender.sendMessage(Chat.prefix + "Die Config wurde erfolgreich neu geladen!");
			
		} else {
			sender.sendMessage(Config.getString("messages.noPermissions"));
		}

		return true;
	}
	
}
