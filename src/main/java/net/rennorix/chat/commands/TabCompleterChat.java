/*
 * Supplies /chat tab suggestions based on which argument is being typed. It matches the leading
 * letters of the current word and compares earlier words such as status, module or group exactly.
 * Each branch uses the first prefix that matches; a word that matches none, including an empty
 * one, gets every option for that position. Anything not handled returns an empty list.
 */
package net.rennorix.chat.commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class TabCompleterChat implements TabCompleter{

	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
		
		List<String> list = new ArrayList<String>();
		
		
		if(args.length == 1) {
		
			// Only the first letter is checked, so "sx" still suggests status.
			if(args[0].startsWith("s")) {
				list.add("status");
			} else if(args[0].startsWith("g")) {
				list.add("group");
			} else if(args[0].startsWith("h")) {
				list.add("help");
			} else if(args[0].startsWith("m")) {
				list.add("module");
			} else {
				list.add("help");
				list.add("group");
				list.add("status");
				list.add("module");
			}
			
		} else if(args.length == 2) {
			
			if(args[0].equals("status")) {
			
				if(args[1].startsWith("e")) {
					list.add("enable");
				} else if(args[1].startsWith("d")) {
					list.add("disable");
				} else {
					list.add("enable");
					list.add("disable");
				}
			} else if(args[0].equals("module")) {
				if(args[1].startsWith("c")) {
					list.add("customJoinAndLeave");
				} else if(args[1].startsWith("t")) {
					list.add("tab");
				} else {
					list.add("tab");
					list.add("customJoinAndLeave");
				}
			}
			
		} else if(args.length == 3) {
			if(args[0].equals("group")) {
				// A lone p could mean prefix or perms, so both are offered, and pr or pe narrows
				// it down. Other p words such as px fall through to the final branch and get all
				// five keys.
				if(args[2].startsWith("p") && args[2].length() == 1) {
					list.add("prefix");
					list.add("perms");
				} 
				else if(args[2].startsWith("pr")) {
					list.add("prefix");
				}
				else if(args[2].startsWith("pe")) {
					list.add("perms");
				}
				else if(args[2].startsWith("s")) {
					list.add("suffix");
				}
				else if(args[2].startsWith("c")) {
					
					// cr narrows to create, while c or co offers both create and color.
					if(args[2].startsWith("cr")) {
						list.add("create");
					} else {
						list.add("create");
						list.add("color");
					}
					
					
				} else {
					list.add("prefix");
					list.add("suffix");
					list.add("color");
					list.add("create");
					list.add("perms");
				}
			} else if (args[0].equals("module")) {
				if(args[2].startsWith("e")) {
					list.add("enable");
				} else if(args[2].startsWith("d")) {
					list.add("disable");
				} else if(args[2].startsWith("j")) {
					// join, leave, header and footer are offered only when the module named in
					// args[1] has them; for any other module those letters give no suggestion.
					if(args[1].equals("customJoinAndLeave")) {
						list.add("join");
					}
				} else if(args[2].startsWith("l")) {
					if(args[1].equals("customJoinAndLeave")) {
						list.add("leave");
					}
				} else if(args[2].startsWith("h")) {
					if(args[1].equals("tab")) {
						list.add("header");
					}
				} else if(args[2].startsWith("f")) {
					if(args[1].equals("tab")) {
						list.add("footer");
					}
				} else {
					if(args[1].equals("tab")) {
						list.add("footer");
						list.add("header");
					}
					if(args[1].equals("customJoinAndLeave")) {
						list.add("join");
						list.add("leave");
					}
					
					list.add("enable");
					list.add("disable");
				}
			}
		} else if(args.length == 4) {
			// For the fourth word nothing is offered after create; otherwise set is offered, the
			// word that comes before the quoted value.
			if(args[0].equals("group")) {
				if(args[2].equals("create")) {
					
					// Nothing
					
				} else {
					list.add("set");
				}
			}
		}
		
		
		return list;
	}
	
	
	
}
