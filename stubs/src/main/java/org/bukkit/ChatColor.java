package org.bukkit;

/** Stand-in for Bukkit's ChatColor: the colours the plugin uses, each printed as its § code. */
public enum ChatColor {
	DARK_RED('4'), GOLD('6'), GRAY('7'), AQUA('b'), RED('c'), YELLOW('e'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + code;
	}
}
