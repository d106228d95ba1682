/*
 * Bukkit plugin entry point that, on enable, stores its own instance in a static field, binds the
 * /creload, /chat and /staff executors and the /chat tab completer, loads the configuration,
 * registers the chat, join and leave listeners, and then runs the version check. The static fields
 * hold state the whole plugin reads: the message prefix, the chat on/off switch that /chat status
 * flips, and the outdated-version flag that is logged after the check.
 */
package net.rennorix.chat;

import net.rennorix.chat.commands.CommandCReload;
import net.rennorix.chat.commands.CommandChat;
import net.rennorix.chat.commands.CommandStaff;
import net.rennorix.chat.commands.TabCompleterChat;
import net.rennorix.chat.config.Config;
import net.rennorix.chat.events.EventChat;
import net.rennorix.chat.events.EventJoin;
import net.rennorix.chat.events.EventLeave;
import net.rennorix.chat.update.Updater;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Chat extends JavaPlugin {
	
	
	public static String prefix = "[§4Chat§r] ";
	
	public static Chat plugin;
	
	public static boolean isEnabled = true;
	
	public static boolean isOutdated = false;
	
	
	@Override
	public void onEnable() {
		
		// Assigned before anything else so code run later in this method can already reach the
		// instance through the static field.
		plugin = this;
		
		
		// Reg. commands
		getCommand("creload").setExecutor(new CommandCReload());
		getCommand("chat").setExecutor(new CommandChat());
		getCommand("chat").setTabCompleter(new TabCompleterChat());
		getCommand("staff").setExecutor(new CommandStaff());
		
		
		// Loading Config
		Config.reloadConfig();
		
		
		// Reg. Events
		Bukkit.getPluginManager().registerEvents(new EventChat(), this);
		Bukkit.getPluginManager().registerEvents(new EventJoin(), this);
		Bukkit.getPluginManager().registerEvents(new EventLeave(), this);
		
		
		// Checking Version
		System.out.println("Cheking version...");
		
		System.out.println("Running => Updater.checkVersion()");
		
		Updater.checkVersion();
		
		System.out.println("Query ? isUsingOutdatedVersion => " + isOutdated);
		
		
		// Loaded successfully!
		System.out.println("Das plugin wurde erfolgreich geladen! Made by ExampleDev (Example Team)");
		
		super.onEnable();
	}
	
	
}
