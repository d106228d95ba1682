// Stand-in for the Bukkit API's PluginCommand: a command from plugin.yml, run as the server runs it.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class PluginCommand extends Command {

	private final String usage;

	private CommandExecutor executor;

	private TabCompleter completer;

	public PluginCommand(String usage) {
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void setTabCompleter(TabCompleter completer) {
		this.completer = completer;
	}

	/**
	 * Sends the usage line when the executor returns false, as the server does.
	 */
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (!executor.onCommand(sender, this, label, args) && usage != null) {
			sender.sendMessage(usage);
		}
		return true;
	}

	public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
		return completer == null ? new ArrayList<String>() : completer.onTabComplete(sender, this, alias, args);
	}
}
