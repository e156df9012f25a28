package io.sm.syxteen;

import io.sm.syxteen.commands.BuildMode;
import io.sm.syxteen.commands.Clearchat;
import io.sm.syxteen.commands.Gamemode;
import io.sm.syxteen.commands.SMMain;
import io.sm.syxteen.commands.StaffChat;
import io.sm.syxteen.commands.ToDoList;
import io.sm.syxteen.events.ChatManager;
import io.sm.syxteen.events.MOTDManager;
import io.sm.syxteen.events.PlayerManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class SMHandler extends JavaPlugin implements Listener{

	/**
	 * File & varible setup!
	 */
	public PluginDescriptionFile pdf = getDescription();
	/**
	 * Set by loadSettingsFile to the settings.yml inside the plugin's data folder.
	 */
	static File settings;

	/**
	 * Null until loadSettingsFile runs. After that it is never null: if loading fails it stays an
	 * empty configuration.
	 */
	public FileConfiguration SettingsFile;
	
	/**
	 * Lists
	 */
	public List<Player> sc = new ArrayList<Player>();
	
	/**
	 * Players toggled by the buildmode command. BuildMode checks contains before adding, so a
	 * player is listed at most once.
	 */
	public List<Player> buildmode = new ArrayList<Player>();
	
	
	@Override
	public void onEnable() {
		
		/**
		 *  Plugin startup logic & file creation
		 */
		loadConfig();
		// Must run before anything calls getSettingsFile, which otherwise returns null.
		loadSettingsFile();
		
		/**
		 * Configuration & setting file loading
		 */
		getServer().getConsoleSender().sendMessage(ChatColor.AQUA + "[ServerManager] Configuration Loading..!");
		getServer().getConsoleSender().sendMessage(ChatColor.AQUA + "[ServerManager] Settings Loading..!");
		
		/**
		 * Events & Commands
		 */
		registerEvents();
		registerCommands();
		
		/**
		 * Plugin Message
		 */
		getServer().getConsoleSender().sendMessage(ChatColor.AQUA + "[ServerManager] Plugin has successfully loaded!");
		getServer().getConsoleSender().sendMessage(ChatColor.AQUA + "[ServerManager] Version " + ChatColor.WHITE + pdf.getVersion());
	}

	
	public void onDisable() {
		
		getServer().getConsoleSender().sendMessage(ChatColor.RED + "[ServerManager] Configuration Saving..!");
		getServer().getConsoleSender().sendMessage(ChatColor.RED + "[ServerManager] Settings Saving..!");
		getServer().getConsoleSender().sendMessage(ChatColor.RED + "[ServerManager] Plugin is Disabling!");
	}
	
	/**
	 * 
	 * Custom File Section
	 * 
	 */
	
	public void loadConfig() {
		// copyDefaults(true) merges keys from the bundled config.yml into the loaded config
		// without replacing values already there. saveConfig then writes the merged result, so the
		// file on disk always has every default key.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	/**
	 * Setting.YML
	 **/
	public FileConfiguration getSettingsFile() {
		return SettingsFile;
	}
	
	private void loadSettingsFile() {
		 settings = new File(getDataFolder(), "settings.yml");
	        if (!settings.exists()) {
	            // Creates the data folder first, because saveResource needs it to exist.
	            settings.getParentFile().mkdirs();
	            // Copies the bundled settings.yml only when none exists. Passing false means an
	            // existing copy would not be replaced.
	            saveResource("settings.yml", false);
	        }
	 
	        // Assigned before load, so an IOException or a YAML syntax error leaves an empty
	        // configuration instead of null.
	        SettingsFile = new YamlConfiguration();
	        try {
	        	SettingsFile.load(settings);
	        } catch (IOException e) {
	            e.printStackTrace();
	        } catch (InvalidConfigurationException e) {
	            e.printStackTrace();
	        }
	}

	
	/**
	 * 
	 * Other Methods
	 * 
	 * 
	 */
	
	public void registerEvents() {
		getServer().getPluginManager().registerEvents(new MOTDManager(), this);
		getServer().getPluginManager().registerEvents(new ChatManager(), this);
		getServer().getPluginManager().registerEvents(new PlayerManager(), this);
	}
	
	public void registerCommands() {
		// Each name must be declared in plugin.yml, otherwise getCommand returns null and this
		// line throws during startup.
		getCommand("sm").setExecutor(new SMMain());
		// close gets its own SMMain instance. SMMain only answers to the label sm, so this command
		// falls through to its return false.
		getCommand("close").setExecutor(new SMMain());
		getCommand("clearchat").setExecutor(new Clearchat());
		getCommand("tdl").setExecutor(new ToDoList());
		getCommand("sc").setExecutor(new StaffChat());
		getCommand("gamemode").setExecutor(new Gamemode());
		getCommand("buildmode").setExecutor(new BuildMode());
	}
}
