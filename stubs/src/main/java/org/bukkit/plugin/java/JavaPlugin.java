/*
 * getPlugin gives null here for a class never constructed, where Bukkit throws.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Stand-in for Bukkit's JavaPlugin: its description, data folder plugins/NAME/ and config.yml
 * (the jar's config.yml as defaults) are there from construction on.
 */
public abstract class JavaPlugin {

	private static final Map<Class<?>, JavaPlugin> plugins = new HashMap<>();

	private final Server server = Bukkit.getServer();
	private final PluginDescriptionFile description = new PluginDescriptionFile(resource("plugin.yml"));
	private final File dataFolder = new File(server.getWorldContainer(), "plugins/" + description.getName());
	private FileConfiguration config;

	protected JavaPlugin() {
		plugins.put(getClass(), this);
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
		return type.cast(plugins.get(type));
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Command getCommand(String name) {
		return server.getPluginCommand(name);
	}

	private InputStream resource(String name) {
		return getClass().getClassLoader().getResourceAsStream(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = new YamlConfiguration();
			FileConfiguration defaults = new YamlConfiguration();
			File file = new File(dataFolder, "config.yml");
			try (Reader reader = new InputStreamReader(resource("config.yml"), StandardCharsets.UTF_8)) {
				defaults.load(reader);
				if (file.exists()) {
					config.load(file);
				}
			} catch (IOException | InvalidConfigurationException e) {
				e.printStackTrace();
			}
			config.setDefaults(defaults);
		}
		return config;
	}

	/**
	 * An IOException ends in UncheckedIOException here; Bukkit's saveConfig only logs it.
	 */
	public void saveConfig() {
		try {
			dataFolder.mkdirs();
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveResource(String name, boolean replace) {
		File file = new File(dataFolder, name);
		if (replace || !file.exists()) {
			try (InputStream in = resource(name)) {
				file.getParentFile().mkdirs();
				Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
