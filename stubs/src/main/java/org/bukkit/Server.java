/*
 * Runs everything on the calling thread: even AsyncPlayerChatEvent is fired synchronously, unlike
 * Bukkit, and all output goes to one PrintStream, with no world or network.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.help.HelpMap;
import org.bukkit.help.HelpTopic;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Bukkit server, the host that loads this plugin; no Minecraft server is rebuilt.
 * It loads the plugin that plugin.yml names, with the commands it declares, and turns console
 * lines into what players and the console do:
 * join NAME [PERMISSION ...], chat NAME TEXT, break NAME, place NAME, ping, quit NAME, stop,
 * and any other line as a command from the console.
 */
public class Server {

	private final File folder;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Set<String> played = new HashSet<>();
	private final CommandSender console;
	private JavaPlugin plugin;

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		console = new CommandSender() {
			public void sendMessage(String message) {
				out.println(message);
			}

			public String getName() {
				return "CONSOLE";
			}
		};
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), new PrintStream(System.out, true, StandardCharsets.UTF_8));
		server.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				if (!server.run(line)) {
					return;
				}
			} catch (RuntimeException e) {
				e.printStackTrace(server.out);
			}
		}
		server.run("stop");
	}

	/** Creates the plugin's main class, joins its commands and aliases, and enables it. */
	public void start() throws ReflectiveOperationException {
		String main = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml")).getMain();
		plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
		plugin.getDescription().getCommands().forEach((name, values) -> {
			Command command = new Command(name);
			commands.put(name, command);
			for (Object alias : (List<?>) values.getOrDefault("aliases", List.of())) {
				commands.put(String.valueOf(alias), command);
			}
		});
		plugin.onEnable();
	}

	/** Runs one console line; false once the server has stopped. */
	public boolean run(String line) {
		String[] words = line.trim().split(" ", 3);
		Player player = words.length > 1 ? getPlayer(words[1]) : null;
		switch (words[0]) {
		case "join":
			String[] permissions = line.trim().split(" +");
			String name = permissions[1];
			player = new Player(name, Set.copyOf(Arrays.asList(permissions).subList(2, permissions.length)), !played.add(name.toLowerCase()), out);
			players.put(name.toLowerCase(), player);
			announce(new PlayerJoinEvent(player, name + " joined the game"));
			break;
		case "chat":
			String text = words[2];
			if (text.startsWith("/")) {
				PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, text);
				pluginManager.callEvent(event);
				if (!event.isCancelled()) {
					dispatchCommand(player, text.substring(1));
				}
			} else {
				AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
				pluginManager.callEvent(event);
				if (!event.isCancelled()) {
					broadcastMessage("<" + player.getName() + "> " + text);
				}
			}
			break;
		case "break":
		case "place":
			PlayerEvent block = words[0].equals("break") ? new BlockBreakEvent(player) : new BlockPlaceEvent(player);
			pluginManager.callEvent(block);
			out.println(words[0] + " by " + player.getName() + ": " + (block.isCancelled() ? "cancelled" : "went ahead"));
			break;
		case "ping":
			// A ping always starts from the fixed MOTD "A Minecraft Server", not from the server's
			// configured one.
			ServerListPingEvent ping = new ServerListPingEvent("A Minecraft Server");
			pluginManager.callEvent(ping);
			out.println(ping.getMotd());
			break;
		case "quit":
			// Here the player leaves the online list before the quit event; in Bukkit it is still
			// online while quit handlers run.
			players.remove(player.getName().toLowerCase());
			announce(new PlayerQuitEvent(player, player.getName() + " left the game"));
			break;
		case "stop":
			plugin.onDisable();
			return false;
		default:
			dispatchCommand(console, line.trim());
		}
		return true;
	}

	private void announce(PlayerEvent event) {
		pluginManager.callEvent(event);
		if (event.getMessage() != null) {
			broadcastMessage(event.getMessage());
		}
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command.");
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public Command getPluginCommand(String name) {
		return commands.get(name);
	}

	public HelpMap getHelpMap() {
		return topicName -> topicName.startsWith("/") && commands.containsKey(topicName.substring(1).toLowerCase()) ? new HelpTopic() : null;
	}

	public File getWorldContainer() {
		return folder;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Player getPlayer(String name) {
		// Only whole names, in any case, are found here; Bukkit's getPlayer also matches a name by
		// its start.
		return players.get(name.toLowerCase());
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public void broadcastMessage(String message) {
		// Printed once with "[all] ", not sent to each player and the console as in Bukkit.
		out.println("[all] " + message);
	}
}
