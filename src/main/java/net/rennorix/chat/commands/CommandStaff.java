/*
 * Handles /staff by joining all arguments into one message, each followed by a space, and sending
 * it with the sender's name to every online player who holds chat.staff. With no arguments it
 * replies with the usage line.
 */
package net.rennorix.chat.commands;

import net.rennorix.chat.Chat;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandStaff implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		if(!(args.length == 0)) {

			String msg = "";
			
			for(int i = 0; i < args.length; i++) {
				msg = msg + args[i] + " ";
			}
			
			
			for(Player p : Bukkit.getOnlinePlayers()) {
				if(p.hasPermission("chat.staff")) {
					p.sendMessage("§6Staff §r>> §b" + sender.getName() + "§r : §2" + msg);
				}
			}
			
		} else {
			sender.sendMessage(Chat.prefix + "Usage: /staff <message>");
		}

		
		return true;
	}

}
