// Stand-in for the Bukkit API's JavaPlugin: a plug-in's main class, given its description and
// commands by the PluginManager before onEnable.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

	private PluginDescriptionFile description;

	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();

	public final void init(PluginDescriptionFile description) {
		this.description = description;
		for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
			Object usage = command.getValue() == null ? null : command.getValue().get("usage");
			commands.put(command.getKey(), new PluginCommand(usage == null ? null : usage.toString()));
		}
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public void onEnable() {
	}
}
