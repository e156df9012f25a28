/*
 * Sets game modes. With no arguments it shows usage. With one argument, or more than two, it
 * changes the sender's own mode. With exactly two arguments it changes the named online player's
 * mode. Mode words are matched case-insensitively: 0/s/survival, 1/c/creative, 2/a/adventure,
 * 3/spectator. Each mode needs its own sm.gamemode.<mode> permission for self-use, and changing
 * another player needs only sm.gamemode.others. Message templates come from config.yml under
 * ServerManager.Gamemodes, and the & and <arrow> substitutions are applied to them.
 */
package io.sm.syxteen.commands;

import io.sm.syxteen.SMHandler;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Gamemode implements CommandExecutor{

	SMHandler sm = SMHandler.getPlugin(SMHandler.class);
	String noperm = ChatColor.RED + "[!] You do not have permission!";

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "[!] Commands only can be executed by players!");
			return true;
		}
		
		Player p = (Player) sender;
		
		if(cmd.getName().equalsIgnoreCase("gamemode")) {
		
			// Without sm.gamemode the sender gets the denial message and the method still falls
			// through to return false, so Bukkit also prints the usage text.
			if(args.length == 0) {
				if(p.hasPermission("sm.gamemode")) {
					p.sendMessage(ChatColor.RED + "Gamemode: " + ChatColor.GRAY + "/gm <0/1/2/3> <Player>");
					return true;
				}else {
					p.sendMessage(noperm);
				}
			}else if (args.length == 2) {
				// only the named player's mode is set, below
			}else if (args[0].equalsIgnoreCase("1") || args[0].equalsIgnoreCase("c") || args[0].equalsIgnoreCase("creative")) {
				if(!p.hasPermission("sm.gamemode.creative")) {
					sender.sendMessage(noperm);
					return true;
				}
				p.setGameMode(GameMode.CREATIVE);
				String c = sm.getConfig().getString("ServerManager.Gamemodes.Creative");
				c = c.replaceAll("&", "§");
				// %player% is always the sender's name, even in the two-argument messages further
				// down.
				c = c.replaceAll("%player%", sender.getName());
				c = c.replaceAll("<arrow>", "➥");
				p.sendMessage(c);
				return true;
			}else if (args[0].equalsIgnoreCase("0") || args[0].equalsIgnoreCase("s") || args[0].equalsIgnoreCase("survival")) {
				if(!p.hasPermission("sm.gamemode.survival")) {
					sender.sendMessage(noperm);
					return true;
				}
				p.setGameMode(GameMode.SURVIVAL);
				String s = sm.getConfig().getString("ServerManager.Gamemodes.Survival");
				s = s.replaceAll("&", "§");
				s = s.replaceAll("%player%", sender.getName());
				s = s.replaceAll("<arrow>", "➥");
				p.sendMessage(s);
				return true;
			}else if (args[0].equalsIgnoreCase("3") || args[0].equalsIgnoreCase("spectator")) {
				if(!p.hasPermission("sm.gamemode.spectator")) {
					sender.sendMessage(noperm);
					return true;
				}
				p.setGameMode(GameMode.SPECTATOR);
				String sp = sm.getConfig().getString("ServerManager.Gamemodes.Spectator");
				sp = sp.replaceAll("&", "§");
				sp = sp.replaceAll("%player%", sender.getName());
				sp = sp.replaceAll("<arrow>", "➥");
				p.sendMessage(sp);
				return true;
			}else if (args[0].equalsIgnoreCase("2") || args[0].equalsIgnoreCase("a") || args[0].equalsIgnoreCase("adventure")) {
				if(!p.hasPermission("sm.gamemode.adventure")) {
					sender.sendMessage(noperm);
					return true;
				}
				p.setGameMode(GameMode.ADVENTURE);
				String a = sm.getConfig().getString("ServerManager.Gamemodes.Adventure");
				a = a.replaceAll("&", "§");
				a = a.replaceAll("%player%", sender.getName());
				a = a.replaceAll("<arrow>", "➥");
				p.sendMessage(a);
				return true;
			}
			
			/**
			 * OTHERS
			 */
			if(args.length == 2 && !p.hasPermission("sm.gamemode.others")) {
				sender.sendMessage(noperm);
				return true;
			}
			
			if(args.length ==2) {
				// getPlayer looks only among online players and returns null when none matches the
				// name.
				Player target = Bukkit.getServer().getPlayer(args[1]);
				if(target == null) {
					sender.sendMessage(ChatColor.RED + "player not found!");
					return true;
				}
				
				// The target receives the same template a player would get when changing their own
				// mode.
				if (args[0].equalsIgnoreCase("1") || args[0].equalsIgnoreCase("c") || args[0].equalsIgnoreCase("creative")) {
					target.setGameMode(GameMode.CREATIVE);
					String c = sm.getConfig().getString("ServerManager.Gamemodes.Creative");
					c = c.replaceAll("&", "§");
					c = c.replaceAll("%player%", sender.getName());
					c = c.replaceAll("<arrow>", "➥");
					target.sendMessage(c);
				}else if (args[0].equalsIgnoreCase("0") || args[0].equalsIgnoreCase("s") || args[0].equalsIgnoreCase("survival")) {
					target.setGameMode(GameMode.SURVIVAL);
					String s = sm.getConfig().getString("ServerManager.Gamemodes.Survival");
					s = s.replaceAll("&", "§");
					s = s.replaceAll("%player%", sender.getName());
					s = s.replaceAll("<arrow>", "➥");
					target.sendMessage(s);
				}else if (args[0].equalsIgnoreCase("3") || args[0].equalsIgnoreCase("spectator")) {
					target.setGameMode(GameMode.SPECTATOR);
					String sp = sm.getConfig().getString("ServerManager.Gamemodes.Spectator");
					sp = sp.replaceAll("&", "§");
					sp = sp.replaceAll("%player%", sender.getName());
					sp = sp.replaceAll("<arrow>", "➥");
					target.sendMessage(sp);
				}else if (args[0].equalsIgnoreCase("2") || args[0].equalsIgnoreCase("a") || args[0].equalsIgnoreCase("adventure")) {
					target.setGameMode(GameMode.ADVENTURE);
					String a = sm.getConfig().getString("ServerManager.Gamemodes.Adventure");
					a = a.replaceAll("&", "§");
					a = a.replaceAll("%player%", sender.getName());
					a = a.replaceAll("<arrow>", "➥");
					target.sendMessage(a);
				}
				// Sent to the sender even when args[0] matched no mode. For example "/gamemode 1
				// <name>" fills %target% with <name> and %mode% with the raw text 1, not with
				// creative.
				String gmo = sm.getConfig().getString("ServerManager.Gamemodes.GamemodeOther");
				gmo = gmo.replaceAll("&", "§");
				gmo = gmo.replaceAll("%target%", args[1]);
				gmo = gmo.replaceAll("%mode%", args[0]);
				gmo = gmo.replaceAll("<arrow>", "➥");
				sender.sendMessage(gmo);
				return true;
			}
		}
		// Reached when one argument matches no mode, for example "/gamemode 5", so Bukkit prints
		// the usage text.
		return false;
	}

}
