package org.bukkit.event;

/** Stand-in for Bukkit's Event; every event here keeps a cancelled flag between its handlers. */
public class Event {

	/**
	 * Bukkit's Event has no cancelled flag; only Cancellable events carry one.
	 */
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
