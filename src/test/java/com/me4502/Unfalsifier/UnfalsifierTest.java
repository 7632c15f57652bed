/*
 * Tests the Unfalsifier plug-in against the stub Bukkit classes. The first test runs the stub
 * server on a world file, captures what it prints and what the plug-in logs, and checks the
 * rewritten signs and the summary line. The second test feeds single signs to convertIC and checks
 * the result of each one.
 */
package com.me4502.Unfalsifier;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Chunk;
import org.bukkit.Server;
import org.bukkit.block.Sign;
import org.junit.Test;

public class UnfalsifierTest {
	
	@Test
	public void serverEnablesPluginWhichConvertsEveryLoadedChunk() throws Exception {
		// The list is final so the anonymous handler can add to it.
		final List<String> log = new ArrayList<String>();
		Logger logger = Logger.getLogger("Unfalsifier");
		// Logger.getLogger returns one logger per name, so this handler catches the plug-in's
		// messages only if plugin.yml names it Unfalsifier.
		logger.addHandler(new Handler() {
			public void publish(LogRecord record) {
				log.add(record.getMessage());
			}
			public void flush() {}
			public void close() {}
		});
		PrintStream out = System.out;
		ByteArrayOutputStream world = new ByteArrayOutputStream();
		System.setOut(new PrintStream(world));
		try {
			Server.main(new String[] {"stubs/world.txt"});
		} finally {
			// This is restored in finally so that output after a failed run is not swallowed.
			System.setOut(out);
		}
		// Each chunk's lines are followed by println's newline plus an added one, which leaves a
		// blank line after every chunk.
		assertEquals("0 64 0|SERVER TIME MOD|[MC1211]||\n2 64 5\n4 65 1|hello|world||\n\n"
				+ "16 64 0|BABY|[MC1200]|C:|baby*1\n18 70 3|TELEPORT OUT|[MC1112]|10 64 10|\n\n", world.toString());
		// Splitting at " (" drops whatever trails the fourth logged message.
		assertEquals("5 tile entities in 2 chunk(s) for 1 world(s) processed", log.get(3).split(" \\(")[0]);
	}
	
	@Test
	public void convertICRules() {
		// Each sign, then its lines after conversion, or null where no rule applies
		String[] cases = {"REL TIME|[MC1211]||", "SERVER TIME MOD|[MC1211]||",
				"B|[mc1200]|C:| ", "B|[mc1200]|C:|baby*1", "B|[MC1200]|C:| 3", "B|[MC1200]|C:|baby*3", "B|[MC1200]||3", null, "B|[MC1200]|C:|baby*1", null,
				"CHEST|[MC1202]|a|b", "CONTAINER DISPENSER|[MC1202]|b|a", "SET|[MC1207]||", "FLEX SET|[MC1207]||", "|[MC1207]||", "FLEX SET|[MC1207]||",
				"XP|[MC1204]||", "XP SPAWNER|[MC1246]||", "CLOTH|[MC1205]||", "DYE ARMOUR|[MC1247]||",
				"set p-door|[MC1210]||", "set p-door|[MC1212]||", "TELEPORTER|[MC1700]|a| ", "TELEPORT IN|[MC1113]|a| ",
				"TELEPORTER|[MC1700]|a|b", "TELEPORT OUT|[MC1112]|b|", "B|[MC9999]||", null};
		// The cases come in pairs of input and expected output, so the loop steps by two.
		for (int i = 0; i < cases.length; i += 2) {
			Chunk chunk = new Chunk("1 2 3|" + cases[i]);
			boolean converted = new Unfalsifier().convertIC((Sign) chunk.getTileEntities()[0]);
			assertEquals(cases[i], cases[i + 1] != null, converted);
			// The chunk changes only through update(). For example, "B|[MC9999]||" must stay
			// unchanged and return false.
			assertEquals("1 2 3|" + (converted ? cases[i + 1] : cases[i]), chunk.toString());
		}
	}
}
