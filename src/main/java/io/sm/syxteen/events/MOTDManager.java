/*
 * Customises the server-list MOTD and the welcome lines shown to a joining player, each only when
 * its SettingsFile toggle is the string "true". Text comes from the main config, with & turned
 * into the colour prefix, <arrow> into an arrow glyph and <servername> into the configured server
 * name.
 */
package io.sm.syxteen.events;

import io.sm.syxteen.SMHandler;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.server.ServerListPingEvent;

public class MOTDManager implements Listener {
	SMHandler sm = SMHandler.getPlugin(SMHandler.class);
    @EventHandler 
	public void SystemMotd(ServerListPingEvent e ) {
    	if (sm.SettingsFile.getString("Admin.Settings.EnableServerMotd").equals("true")) {
    		String sysmotd = sm.getConfig().getString("ServerManager.Properties.ServerMotd");
     		sysmotd = sysmotd.replaceAll("&", "§");
     		// <nl> becomes a line break, giving the two-line MOTD the server list can show.
     		sysmotd = sysmotd.replaceAll("<nl>", "\n");
     		sysmotd = sysmotd.replaceAll("<arrow>", "➥");
     		sysmotd = sysmotd.replaceAll("<servername>", sm.getConfig().getString("ServerManager.Properties.ServerName"));
     		e.setMotd(sysmotd);
    	}
    	if (sm.SettingsFile.getString("Admin.Settings.EnableServerMotd").equals("false")) {
    		return;
    	}
		
	}
    @EventHandler
   public void PlayerJoinMotd(PlayerJoinEvent e) {
	   Player player = e.getPlayer();
       if (sm.SettingsFile.getString("Admin.Settings.EnableJoinMotd").equals("true")) {
           final List<String> lines = sm.getConfig().getStringList("ServerManager.Chat.JoinMotd"); 
           // Each configured line is sent as its own chat message, in list order, after its
           // placeholders are filled.
           for (String s : lines) {
               s = s.replaceAll("&", "§");
               s = s.replaceAll("%player%", player.getName());
               s = s.replace("%displayname%", player.getDisplayName());
               s = s.replaceAll("<arrow>", "➥");
               s = s.replaceAll("<servername>", sm.getConfig().getString("ServerManager.Properties.ServerName"));
               player.sendMessage(s);
           }
           if (sm.SettingsFile.getString("Admin.Settings.EnableJoinMotd").equals("false")) {
               return;
           }
       }
   }
}
