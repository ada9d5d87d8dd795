/*
 * Runs the plug-in end to end. Each run builds a Server on a temporary plugin folder, feeds it
 * console lines, and returns what it printed; the tests then search that text and the saved
 * config.yml. Two runs in one test share the folder, so the second run reads the counts the first
 * one saved.
 */
package de.renronia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FunCannonTest {

	/**
	 * The expected display name, with a § colour code before each letter.
	 */
	private static final String NAME = "§4F§6u§en§2C§3a§5n§4n§5o§en";
	private static final String FUN = "§7[§cF§eU§aN§7] §c";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String run(String... lines) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Uses UTF-8 so the § codes survive, and auto-flush so every println is in the buffer
		// before it is read.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			Server server = new Server(folder.getRoot());
			for(String line : lines) {
				server.console(line);
			}
		} finally {
			// Restored in finally, so a failed setup cannot leave later tests writing into this
			// buffer.
			System.setOut(console);
		}
		return out.toString("UTF-8");
	}

	private String config() throws Exception {
		return new String(Files.readAllBytes(new File(folder.getRoot(), "FunCannon/config.yml").toPath()), "UTF-8");
	}

	@Test
	public void enablingWritesTheConfigAndLogs() throws Exception {
		assertTrue(run().contains("[INFO] Plugin loaded!"));
		assertTrue(config().startsWith("# A generated config with some useless data\n"));
	}

	@Test
	public void joiningGivesTheCannonAndStartsTheCounts() throws Exception {
		assertTrue(run("join A funcannon.use", "join B").contains("A gets BLAZE_ROD " + NAME + " [§cAwesome!, Shoot it!] {OXYGEN=5}\nB gets"));
		assertTrue(config().endsWith("\nFunCannon.Players.A.usedTimes: 0\nFunCannon.Players.A.hittedPlayers: 0\n"));
	}

	@Test
	public void landingPlaysParticlesAndSounds() throws Exception {
		String at = " at 0.0,64.0,0.0\n";
		// The snowball never moves, so it lands at A's spot, which is x 0 because A joined first.
		assertTrue(run("join A funcannon.use", "click A", "land A").endsWith("particles HEART x20" + at + "effect MOBSPAWNER_FLAMES" + at
				+ "particles FIREWORKS_SPARK x30" + at + "particles SMALL_SMOKE x10" + at + "sound BURP" + at));
	}

	@Test
	public void hitHidesTheTargetFor200TicksAndCountsOnce() throws Exception {
		// A bypasses the cooldown and fires twice, so it has two snowballs to hit B with. C quits
		// before the 200 ticks pass, and B's snowball is thrown without the cannon.
		String out = run("join A funcannon.use funcannon.cooldown.bypass", "join B", "join C funcannon.use", "click A", "click A", "click C",
				"hit A B", "hit A B", "hit C B", "throw B", "hit B A", "quit C", "wait 200");
		String glyphs = "particles FLYING_GLYPH x100 at 1.0,64.0,0.0 to A\nparticles FLYING_GLYPH x100 at 1.0,64.0,0.0 to B\n";
		assertTrue(out.contains("A can no longer see B\n" + glyphs + "A: " + FUN + "You shot someone with the " + NAME));
		assertTrue(out.contains("B: " + FUN + "You were shot by §aA§c with the " + NAME));
		assertTrue(out.contains("B takes 0.0 damage"));
		assertTrue(config().contains("A.usedTimes: 2\nFunCannon.Players.A.hittedPlayers: 1\n"));
		assertTrue(out.contains("A sees B again\n" + glyphs + "A hears SPLASH2"));
		// Neither C, who has left, nor B's plain snowball may show or hide anyone.
		assertFalse(out.contains("C sees B") || out.contains("B can"));
	}

	@Test
	public void funcannonPrintsTheVersionToPlayersAndTheConsole() throws Exception {
		String version = ": " + NAME + " §c1.0§c by SampleDev, visit my website: example-server.example\n";
		// A line that starts with / runs as the server, named CONSOLE; "A /funcannon" runs as
		// player A.
		assertTrue(run("join A", "A /funcannon", "/funcannon").endsWith("A" + version + "CONSOLE" + version));
	}

	@Test
	public void statsShowsTheCountsKeptOverARestartToThoseAllowed() throws Exception {
		run("join A funcannon.use", "click A");
		String out = run("join A funcannon.use funcannon.stats", "join B", "A /funcannon stats", "B /funcannon stats",
				"A /funcannon stats a b", "/funcannon stats");
		// Two extra words give the usage line; the console has no saved counts, so it reads 0.
		assertTrue(out.contains("A: " + FUN + "You have fired 1 times\nA: " + FUN + "You shot §a0 §cPlayers\nB: §cPls ask the Admin for permission\n"
				+ "A: §6Usage: §f/funcannon stats\nCONSOLE: " + FUN + "You have fired 0 times"));
	}

	@Test
	public void clickingFiresWithThePermissionAndCountsOutsideTheCooldown() throws Exception {
		String out = run("join A", "join B funcannon.use", "join C funcannon.use funcannon.cooldown.bypass", "click A", "click B", "click B", "click C", "click C",
				"hold B", "click B");
		// B was the second to join, so it stands at x 1; its second click falls inside the
		// cooldown.
		assertTrue(out.contains("A: §cPls ask the Admin for permission\nB launches a snowball\nsound CAT_MEOW at 1.0,64.0,0.0\nB: §cYou have to wait §a"));
		assertFalse(out.contains("SEVERE"));
		// B's later clicks fall inside its cooldown and leave it at 1, while C bypasses the
		// cooldown and counts both clicks.
		assertTrue(config().contains("B.usedTimes: 1\nFunCannon.Players.B.hittedPlayers: 0\nFunCannon.Players.C.usedTimes: 2\n"));
	}

}
