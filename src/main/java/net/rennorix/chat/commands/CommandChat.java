/*
 * Executes /chat, which needs the chat.command permission. The first argument chooses between
 * showing help, toggling the in-memory chat switch, creating or editing chat groups, and switching
 * modules or setting the tab header and footer text. Group and module changes are written into the
 * shared Config object and then saved to the plugin's YAML file. Module toggles also reload the
 * configuration afterwards. Free-text values are rebuilt from the space-split arguments by joining
 * them and keeping only the text inside double quotes, and the command always reports itself as
 * handled.
 */
package net.rennorix.chat.commands;

import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.rennorix.chat.Chat;
import net.rennorix.chat.config.Config;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandChat implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(sender.hasPermission("chat.command")) {
			
			if(!(args.length == 0)) {
				if(args[0].equals("help")) {
					sendHelp(sender);
				} 
				
				else if(args[0].equals("status")) {
					
					// status needs exactly one more word, enable or disable; anything else,
					// including extra words, shows the help.
					if(!(args.length == 2)) {
						sendHelp(sender);
					} else {
						if(args[1].equals("enable")) {
							// Only the static flag changes and nothing is written to the config,
							// which is why the reply says it lasts only until a restart or reload.
							Chat.isEnabled = true;
							
							sender.sendMessage(Chat.prefix + "Chat was successfully enabled. (Only untill you restart/reload the server)");
						} else if(args[1].equals("disable")) {
							Chat.isEnabled = false;
							
							sender.sendMessage(Chat.prefix + "Chat was successfully disabled. (Only untill you restart/reload the server)");
						} else {
							sendHelp(sender);
						}
					}
					
				}
				
				else if(args[0].equals("group")) {
					
					// Fewer than five arguments means the create form, group <name> create; five
					// or more are read as group <name> <key> <word> followed by the quoted value.
					if(args.length < 5) {	
						
						if(args.length == 3) {
							
							if(args[2].equals("create")) {
								
								// A non-null node under groups.group.<name> means the group
								// already exists, so a second create with the same name is
								// refused.
								if(Config.getObject("groups.group." + args[1]) != null) {
									
									sender.sendMessage(Chat.prefix + "This group does already exists!");
								} else {

									sender.sendMessage(Chat.prefix + "Creating group " + args[1] + "...");
									

									// A new group gets default prefix, suffix, color and
									// permission values, which the set form can change later.
									Config.setObject("groups.group." + args[1] + ".prefix", "PLAYER");
									Config.setObject("groups.group." + args[1] + ".suffix", " : ");
									Config.setObject("groups.group." + args[1] + ".color", "&4");
									Config.setObject("groups.group." + args[1] + ".perms", "rank.new.group");
									// The count is raised first and the name is stored at count
									// minus one, so names are 0-indexed: with groups.count at 2,
									// it becomes 3 and the new name goes to groups.names.2.
									Config.setObject("groups.count", (int) Config.getObject("groups.count") + 1);
									Config.setObject("groups.names." + ((int) Config.getObject("groups.count") - 1), args[1]);
									
									
									try {
										Config.config.save("plugins/chatmgr/config.yml");
									} catch (IOException e) {
										e.printStackTrace();
									}
									
									sender.sendMessage(Chat.prefix + "Successfully created new group!");
								}
								
							}
							
						}
						
					} else {
						if(args.length >= 5) {
							
							String joinedArgs = "";
							
							// The value text starts at the fifth argument; the fourth word (the
							// completer offers set) is not read. Each piece gets a trailing space
							// to undo Bukkit's split.
							for(int i = 4; i < args.length; i++) {
								joinedArgs = joinedArgs + args[i] + " ";
							}
							
							// An argument like "&6Gold Member" arrives as two pieces, and joining
							// them restores it so this pattern matches it whole. Several quoted
							// segments are joined with no separator, text outside quotes is
							// dropped, and input with no quotes gives an empty value.
							Pattern patt = Pattern.compile("\"([^\"]*)\"");
							Matcher m = patt.matcher(joinedArgs);
							
							String value = "";
							while(m.find()) {
								System.out.println(m.group(0));
								value += m.group(0);
							}
							
							// group(0) includes the surrounding quotes, so they are stripped here.
							value = value.replaceAll("\"", "");
							
							// args[2] is used as the key exactly as typed, so any key under an
							// existing group can be set, not only prefix, suffix, color or perms.
							if(Config.getObject("groups.group." + args[1]) != null) {
								Config.setObject("groups.group." + args[1] + "." + args[2], value);
							
								try {
									Config.config.save("plugins/chatmgr/config.yml");
								} catch (IOException e) {
									e.printStackTrace();
								}
								
								sender.sendMessage(Chat.prefix + "The new " + args[2] + " of " + args[1] + " is now " + value);
							} else {
								sender.sendMessage(Chat.prefix + "This group does not exists.");
							}
							
							System.out.println(value);

							return true;
						} else {
							sendHelp(sender);
						}
					}
				} else if (args[0].equals("module")) {
					// header/footer take their quoted text from the arguments after the third
					if(args.length >= 3) {
						// For customJoinAndLeave and tab, enable and disable set the module's
						// enabled flag, save the file and then call Config.reloadConfig, the same
						// reload that /creload performs.
						if(args[1].equals("customJoinAndLeave")) {
							if(args[2].equals("enable")) {
								Config.setObject("modules.customJoinAndLeave.enabled", true);
								try {
									Config.config.save("plugins/chatmgr/config.yml");
								} catch (IOException e) {
									e.printStackTrace();
								}
								Config.reloadConfig();
								sender.sendMessage(Chat.prefix + "The module §bcustomJoinAndLeave§r is now §2enabled!");
							} 
							if(args[2].equals("disable")) {
								Config.setObject("modules.customJoinAndLeave.enabled", false);
								try {
									Config.config.save("plugins/chatmgr/config.yml");
								} catch (IOException e) {
									e.printStackTrace();
								}
								Config.reloadConfig();
								sender.sendMessage(Chat.prefix + "The module §bcustomJoinAndLeave§r is now §cdisabled!");
							}
						} else if(args[1].equals("tab")) {
							if(args[2].equals("enable")) {
								Config.setObject("modules.tab.enabled", true);
								try {
									Config.config.save("plugins/chatmgr/config.yml");
								} catch (IOException e) {
									e.printStackTrace();
								}
								Config.reloadConfig();
								sender.sendMessage(Chat.prefix + "The module §btab§r is now §2enabled!");
							}
							if(args[2].equals("disable")) {
								Config.setObject("modules.tab.enabled", false);
								try {
									Config.config.save("plugins/chatmgr/config.yml");
								} catch (IOException e) {
									e.printStackTrace();
								}
								Config.reloadConfig();
								sender.sendMessage(Chat.prefix + "The module §btab§r is now §cdisabled!");
							}
							// header and footer store the extracted quoted text under
							// modules.tab.header or modules.tab.footer. For example, module tab
							// header "Welcome all" stores Welcome all.
							if(args[2].equals("header")) {
								
								String joinedArgs = "";
								
								for(int i = 3; i < args.length; i++) {
									joinedArgs = joinedArgs + args[i] + " ";
								}
								
								Pattern patt = Pattern.compile("\"([^\"]*)\"");
								Matcher m = patt.matcher(joinedArgs);
								
								String value = "";
								while(m.find()) {
									System.out.println(m.group(0));
									value += m.group(0);
								}
								
								value = value.replaceAll("\"", "");
								
								Config.config.set("modules.tab.header", value);
								
								try {
									Config.config.save(new File("plugins/chatmgr/config.yml"));
								} catch (IOException e) {
									e.printStackTrace();
								}
								
								sender.sendMessage(Chat.prefix + "The new §bheader§r of the module §btab§r is now " + value);
								
							}
							
							if(args[2].equals("footer")) {
								
								String joinedArgs = "";
								
								for(int i = 3; i < args.length; i++) {
									joinedArgs = joinedArgs + args[i] + " ";
								}
								
								Pattern patt = Pattern.compile("\"([^\"]*)\"");
								Matcher m = patt.matcher(joinedArgs);
								
								String value = "";
								while(m.find()) {
									System.out.println(m.group(0));
									value += m.group(0);
								}
								
								value = value.replaceAll("\"", "");
								
								Config.config.set("modules.tab.footer", value);
								
								try {
									Config.config.save(new File("plugins/chatmgr/config.yml"));
								} catch (IOException e) {
									e.printStackTrace();
								}
								
								sender.sendMessage(Chat.prefix + "The new §bfooter§r of the module §btab§r is now " + value);
								
								
								return true;
							}
						} else {
							// customJoinAndLeave and tab are the only module names recognised;
							// with fewer than three arguments the module form sends no reply.
							sender.sendMessage(Chat.prefix + "This module does not exists!");
						}
					}
				}
				else {
					sendHelp(sender);
				}
			} else {
				sendHelp(sender);
			}
		} else {
			sender.sendMessage("No Permission!");
		}
		
		
		return true;
	}
	
	/**
	 * Public and static so that any branch can show it without an instance; it only sends fixed
	 * lines.
	 */
	public static void sendHelp(CommandSender sender) {
		sender.sendMessage("---------Chat---------");
		sender.sendMessage("-----By ExampleDev-----");
		sender.sendMessage("-----Example Team-----");
		sender.sendMessage("---------Chat---------");
		sender.sendMessage("---------Help---------");
		sender.sendMessage("§7/chat §for §7/chat help: §rDisplays this help.");
		sender.sendMessage("§7/chat group <args...>: §rManages the groups.");
		sender.sendMessage("§7/chat status <enable/disable>:§rEnables / Disables the plugin.");
		sender.sendMessage("§7/chat module <module_name> <enable/disable>:§rEnables / Disables the plugin.");
		sender.sendMessage("---------Help---------");
	}
	
}
