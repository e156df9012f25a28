/*
 * Handles the sm command for players holding sm.main, replying with a fixed notice. It does
 * nothing else.
 */
package io.sm.syxteen.commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SMMain implements CommandExecutor{
	
	List<String> list = new ArrayList<String>();

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "[!] Commands only can be executed by players!");
			return true;
		}
		
		Player p = (Player) sender;
		
		// Compares the command's label rather than the typed alias. The close command is bound to
		// this class too, but it does not match here and returns false.
		if(cmd.getLabel().equalsIgnoreCase("sm")) {
			if(!p.hasPermission("sm.main")) {
				p.sendMessage(ChatColor.DARK_RED + "[!] You don't have permission!");
			}else {
				p.sendMessage(ChatColor.RED + "Main command is being worked on, please use features only, if you think this is an error please contact the athor on spigotmc!");
			}
			// True on both branches, so a denial does not also trigger the usage text.
			return true;
		}
		return false;
	}
}
