/*
 * Toggles build mode for the player who sends it. The first use adds the player to the plugin's
 * shared buildmode list and switches them to creative. The next use removes them from the list and
 * switches them to survival.
 */
package io.sm.syxteen.commands;

import io.sm.syxteen.SMHandler;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BuildMode implements CommandExecutor{

	SMHandler sm = SMHandler.getPlugin(SMHandler.class);
	String noperm = ChatColor.RED + "[!] You do not have permission!";
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	
		if(!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "[!] Commands only can be executed by players!");
			// Returning true stops Bukkit from also printing the plugin.yml usage text.
			return true;
		}
		
		Player p = (Player) sender;
		
		if(cmd.getName().equalsIgnoreCase("buildmode")) {
			if(args.length == 0) {
				if(!p.hasPermission("sm.buildmode")) {
					p.sendMessage(noperm);
				}else {
					// List membership is the only record of the toggle state, so a player whose
					// game mode was changed some other way is still toggled according to the list.
					if(!sm.buildmode.contains(p)) {
						sm.buildmode.add(p);
						p.setGameMode(GameMode.CREATIVE);
						p.sendMessage(ChatColor.GOLD + "You have enabled BuildMode for yourself!");
					}else if(sm.buildmode.contains(p)){
						sm.buildmode.remove(p);
						p.setGameMode(GameMode.SURVIVAL);
						p.sendMessage(ChatColor.GOLD + "You have disabled BuildMode for yourself!");
					}
				}
				return true;
			}
		}
		// Reached when any argument is given, so Bukkit shows the usage message.
		return false;
	}

}
