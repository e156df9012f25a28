/*
 * A listener that holds the plugin instance and a bat field, and declares no handlers.
 */
package io.sm.syxteen.bots.type;

import io.sm.syxteen.SMHandler;

import org.bukkit.entity.Bat;
import org.bukkit.event.Listener;

public class BotManager implements Listener{

	SMHandler sm = SMHandler.getPlugin(SMHandler.class);
	
	private Bat bot;
}
