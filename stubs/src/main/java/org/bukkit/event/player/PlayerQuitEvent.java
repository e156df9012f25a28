package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in for Bukkit's PlayerQuitEvent; its message is the quit message, none when null. */
public class PlayerQuitEvent extends PlayerEvent {

	public PlayerQuitEvent(Player player, String quitMessage) {
		super(player, quitMessage);
	}

	public void setQuitMessage(String quitMessage) {
		message = quitMessage;
	}
}
