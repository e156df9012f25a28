package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

/** Stand-in for Bukkit's static gateway: hands on to the running stand-in Server. */
public final class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static void broadcastMessage(String message) {
		server.broadcastMessage(message);
	}
}
