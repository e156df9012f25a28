/*
 * Keeps a to-do list under config key Main.To-Do-List. "/tdl" shows help, "/tdl add <text>"
 * appends an entry and saves config.yml, and "/tdl list" prints the saved entries. Every path
 * needs sm.tdl.
 */
package io.sm.syxteen.commands;

import io.sm.syxteen.SMHandler;

import java.util.Arrays;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ToDoList implements CommandExecutor{
	
	SMHandler sm = SMHandler.getPlugin(SMHandler.class);
	
    /**
     * Read once, when the executor is built. getStringList returns an empty list when the key is
     * missing. Every add appends to this copy and writes the whole copy back, so config changes
     * made after construction are overwritten on the next add.
     */
    List<String> tdl = sm.getConfig().getStringList("Main.To-Do-List");
    String prefix = ChatColor.DARK_RED + "To-Do-List " + ChatColor.DARK_GRAY + ChatColor.BOLD + "|| ";
    String version = sm.pdf.getVersion();

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] arg) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "[!] Only players in-game can execute this command, if you think this is an error please contact the plugin author on spigotMC!");
            return true;
        }
        Player player = (Player)sender;
        if (cmd.getName().equalsIgnoreCase("tdl")) {
        	
            // With arguments, permission is checked once here for both add and list. The
            // no-argument help path checks it separately below.
            if(arg.length > 0 && !player.hasPermission("sm.tdl")) {
                player.sendMessage(prefix + ChatColor.RED + "You do not have permission for this command!");
                return true;
            }
            if(arg.length == 0) {
                if(!player.hasPermission("sm.tdl")) {
                    player.sendMessage(prefix + ChatColor.RED + "You do not have permission for this command!");
                }else{
                    player.sendMessage("§8§m----------[§5 §c§lTo-do-List §8§m]----------");
                    player.sendMessage(prefix + ChatColor.RED + "Info/Help page");
                    player.sendMessage(ChatColor.RED + "/tdl add <message> " + ChatColor.DARK_GRAY + "- " + ChatColor.GRAY + "Adds to the list!");
                    player.sendMessage(ChatColor.RED + "/tdl list " + ChatColor.DARK_GRAY + "- " + ChatColor.GRAY + "Brings up the to-do-list page!");
                    player.sendMessage(ChatColor.RED + " ");
                    player.sendMessage("§8§m----------[§5 §c§lTo-do-List §8§m]----------");
                }
                return true;
            }else if (arg[0].equalsIgnoreCase("add")) {
            	
                // "/tdl add" with no text skips this block and ends at return false, which shows
                // the usage text.
                if(arg.length >= 2) {
                	
                    // Joins every word after add with single spaces. For example "/tdl add fix
                    // spawn area" stores "fix spawn area".
                    String message = String.join(" ", Arrays.copyOfRange(arg, 1, arg.length));
                    tdl.add(message);
                    // Replaces the whole config list with the cached one, then saveConfig writes
                    // config.yml to disk.
                    sm.getConfig().set("Main.To-Do-List", tdl);
                    sm.saveConfig();
                    player.sendMessage(prefix + ChatColor.GREEN + "Succesfully added! " + ChatColor.DARK_GREEN + message);
                    return true;
                }

			}else if (arg[0].equalsIgnoreCase("list") && arg.length == 1) {
                player.sendMessage("§8§m-----[§5 §c§lTo-do-List §8§m]-----");
                // Re-read from config on every call, so it shows what was last set, including
                // entries from add.
                List<String> lines = sm.getConfig().getStringList("Main.To-Do-List");
                for(String line : lines) {
                	// Colour codes and <arrow> are converted only for display, and the stored
                	// entries keep the raw & text.
                	line = line.replaceAll("&", "§");
                	line = line.replaceAll("<arrow>", "➥");
                	player.sendMessage(line);
                }
                sender.sendMessage("§8§m-----[§5 §c§lTo-Do-List §8§m]-----");
                return true;
            }
        }
        // Also reached for unknown subcommands such as "/tdl remove", which then show the usage
        // text.
        return false;
    }
}
