package org.bukkit.entity;

/** Stand-in for Bukkit's Bat entity, which the plugin only names. */
public interface Bat {
}
