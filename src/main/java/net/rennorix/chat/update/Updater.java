/*
 * Fetches a version string into a temporary file and compares it with the plugin's running
 * version. When they differ, it sets Chat.isOutdated and prints warnings. It then deletes the
 * fetched file.
 */
package net.rennorix.chat.update;

import java.io.File;
import java.io.FileWriter;
import java.util.Scanner;

import net.rennorix.chat.Chat;
import net.rennorix.chat.api.Download;

public class Updater {

	public  static void checkVersion() {
		Download.download("http://cloud.updates.example/chatmgr/.version", new File("plugins/chatmgr/.version"));
		try {
			Scanner latestVersionScanner = new Scanner(new File("plugins/chatmgr/.version"));
			if(!new File("plugins/chatmgr/VERSION").exists()) {
				new File("plugins/chatmgr/VERSION").createNewFile();
			}
			Scanner currentVersionScanner = new Scanner(new File("plugins/chatmgr/VERSION"));
			
			String currentVersion = Chat.plugin.getDescription().getVersion();
			// Overwrites VERSION with the running version on every call that gets this far.
			FileWriter writer = new FileWriter(new File("plugins/chatmgr/VERSION"));
			
			writer.write(currentVersion);
			writer.close();
			// Only the first line of the fetched file is read. An empty file makes nextLine throw,
			// and the catch below prints the stack trace.
			String latestVersion = latestVersionScanner.nextLine();
			
			// This is an exact string match, so "1.0" and "1.0.0" count as different versions.
			if(!latestVersion.equals(currentVersion)) {
				Chat.isOutdated = true;
				System.out.println("WARNING! The Chat version is outdated! Please download the new version from https://www.spigotmc.org/resources/chat-manager-simple-chat-system.79823/");
				System.out.println("WARNING! You won't get support for this version!");
			} else {
				System.out.println("The Plugin is up to date!");
			}
			latestVersionScanner.close();
			currentVersionScanner.close();
			new File("plugins/chatmgr/.version").delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
