/*
 * Finds a player's chat group by scanning the numbered entries groups.names.1, groups.names.2 and
 * so on. It returns the first group whose permission node, stored at groups.group.<name>.perms,
 * the player has. All four lookups repeat the same scan and differ only in what they return, and
 * each prints the node it checks. Subclasses reach them through the protected members.
 */
package net.rennorix.chat.config;

import org.bukkit.entity.Player;

public class Ranks {
	
	/**
	 * Indices start at 1 and stay below groups.count, so with a count of 3 only names.1 and
	 * names.2 are tested. A missing count reads as 0 and skips the loop. '&' codes become '§'
	 * before return, and when no group matches the result is the literal GUEST.
	 */
	protected static String getPrefix(Player p) {
		int count = Config.config.getInt("groups.count");
		int i = 1;
		while(i < count) {
			System.out.println(Config.config.getString("groups.group." + Config.config.getString("groups.names." + i)
					+ ".perms"));
			if (p.hasPermission(Config.config.getString("groups.group." + Config.config.getString("groups.names." + i)
						+ ".perms"))) {
				String prefix = Config.config.getString("groups.group." + Config.config.getString("groups.names." + i)
						+ ".prefix");
				prefix = prefix.replace('&', '§');
				return prefix;
			}
			i++;
		}
		
		return "GUEST";
	}
	protected static String getSuffix(Player p) {
		int count = Config.config.getInt("groups.count");
		int i = 1;
		while(i < count) {
			System.out.println(Config.config.getString("groups.group." + Config.config.getString("groups.names." +
			i) + ".perms"));
			if (p.hasPermission(Config.config.getString("groups.group." + Config.config.getString("groups.names." + i) + ".perms"))) {
				String suffix = Config.config.getString("groups.group." + Config.config.getString("groups.names." + i) +
						".suffix");
				suffix = suffix.replace('&', '§');
				return suffix;
			}
			i++;
		}
		
		return "GUEST";
	}
	
	protected static String getColor(Player p) {
		int count = Config.config.getInt("groups.count");
		int i = 1;
		while(i < count) {
			System.out.println(Config.config.getString("groups.group." + Config.config.getString("groups.names." + i)
					+ ".perms"));
			if (p.hasPermission(Config.config.getString("groups.group." + Config.config.getString("groups.names." + i) + ".perms"))) {
				String color = Config.config.getString("groups.group." + Config.config.getString("groups.names." + i) +
						".color");
				color = color.replace('&', '§');
				return color;
			}
			i++;
		}
		
		return "GUEST";
	}
	
	/**
	 * Returns the group name rather than one of its values, falling back to DEFAULT, the group
	 * Config.reloadConfig fills in. Callers build paths such as groups.group.<rank>.prefix from
	 * this name.
	 */
	protected static String getRank(Player p) {
		int count = Config.config.getInt("groups.count");
		int i = 1;
		while(i < count) {
			System.out.println(Config.config.getString("groups.group." + Config.config.getString("groups.names." + i)
					+ ".perms"));
			if (p.hasPermission(Config.config.getString("groups.group." + Config.config.getString("groups.names." + i) + ".perms"))) {
				return Config.config.getString("groups.names." + i);
			}
			i++;
		}
		
		return "DEFAULT";
	}
	
	/**
	 * Reloading rereads the file into a new config object, so in-memory edits that were not yet
	 * saved are replaced.
	 */
	protected static void reload() {
		Config.reloadConfig();
	}
	
}
