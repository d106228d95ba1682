/*
 * Holds the plugin's YAML settings in one static field that every class shares, loaded from
 * plugins/chatmgr/config.yml. reloadConfig must run before any getter. On first launch it fetches
 * a default file, creates a LAUNCHED_ONCE marker and calls itself once to load that file. On later
 * launches it fills in any missing DEFAULT group keys and writes the file back.
 */
package net.rennorix.chat.config;

import java.io.File;
import java.io.IOException;

import net.rennorix.chat.api.Download;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {
	
	/**
	 * Stays null until reloadConfig loads a file, so the getters below throw NullPointerException
	 * before then.
	 */
	public static FileConfiguration config = null;

	/**
	 * Order matters: the folder and the VERSION file come first, then the marker decides between
	 * loading and downloading. If the marker cannot be created, the method returns with config
	 * left as it was, so the recursive call below runs only once the marker exists.
	 */
	public static void reloadConfig() {
		if (!new File("/plugins/chatmgr").isDirectory()) {
			new File("plugins/chatmgr").mkdir();
		}
		if (!new File("/plugins/chatmgr/VERSION").exists()) {
			try {
				new File("plugins/chatmgr/VERSION").createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		if (new File("plugins/chatmgr/LAUNCHED_ONCE").exists()) {
			config = YamlConfiguration.loadConfiguration(new File("plugins/chatmgr/config.yml"));
			
			// Only absent keys get defaults, so values a server owner set stay as they are. The
			// save then writes these defaults into the file, and a failed save is silently
			// ignored.
			if (!config.contains("groups.group.DEFAULT.prefix")) {
				config.set("groups.group.DEFAULT.prefix", "Guest - ");
			}
			if (!config.contains("groups.group.DEFAULT.suffix")) {
				config.set("groups.group.DEFAULT.suffix", " : ");
			}
			if (!config.contains("groups.group.DEFAULT.color")) {
				config.set("groups.group.DEFAULT.color", "&f");
			}
			try {
				config.save(new File("plugins/chatmgr/config.yml"));
			} catch (Exception e) {}
			System.out.println("reloaded config");
		} else {
			System.out.println("Could not find config => creating default");
			Download.download("https://files.example/chatmgr/default/config.yml",
					new File("plugins/chatmgr/config.yml"));
			try {
				new File("plugins/chatmgr/LAUNCHED_ONCE").createNewFile();
			} catch (IOException e) {
				System.out.println("Could not create file LAUNCHED_ONCE =>");
				e.printStackTrace();
				return;
			}
			// the marker file now exists, so this call loads the downloaded config
			reloadConfig();
		}
	}
	
	/**
	 * These getters and setObject pass straight through to the shared config. setObject changes
	 * only the in-memory copy until something calls save.
	 */
	public static String getString(String path) {
		return config.getString(path);
	}
	
	public static Object getObject(String path) {
		return config.get(path);
	}
	
	public static void setObject(String path, Object val) {
		config.set(path, val);
	}
	
}
