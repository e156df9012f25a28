/*
 * Tests the plugin end to end by starting it inside the org.bukkit Server class, feeding that
 * server console lines and checking the text it prints. Player messages print as "[NAME] ...",
 * broadcasts as "[all] ..." and console replies bare. Every Server started here prints into the
 * one shared buffer, which start and run clear first, so each result holds only what that step
 * printed. Calling start again replaces the server that Bukkit.getServer() returns, and with the
 * same switches it reuses the same folder, so whatever the earlier plugin saved there is read
 * back.
 */
package io.sm.syxteen;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the plugin through the stand-in server's console lines. */
class SMHandlerTest {

	/**
	 * JUnit gives each test method its own fresh directory, so files saved by one test never reach
	 * another.
	 */
	@TempDir
	File folder;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	/** Starts the plugin in a server folder of its own, with these settings switches false. */
	private String start(String... off) throws Exception {
		// The folder is named by the joined switch names: start("EnableTitles") uses
		// folder/EnableTitles, and start() uses folder itself, so each combination keeps its own
		// plugin data.
		File root = new File(folder, String.join("", off));
		if (off.length > 0) {
			// Only when switches are given is the resource's settings.yml copied, with each "KEY:
			// true" turned to false, and written before the server starts, so it is in place when
			// the plugin loads.
			String yml = new String(getClass().getResourceAsStream("/settings.yml").readAllBytes(), UTF_8);
			for (String key : off) {
				// Only an exact "KEY: true" text is changed, so a misspelt switch name turns
				// nothing off.
				yml = yml.replace(key + ": true", key + ": false");
			}
			new File(root, "plugins/ServerManager").mkdirs();
			Files.writeString(new File(root, "plugins/ServerManager/settings.yml").toPath(), yml);
		}
		out.reset();
		server = new Server(root, new PrintStream(out, true, UTF_8));
		server.start();
		// Returns what enabling printed, such as the loaded and version lines.
		return out.toString(UTF_8);
	}

	/**
	 * Runs the lines in order and returns everything they printed, joined.
	 */
	private String run(String... lines) {
		out.reset();
		for (String line : lines) {
			server.run(line);
		}
		return out.toString(UTF_8);
	}

	private static void assertHas(String printed, String part) {
		// The whole output is the failure message, so a failed check shows what was printed.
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
	@Test
	void smAnswersPlayerWithPermission() throws Exception {
		start();
		// Words after the name in a join line are the player's permissions; here sm.main is what
		// lets /sm answer.
		assertHas(run("join Ann sm.main", "chat Ann /sm"), "[Ann] §cMain command is being worked on");
	}

	@Test
	void missingPermissionAndConsoleAreRefused() throws Exception {
		start();
		String printed = run("join Ann", "chat Ann /sm", "chat Ann /clearchat", "chat Ann /gm 1", "chat Ann /tdl add x", "chat Ann /tdl list",
				"sm", "clearchat");
		// The /sm and /clearchat refusals must come one after the other, the /gm refusal uses the
		// other wording, and the console lines sm and clearchat get the players-only reply.
		assertHas(printed, "[Ann] §4[!] You don't have permission!\n[Ann] §4[!] You don't have permission!");
		assertHas(printed, "[Ann] §c[!] You do not have permission!");
		assertHas(printed, "§c[!] Commands only can be executed by players!");
		assertLacks(printed, "cleared");
		assertLacks(printed, "game mode:");
		assertLacks(printed, "Succesfully added");
		assertLacks(printed, "§m-----[");
	}

	@Test
	void clearchatSendsEmptyLinesThenSenderName() throws Exception {
		start();
		String printed = run("join Ann sm.clearchat", "chat Ann /clearchat");
		// Counts only lines that are exactly "[all] ", that is 150 broadcasts of empty text; the
		// closing line carries a name and is not counted.
		assertEquals(150, printed.lines().filter("[all] "::equals).count());
		assertHas(printed, "[all] §6➥ Chat was cleared by Ann");
	}

	@Test
	void toDoListKeepsWholeMessagesAcrossRestart() throws Exception {
		start();
		assertHas(run("join Ann sm.tdl", "chat Ann /tdl"), "Info/Help page");
		assertHas(run("chat Ann /tdl add fix the spawn", "chat Ann /tdl add"), "Succesfully added! §2fix the spawn");
		// Stopping disables the plugin, and start() reuses folder itself, so the next plugin reads
		// what this one saved.
		run("stop");
		start();
		run("join Ann sm.tdl");
		String list = run("chat Ann /tdl list");
		assertHas(list, "[Ann] fix the spawn");
		// Three lines in all, the entry among them with its spaces kept, after the restart.
		assertEquals(3, list.lines().count(), list);
	}

	@Test
	void staffChatReachesStaffOnly() throws Exception {
		start();
		run("join Ann sm.staffchat", "join Bob sm.staffchat", "join Cy");
		// Both players turn staff chat on; run returns both replies, and Bob's is checked.
		assertHas(run("chat Ann /sc", "chat Bob /sc"), "[Bob] §6§l➥ §eEnabled StaffChat!");
		String printed = run("chat Ann hi team");
		assertHas(printed, "[Ann] §d[Staff] Ann (Ann) §fhi team");
		assertHas(printed, "[Bob] §d[Staff] Ann (Ann) §fhi team");
		assertLacks(printed, "[Cy]");
		assertLacks(printed, "[all]");
		// Bob's second /sc turns his staff chat off, so his next line is an ordinary broadcast.
		assertHas(run("chat Bob /sc", "chat Bob hello"), "[all] <Bob> hello");
	}

	@Test
	void gamemodeSetsOwnAndNamedPlayersMode() throws Exception {
		start();
		// Bob holds sm.gamemode.adventure but not sm.gamemode, yet his /gm a below still works.
		run("join Ann sm.gamemode sm.gamemode.creative sm.gamemode.survival sm.gamemode.others", "join Bob sm.gamemode.adventure");
		assertHas(run("chat Ann /gm"), "[Ann] §cGamemode: §7/gm <0/1/2/3> <Player>");
		String printed = run("chat Ann /gamemode 1 Bob");
		assertLacks(printed, "[Ann] game mode:");
		// When Ann sets Bob's mode, the mode change and its notice go to Bob only; Ann gets just
		// the confirmation.
		assertHas(printed, "[Bob] game mode: CREATIVE\n[Bob] §a➥ Ann, your game mode is now creative");
		assertHas(printed, "[Ann] §a➥ Set Bob to game mode 1");
		assertHas(run("chat Ann /gm s Nobody"), "[Ann] §cplayer not found!");
		printed = run("chat Bob /gm a");
		assertHas(printed, "[Bob] §a➥ Bob, your game mode is now adventure");
		assertLacks(printed, "permission");
	}

	@Test
	void buildModeTogglesAndLetsBlocksBreakAndPlace() throws Exception {
		start();
		String printed = run("join Ann sm.buildmode", "break Ann", "place Ann", "chat Ann /buildmode", "break Ann", "place Ann");
		assertHas(printed, "break by Ann: cancelled\nplace by Ann: cancelled");
		assertHas(printed, "[Ann] game mode: CREATIVE\n[Ann] §6You have enabled BuildMode for yourself!");
		assertHas(printed, "break by Ann: went ahead\nplace by Ann: went ahead");
		printed = run("chat Ann /buildmode", "break Ann");
		assertHas(printed, "[Ann] game mode: SURVIVAL\n[Ann] §6You have disabled BuildMode for yourself!");
		assertHas(printed, "break by Ann: cancelled");
	}

	@Test
	void denyThenAllowPermissionsDecideBlocks() throws Exception {
		start();
		// Ann is in build mode but holds only the deny permissions, so her blocks stay cancelled;
		// Bob is not in build mode, yet holding the allow permissions as well lets his blocks go
		// ahead.
		String printed = run("join Ann sm.buildmode sm.break.deny sm.build.deny", "chat Ann /buildmode", "break Ann", "place Ann",
				"join Bob sm.break.deny sm.break.allow sm.build.deny sm.build.allow", "break Bob", "place Bob");
		assertHas(printed, "break by Ann: cancelled\nplace by Ann: cancelled");
		assertHas(printed, "break by Bob: went ahead\nplace by Bob: went ahead");
	}

	@Test
	void unknownCommandGetsMessageAndDoesNotRun() throws Exception {
		start();
		String printed = run("join Ann", "chat Ann /nothing here", "chat Ann /gm");
		// The server's own "Unknown command." never prints, so the plugin cancels /nothing before
		// dispatch; /gm is a known command and still runs, so its refusal follows.
		assertHas(printed, "[Ann] §c➥ Unknown command on SM Network!\n[Ann] §c[!] You do not have permission!");
		assertLacks(printed, "Unknown command.");
	}

	@Test
	void pingShowsTwoLineMotd() throws Exception {
		start();
		// Exactly these two lines, so the plugin replaced the server's default MOTD.
		assertEquals(List.of("§bSM Network", "§7➥ Welcome!"), run("ping").lines().toList());
	}

	@Test
	void joinSendsMotdLines() throws Exception {
		start();
		assertHas(run("join Ann"), "[Ann] §7➥ Welcome to SM Network, Ann!\n[Ann] §7➥ Enjoy your stay, Ann.");
	}

	@Test
	void joinAndLeaveMessagesReplaceDefaults() throws Exception {
		start();
		String printed = run("join Ann", "quit Ann");
		assertHas(printed, "[all] §a➥ Ann (Ann) joined");
		assertHas(printed, "[all] §c➥ Ann (Ann) left");
		// Both default texts end in "the game", so their absence shows that both messages were
		// replaced.
		assertLacks(printed, "the game");
	}

	@Test
	void joinShowsTitle() throws Exception {
		start();
		assertHas(run("join Ann"), "[Ann] title: §bSM Network / §7➥ Welcome Ann (Ann)");
	}

	@Test
	void firstJoinBroadcastOnlyOnceAndNotSwitchedByLeaveMessage() throws Exception {
		start("EnableLeaveMessage");
		assertHas(run("join Ann"), "[all] §e➥ Ann (Ann) joined SM Network for the first time!");
		// The same Server remembers Ann's first join, so her second join counts as played before.
		assertLacks(run("quit Ann", "join Ann"), "first time");
	}

	@Test
	void bannedWordIsCancelledAndWarned() throws Exception {
		start();
		String printed = run("join Ann", "chat Ann say badword now");
		assertHas(printed, "[Ann] §c➥ Please do not use that word!");
		// Chat that is not a command passes through the chat event, and a cancelled one is never
		// broadcast as "<Ann> ...".
		assertLacks(printed, "<Ann>");
	}

	@Test
	void switchesTurnedFalseSilenceTheirJobs() throws Exception {
		// Each start uses a fresh folder named after its one switch, so only that switch is off,
		// and the server's own behaviour must come back, such as "Unknown command." and the
		// default MOTD.
		start("EnableUnknownCommand");
		assertHas(run("join Ann", "chat Ann /nothing"), "[Ann] Unknown command.");
		start("EnableServerMotd");
		assertEquals("A Minecraft Server", run("ping").trim());
		start("EnableJoinMotd");
		assertLacks(run("join Ann"), "Welcome to");
		start("EnableTitles");
		assertLacks(run("join Ann"), "title: §b");
		start("EnableJoinMessage");
		assertLacks(run("join Ann"), "[all]");
		start("EnableLeaveMessage");
		assertLacks(run("join Ann", "quit Ann"), "left");
	}
}
