package org.bukkit.configuration.file;

/** Stand-in for Bukkit's YamlConfiguration; FileConfiguration does the YAML work. */
public class YamlConfiguration extends FileConfiguration {
}
