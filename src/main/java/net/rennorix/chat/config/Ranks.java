package net.rennorix.chat.config;

import org.bukkit.entity.Player;

/**
 * Finds a player's group by walking groups.names.1, groups.names.2 and so on. The first group
 * whose perms node the player holds wins.
 */
public class Ranks {
	
	protected static String getPrefix(Player p) {
		String name = "";
		Integer count = Config.config.getInt("groups.count");
		int i = 1;
		// Starts at index 1 and stops before groups.count, so with a count of 3 only names 1 and 2
		// are checked.
		while(i < count) {
			System.out.println(Config.config.getString("groups.group." + Config.config.getString("groups.names." + i)
					+ ".perms"));
			if (p.hasPermission(Config.config.getString("groups.group." + Config.config.getString("groups.names." + i)
						+ ".perms"))) {
				name = Config.config.getString("groups.group." + Config.config.getString("groups.names." + i)
						+ ".prefix");
				// Turns ampersand colour codes into section-sign codes, so "&f" becomes "§f".
				name = name.replace('&', '§');
				return name;
			}
			i++;
		}
		
		// With no matching group this returns the literal "GUEST", not the DEFAULT group's prefix.
		return "GUEST";
	}
	protected static String getSuffix(Player p) {
		String name = "";
		Integer count = Config.config.getInt("groups.count");
		int i = 1;
		while(i < count) {
			System.out.println(Config.config.getString("groups.group." + Config.config.getString("groups.names." +
			i) + ".perms"));
			if (p.hasPermission(Config.config.getString("groups.group." + Config.config.getString("groups.names." + i) + ".perms"))) {
				name = Config.config.getString("groups.group." + Config.config.getString("groups.names." + i) +
						".suffix");
				name = name.replace('&', '§');
				return name;
			}
			i++;
		}
		
		return "GUEST";
	}
	
	protected static String getColor(Player p) {
		String name = "";
		Integer count = Config.config.getInt("groups.count");
		int i = 1;
		while(i < count) {
			System.out.println(Config.config.getString("groups.group." + Config.config.getString("groups.names." + i)
					+ ".perms"));
			if (p.hasPermission(Config.config.getString("groups.group." + Config.config.getString("groups.names." + i) + ".perms"))) {
				name = Config.config.getString("groups.group." + Config.config.getString("groups.names." + i) +
						".color");
				name = name.replace('&', '§');
				return name;
			}
			i++;
		}
		
		return "GUEST";
	}
	
	/**
	 * Returns the group name itself, which is used as a key under groups.group. Falls back to
	 * "DEFAULT".
	 */
	protected static String getRank(Player p) {
		String rank = "";
		Integer count = Config.config.getInt("groups.count");
		boolean found = false;
		int i = 1;
		while(i < count) {
			System.out.println(Config.config.getString("groups.group." + Config.config.getString("groups.names." + i)
					+ ".perms"));
			if (p.hasPermission(Config.config.getString("groups.group." + Config.config.getString("groups.names." + i) + ".perms"))) {
				found = true;
				rank = Config.config.getString("groups.names." + i);
				return rank;
			}
			i++;
		}
		
		if (!found) {
			rank = "DEFAULT";
		}
		return "DEFAULT";
	}
	
	protected static void reload() {
		Config.reloadConfig();
	}
	
}
