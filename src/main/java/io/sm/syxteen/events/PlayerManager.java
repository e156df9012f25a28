/*
 * Replaces the vanilla join and quit messages, shows a join title, broadcasts a first-join notice
 * and limits block breaking and placing to build mode. Toggles are SettingsFile strings
 * "true"/"false", and texts come from the main config with &, %player%, %displayname%, <arrow>
 * and, for titles and the broadcast, <servername> filled in. The shared sm.buildmode collection
 * decides who may edit blocks, and the quit handler removes leaving players from it. Three
 * separate handlers listen to the same join event, each checking its own toggle.
 */
package io.sm.syxteen.events;

import io.sm.syxteen.SMHandler;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerManager implements Listener {
	/**
	 * Plugin instance looked up at construction; its config, settings file and buildmode
	 * collection are read on every event.
	 */
	SMHandler sm = SMHandler.getPlugin(SMHandler.class);
	   @EventHandler 
	   public void onJoin(PlayerJoinEvent e) {
		  if (sm.SettingsFile.getString("Admin.Settings.EnableJoinMessage").equals("true")) {
			  String jm = sm.getConfig().getString("ServerManager.Player.JoinMessage");
        	    jm = jm.replaceAll("&", "§");
        	    jm = jm.replaceAll("%player%", e.getPlayer().getName());
        	    jm = jm.replace("%displayname%", e.getPlayer().getDisplayName());
        	    jm = jm.replaceAll("<arrow>","➥");
        	    e.setJoinMessage(jm);
		  }
		if (sm.SettingsFile.getString("Admin.Settings.EnableJoinMessage").equals("false")) {
			// A null join message suppresses the join line entirely.
			e.setJoinMessage(null);
		}
	   }
	   
	   @EventHandler
		public void onJoinTitle(PlayerJoinEvent e) {
		   if (sm.SettingsFile.getString("Admin.Settings.EnableTitles").equals("true")) {
			   String jtp = sm.getConfig().getString("ServerManager.Titles.JoinTitleTop");
	       	    jtp = jtp.replaceAll("&", "§");
	       	    jtp = jtp.replaceAll("%player%", e.getPlayer().getName());
	       	    jtp = jtp.replace("%displayname%", e.getPlayer().getDisplayName());
	       	    jtp = jtp.replaceAll("<arrow>","➥");
	       	    jtp = jtp.replaceAll("<servername>", sm.getConfig().getString("ServerManager.Properties.ServerName"));
	       	    
	       	    String jtb = sm.getConfig().getString("ServerManager.Titles.JoinTitleBottom");
	       	    jtb = jtb.replaceAll("&", "§");
	       	    jtb = jtb.replaceAll("%player%", e.getPlayer().getName());
	       	    jtb = jtb.replace("%displayname%", e.getPlayer().getDisplayName());
	       	    jtb = jtb.replaceAll("<arrow>","➥");
	       	    jtb = jtb.replaceAll("<servername>", sm.getConfig().getString("ServerManager.Properties.ServerName"));
	       	   // Timings are in ticks: 10 to fade in, 20 to stay and 20 to fade out, about 2.5
	       	   // seconds in total at 20 ticks per second.
	       	   e.getPlayer().sendTitle(jtp,jtb,10,20,20);
		   }
		   if (sm.SettingsFile.getString("Admin.Settings.EnableTitles").equals("false")) {
			   e.getPlayer().sendTitle(null,null);
			   return;
		   }
	   }
	   
	   @EventHandler
       public void onFirstJoin(PlayerJoinEvent e) {
		   // The first-join broadcast is switched by the EnableJoinMessage setting.
		   if (sm.SettingsFile.getString("Admin.Settings.EnableJoinMessage").equals("true")) {
			   String pfj = sm.getConfig().getString("ServerManager.Player.FirstJoinBroadCast");
               pfj = pfj.replaceAll("&", "§");
               pfj = pfj.replaceAll("%player%", e.getPlayer().getName());
               pfj = pfj.replace("%displayname%", e.getPlayer().getDisplayName());
               pfj = pfj.replaceAll("<arrow>","➥");
               pfj = pfj.replaceAll("<servername>", sm.getConfig().getString("ServerManager.Properties.ServerName"));
               // The text is built on every join but is broadcast to the whole server only when
               // the player has no saved play history.
               if (!e.getPlayer().hasPlayedBefore()) {
                     Bukkit.getServer().broadcastMessage(pfj);   
                   }
               if (sm.SettingsFile.getString("Admin.Settings.EnableJoinMessage").equals("false")) {
            	   return;
               } 
		   }
       }
	   
	   @EventHandler 
	   public void onLeave(PlayerQuitEvent e) {
		   if (sm.SettingsFile.getString("Admin.Settings.EnableLeaveMessage").equals("true")) {
			   String lm = sm.getConfig().getString("ServerManager.Player.LeaveMessage");
        	    lm = lm.replaceAll("&", "§");
        	    lm = lm.replaceAll("%player%", e.getPlayer().getName());
        	    lm = lm.replace("%displayname%", e.getPlayer().getDisplayName());
        	    lm = lm.replaceAll("<arrow>","➥");
					e.setQuitMessage(lm);
		   }
		   if (sm.SettingsFile.getString("Admin.Settings.EnableLeaveMessage").equals("false")) {
			   // Null removes the quit line from chat.
			   e.setQuitMessage(null);
		   }
		   // Removes the leaving player so that the collection does not keep players who have
		   // left.
		   if (sm.buildmode.contains(e.getPlayer())) {
               sm.buildmode.remove(e.getPlayer());
           }
	   }
	   
	   @EventHandler
	    public void buildmodeBreak(BlockBreakEvent e) {
	        // Later checks override earlier ones: build mode decides first, then sm.break.deny
	        // cancels, and sm.break.allow uncancels last, so a player outside build mode who holds
	        // both permissions can still break blocks.
	        if (!sm.buildmode.contains(e.getPlayer())){
	            e.setCancelled(true); 
	        }
	        if (sm.buildmode.contains(e.getPlayer())) {
	            e.setCancelled(false); 
	        }
	        if(e.getPlayer().hasPermission("sm.break.deny")) {
	            e.setCancelled(true);
	        }
	        if(e.getPlayer().hasPermission("sm.break.allow")) {
	            e.setCancelled(false);
	        } 
	    }
	    @EventHandler
	    public void buildmodeBuild(BlockPlaceEvent e) {
	        // Same order as for breaking: membership first, then sm.build.deny, then
	        // sm.build.allow, which wins when both permissions are held.
	        if (!sm.buildmode.contains(e.getPlayer())) {
	            e.setCancelled(true);
	        }
	        if (sm.buildmode.contains(e.getPlayer())) {
	            e.setCancelled(false);
	        }
	        if(e.getPlayer().hasPermission("sm.build.deny")) {
	            e.setCancelled(true);
	        }
	        if(e.getPlayer().hasPermission("sm.build.allow")) {
	            e.setCancelled(false);
	        } 
	    }
	   
}
