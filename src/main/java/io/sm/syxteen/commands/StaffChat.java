/*
 * Toggles the sender's membership in the plugin's shared sc list, which is gated by sm.staffchat.
 * The first use adds the player and the next removes them, each with a confirmation message.
 */
package io.sm.syxteen.commands;

import io.sm.syxteen.SMHandler;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StaffChat implements CommandExecutor{

	SMHandler sm = SMHandler.getPlugin(SMHandler.class);
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	
		if(!(sender instanceof Player)) {
			sender.sendMessage("[!] Sorry, only players can execute this command!");
			return true;
		}
		
		Player p = (Player) sender;
		
		if(cmd.getLabel().equalsIgnoreCase("sc")){
			if(!p.hasPermission("sm.staffchat")){
				p.sendMessage(ChatColor.RED + "[!] You don't have permission!");
			}else{
				// The contains check keeps each player in the list at most once.
				if(!sm.sc.contains(p)){
					sm.sc.add(p);
					p.sendMessage("§6§l➥ " + ChatColor.YELLOW + "Enabled StaffChat!");						
				}else if(sm.sc.contains(p)){
					p.sendMessage("§e§l➥ " + ChatColor.GOLD + "Disabled StaffChat!");
					sm.sc.remove(p);
				}			
			}
		}	
		 
		// Always true, even for other labels, so Bukkit never prints the usage text.
		return true;
	}

}
