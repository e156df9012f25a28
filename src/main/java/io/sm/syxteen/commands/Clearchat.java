/*
 * Clears chat for everyone by broadcasting blank lines, then broadcasts a configured notice.
 */
package io.sm.syxteen.commands;

import io.sm.syxteen.SMHandler;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Clearchat implements CommandExecutor{

	SMHandler sm = SMHandler.getPlugin(SMHandler.class);

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	
		if(!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "[!] Commands only can be executed by players!");
			return true;
		}
		
		Player p = (Player) sender;
		
		if(cmd.getLabel().equalsIgnoreCase("clearchat")) {
			if(p.hasPermission("sm.clearchat")) {
				
				// 150 empty broadcasts push earlier messages off each client's visible chat area.
				for(int i=0; i < 150; i++) {
					Bukkit.broadcastMessage("");
				}
				// The key ServerManager.Chat.ClearChat must exist in config.yml. getString returns
				// null for a missing key and the next line would then throw.
				String cc = sm.getConfig().getString("ServerManager.Chat.ClearChat");
				// replaceAll takes regular expressions. Here & becomes the § colour-code prefix,
				// so &c turns into red text.
				cc = cc.replaceAll("&", "§");
				cc = cc.replaceAll("%player%", sender.getName());
				cc = cc.replaceAll("<arrow>", "➥");
				Bukkit.getServer().broadcastMessage(cc);
			}else {
				p.sendMessage(ChatColor.DARK_RED + "[!] You don't have permission!");
			}
		}
		// Always true, so the usage text is never shown.
		return true;
	}

}
