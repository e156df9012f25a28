/*
 * Declares a listener whose single join method has an empty body.
 */
package io.sm.syxteen.events;

import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class UtilManager implements Listener {
	public void onJoin(PlayerJoinEvent e) {}
}
