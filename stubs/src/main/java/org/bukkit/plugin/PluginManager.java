// Stand-in for the Bukkit API's PluginManager: loads and enables plug-ins and hands events to their
// listeners, as the server does.
package org.bukkit.plugin;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.PluginCommand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();

	private final List<Listener> listeners = new ArrayList<Listener>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	/**
	 * Calls each registered @EventHandler method that takes this event's type. A handler that
	 * throws is reported and the others still run.
	 */
	public void callEvent(Object event) {
		for (Listener listener : new ArrayList<Listener>(listeners)) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
						&& method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (InvocationTargetException e) {
						e.getCause().printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Reads plugin.yml from the loader, creates its main class with that description and calls
	 * onEnable.
	 */
	public JavaPlugin loadPlugin(ClassLoader loader) throws Exception {
		PluginDescriptionFile description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(description);
		plugins.add(plugin);
		System.out.println("Enabling " + description.getName() + " v" + description.getVersion());
		plugin.onEnable();
		return plugin;
	}

	public PluginCommand getPluginCommand(String name) {
		for (JavaPlugin plugin : plugins) {
			if (plugin.getCommand(name) != null) {
				return plugin.getCommand(name);
			}
		}
		return null;
	}

	/**
	 * Forgets every plug-in and listener, as a server stop does.
	 */
	public void clearPlugins() {
		plugins.clear();
		listeners.clear();
	}
}
