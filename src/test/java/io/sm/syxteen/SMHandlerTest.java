package io.sm.syxteen;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the plugin through the stand-in server's console lines. */
class SMHandlerTest {

	@TempDir
	File folder;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	/** Starts the plugin in a server folder of its own, with these settings switches false. */
	private String start(String... off) throws Exception {
		File root = new File(folder, String.join("", off));
		if (off.length > 0) {
			String yml = new String(getClass().getResourceAsStream("/settings.yml").readAllBytes(), UTF_8);
			for (String key : off) {
				yml = yml.replace(key + ": true", key + ": false");
			}
			new File(root, "plugins/ServerManager").mkdirs();
			Files.writeString(new File(root, "plugins/ServerManager/settings.yml").toPath(), yml);
		}
		out.reset();
		server = new Server(root, new PrintStream(out, true, UTF_8));
		server.start();
		return out.toString(UTF_8);
	}

	private String run(String... lines) {
		out.reset();
		for (String line : lines) {
			server.run(line);
		}
		return out.toString(UTF_8);
	}

	private static void assertHas(String printed, String part) {
		assertTrue(printed.contains(part), printed);
	}

	private static void assertLacks(String printed, String part) {
		assertFalse(printed.contains(part), printed);
	}

	@Test
	void startWritesFilesAndStopDisables() throws Exception {
		String started = start();
		assertHas(Files.readString(new File(folder, "plugins/ServerManager/config.yml").toPath()), "JoinMotd:");
		assertTrue(new File(folder, "plugins/ServerManager/settings.yml").exists());
		assertHas(started, "§b[ServerManager] Plugin has successfully loaded!");
		assertHas(started, "§b[ServerManager] Version §f1.0");
		assertHas(run("stop"), "§c[ServerManager] Plugin is Disabling!");
	}
}
