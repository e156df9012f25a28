/*
 * Handles chat and command events: unknown commands get a configured reply, messages from
 * staff-chat members go only to other staff-chat members, and chat with a listed banned word is
 * blocked. Toggles are read from SettingsFile as "true"/"false" strings, and message text comes
 * from the main config, with & turned into the colour prefix and <arrow> into an arrow glyph.
 * Membership in the shared sm.sc collection marks staff chat, and the quit handler removes leaving
 * players from it.
 */
package io.sm.syxteen.events;

import io.sm.syxteen.SMHandler;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.help.HelpTopic;

public class ChatManager implements Listener {
	 SMHandler sm = SMHandler.getPlugin(SMHandler.class);
	 String pts = sm.SettingsFile.getString("Admin.Settings.EnableUnkownCommand");
	 @EventHandler 
	 public void onUnknown(PlayerCommandPreprocessEvent e) {
		 if (sm.SettingsFile.getString("Admin.Settings.EnableUnknownCommand").equals("true")) {
			 if(!e.isCancelled()) {
				 Player p = e.getPlayer();
				 // Keeps the first token only, so "/spawn home" is looked up as "/spawn", slash
				 // included.
				 String msg = e.getMessage().split(" ")[0];
				 HelpTopic topic = Bukkit.getServer().getHelpMap().getHelpTopic(msg);
				 // A missing help topic is taken as an unknown command, and cancelling blocks it
				 // so that only the configured reply shows.
				 if(topic == null) {
					 String unknownCommand = sm.getConfig().getString("ServerManager.Chat.UnknownCommand");
					 unknownCommand = unknownCommand.replaceAll("&","§");
					 unknownCommand = unknownCommand.replaceAll("<arrow>","➥");
					 unknownCommand = unknownCommand.replaceAll("<servername>", sm.getConfig().getString("ServerManager.Properties.ServerName"));
					 p.sendMessage(unknownCommand);
					 e.setCancelled(true);
				 } 
				 if (sm.SettingsFile.getString("Admin.Settings.EnableUnknownCommand").equals("false")) {
					 e.setCancelled(false);
				 }
			 }
		  }
	  }
	 @EventHandler
	 public void onStaffChat(AsyncPlayerChatEvent e) {
		 Player p = e.getPlayer();
	      if (sm.sc.contains(p)) {
	         for (Player players : Bukkit.getOnlinePlayers()) {
	            if (sm.sc.contains(players)) {
	            	// Keeps the message out of public chat; every online staff-chat member, sender
	            	// included, gets the formatted copy.
	            	e.setCancelled(true);
	            	String staffchat = sm.getConfig().getString("ServerManager.Chat.StaffChat");
	            	staffchat = staffchat.replaceAll("&", "§");
	            	staffchat = staffchat.replace("%displayname%", p.getDisplayName());
	            	staffchat = staffchat.replaceAll("%player%", p.getName());
	            	staffchat = staffchat.replaceAll("<arrow>", "➥");
	            	staffchat = staffchat.replace("%message%", e.getMessage());
	            	players.sendMessage(staffchat);
	            }
	         }
	      }
	 }
	 @EventHandler
	    public void onLeave(PlayerQuitEvent e) {
	        Player p = e.getPlayer();
	        if(sm.sc.contains(p)) {
	            sm.sc.remove(p);
	        }

	    }
	 @EventHandler
	    public void onPlayerChat(AsyncPlayerChatEvent e) {
	   	 String[] words = e.getMessage().split(" ");
			for (String word : words) {
			 // Each word must match a list entry exactly and case-sensitively, so "bad!" misses
			 // "bad"; each match resends the notice, so "bad bad" sends it twice.
			 if (sm.getConfig().getStringList("ServerManager.Anti.BannedWords").contains(word)) {
		            e.setCancelled(true);
		            String bw = sm.getConfig().getString("ServerManager.Chat.BannedWordMessage");
		            bw = bw.replaceAll("&", "§");
		            bw = bw.replaceAll("<arrow>", "➥");
		            e.getPlayer().sendMessage(bw);
			}
	    }
	 }
}
