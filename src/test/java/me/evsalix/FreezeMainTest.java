/*
 * Drives the plug-in built into target/classes through a console Server, feeding it script lines
 * and comparing everything it printed with expected text. Each test sets up an empty config folder
 * and a buffer in place of System.out before building the Server, because the Server's constructor
 * already enables the plug-in. restore puts the console back and deletes config.yml again. run
 * replays lines in order and returns all output since start, not just the output of those lines.
 */
package me.evsalix;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.Server;
import org.junit.jupiter.api.*;

/** Runs the built plug-in on the stand-in server, line by line as its console does. */
class FreezeMainTest {
	/**
	 * Sits in the folder named after the plug-in beside target/classes, so deleting it makes each
	 * enable start without a config.
	 */
	static final File CONFIG = new File("target/FreezePlayersUltimate/config.yml");
	static final String FROZEN = "[Bob] ~§5You are frozen connect in the teamspeak ts.example.org\n";
	final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	final PrintStream stdout = System.out;
	Server server;

	@BeforeEach
	void start() throws Exception {
		CONFIG.delete();
		System.setOut(new PrintStream(printed, true, UTF_8));
		server = new Server("target/classes");
	}

	@AfterEach
	void restore() {
		System.setOut(stdout);
		CONFIG.delete();
	}

	/** What the server printed since it started, with config.yml's PREFIX shown as ~. */
	String run(String... lines) {
		for (String line : lines) {
			server.run(line);
		}
		// For example "[Bob] §8[§bFreeze§8] §aWait for staff." comes back as "[Bob] ~§aWait for
		// staff.".
		return printed.toString(UTF_8).replace("[CONSOLE] Enable\n", "").replace("§8[§bFreeze§8] ", "~");
	}

	@Test
	void startWritesConfigAndStopDisables() {
		server.stop();
		assertEquals("[CONSOLE] Disable\n", run());
		assertTrue(CONFIG.exists());
	}

	@Test
	void freezeOpensMenuAndAgainUnfreezes() {
		// The first /freeze messages Bob and opens a two-item menu with empty lore, and the second
		// one frees him.
		assertEquals(FROZEN + "Bob opens §cAdmit ?\n  slot 2: §aI want to SS []\n  slot 6: §4I admit the use of cheats []\n[Bob] ~ §aYou are free.\n",
				run("join Alice op", "join Bob", "Alice /freeze Bob", "Alice /freeze Bob"));
	}

	@Test
	void freezeRefuses() {
		// There is one refusal per command: Bob lacks op, Alice gives no name, Carol never joined,
		// and the bare /freeze line comes from the console.
		assertEquals("[Bob] ~§4No Permissions\n[Alice] ~§cUse /freeze <player>\n[Alice] ~§cNot found.\n[CONSOLE] ~§4Only players can use this command\n",
				run("join Alice op", "join Bob", "Bob /freeze Alice", "Alice /freeze", "Alice /freeze Carol", "/freeze Bob"));
	}

	@Test
	void frozenPlayerStaysUntilUnfrozen() {
		String out = run("join Alice op", "join Bob", "Alice /freeze Bob", "Bob move", "Alice /freeze Bob", "Bob move");
		// "stands at 0" shows that the frozen move was undone, and after unfreezing Bob reaches 1.
		assertTrue(out.contains(FROZEN + "[Bob] ~§4§lDid you close the menu when they froze you? Use /options\nBob stands at 0\n"));
		assertTrue(out.endsWith("Bob stands at 1\n"));
	}

	@Test
	void rconfigReloadsForAdminsOnly() throws IOException {
		run("join Alice op", "join Bob", "Bob /freeze Alice");
		Files.writeString(CONFIG.toPath(), "PREFIX: 'New '");
		// The buffer still holds Bob's refusal from the first run, hence repeat(2), and the new
		// prefix shows only after Alice reloads.
		assertEquals("[Bob] ~§4No Permissions\n".repeat(2) + "[Alice] New §aConfig reloaded.\n[CONSOLE] New §aConfig reloaded.\n",
				run("Bob /rconfig", "Bob /freeze Alice", "Alice /rconfig", "/rconfig"));
	}

	@Test
	void optionsOpensMenuWithLore() {
		assertEquals("[CONSOLE] ~§4Only players can use this command\nBob opens §cAdmit ?\n  slot 2: §aI want to SS [If we find you some illegal advantage, the ban will be longer.]\n"
				+ "  slot 5: §4I admit the use of cheats [By admitting the use of cheats, the ban is of shorter duration.]\n",
				run("/options", "join Bob", "Bob /options"));
	}

	@Test
	void clicksTellClickerOnceAndEachOperator() {
		String ss = "[Bob] ~§aWait for staff.\n[Bob] ~ §cDo not log out.\n", done = "Bob click cancelled: true\n";
		String wants = "~§cThe player §eBob §a§lWants to §eSS\n", admitted = "~§cThe player §eBob §4§lAdmitted the use of cheats\n";
		// Every click is cancelled. Slot 2 with no operators online tells only Bob, later clicks
		// also tell Alice and then Carol in the order they joined, and the empty slot 0 prints
		// nothing more.
		assertTrue(run("join Bob", "Bob /options", "Bob click 2", "join Alice op", "join Carol op", "Bob click 2", "Bob click 5", "Bob click 0")
				.endsWith(ss + done + ss + "[Alice] " + wants + "[Carol] " + wants + done
						+ "[Bob] ~§cAdmission noted.\n[Alice] " + admitted + "[Carol] " + admitted + done + done));
	}
}
