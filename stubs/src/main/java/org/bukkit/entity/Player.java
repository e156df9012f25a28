/*
 * setGameMode and sendTitle only print a line: the mode is not kept, and the fade times are
 * ignored.
 */
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;

/** Stand-in for a player on the stand-in server: what is sent to it is printed as "[NAME] ...". */
public class Player implements CommandSender {

	private final String name;
	private final Set<String> permissions;
	private final boolean playedBefore;
	private final PrintStream out;

	public Player(String name, Set<String> permissions, boolean playedBefore, PrintStream out) {
		this.name = name;
		this.permissions = permissions;
		this.playedBefore = playedBefore;
		this.out = out;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}

	public void setGameMode(GameMode mode) {
		sendMessage("game mode: " + mode);
	}

	public void sendTitle(String title, String subtitle) {
		sendTitle(title, subtitle, 10, 70, 20);
	}

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		sendMessage("title: " + title + " / " + subtitle);
	}
}
