/*
 * On enable, scans every tile entity in the chunks loaded at that moment in each world and passes
 * signs whose second line matches IC_PATTERN to convertIC. convertIC tries its title and ID checks
 * in order, and the first branch that matches rewrites the sign's lines in place. It returns true
 * only after it has written changes with update(). onEnable logs the position of each converted
 * sign, then a summary of the counts and the elapsed milliseconds.
 */
package com.me4502.Unfalsifier;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Chunk;
import org.bukkit.World;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.plugin.java.JavaPlugin;

public class Unfalsifier extends JavaPlugin {
	
	/**
	 * Matching ignores case, so "[mc1200]" and "[MC1200]S" both match. Only signs
	 * whose second line matches reach convertIC.
	 */
	public static final Pattern IC_PATTERN = Pattern.compile("^\\[(([A-Z]{1,3})[0-9]{1,4})\\][A-Z]?$", Pattern.CASE_INSENSITIVE);
	
	public void onEnable() {
		
		long start = System.currentTimeMillis();
		// numTiles counts every non-null tile entity of any kind, not only signs, while numChunks
		// and numWorlds count each loaded chunk and world visited.
		int numWorlds = 0, numChunks = 0, numTiles = 0;
		
		for (World w : getServer().getWorlds()) {
			// Chunks that are not loaded when the plugin enables are never visited.
			for (Chunk chunk : w.getLoadedChunks()) {
				for (BlockState tileEntity : chunk.getTileEntities()) {
					if (tileEntity != null) {
						numTiles++;
						if(tileEntity instanceof Sign) {
							Matcher matcher = IC_PATTERN.matcher(((Sign)tileEntity).getLine(1));
							// Signs that fail the pattern skip convertIC: "[MC1200]" passes, but
							// "MC1200" without brackets does not.
							if(!matcher.matches())
								continue;
							if(convertIC((Sign)tileEntity))
								getLogger().info("Converted IC at X: " + tileEntity.getX() + " Y: " + tileEntity.getY() + " Z: " + tileEntity.getZ());
						}
					}
				}
				numChunks++;
			}
			numWorlds++;
		}
		
		long time = System.currentTimeMillis() - start;
		
		getLogger().info((new StringBuilder(String.valueOf(numTiles))).append(" tile entities in ").append(numChunks)
				.append(" chunk(s) for ").append(numWorlds).append(" world(s) processed ").append("(").append(time)
				.append("ms ").append("elapsed)").toString());
	}
	
	/**
	 * Branch order matters because the "REL TIME MOD 2" check ignores the second line, so it runs
	 * before any of the ID checks.
	 */
	public boolean convertIC(Sign sign) {
		// Title checks accept the first line as a (possibly truncated) prefix of the old IC name
		if (sign.getLine(0).length() > 0 && "REL TIME MOD 2".startsWith(sign.getLine(0))) {
			sign.setLine(0, "SERVER TIME MOD");
			// update() writes the changed lines back to the block, since setLine alone changes
			// only this BlockState snapshot.
			sign.update();
			return true;
		} else if (sign.getLine(1).equalsIgnoreCase("[MC1200]")) {
			// A blank fourth line becomes "baby*1", and "3" becomes "baby*3"; one already "baby*" is left.
			if (!sign.getLine(2).startsWith("C:") || sign.getLine(3).startsWith("baby*"))
				return false;
			// The line is trimmed first, so " 5 " becomes "baby*5".
			sign.setLine(3, "baby*" + (sign.getLine(3).trim().length() == 0 ? "1" : sign.getLine(3).trim()));
			sign.update();
			return true;
		} else if (sign.getLine(1).equalsIgnoreCase("[MC1202]")
				&& "CHEST-DISPENSER".startsWith(sign.getLine(0))) {
			sign.setLine(0, "CONTAINER DISPENSER");
			// The old third line is kept in lin2 because the next setLine overwrites it before the
			// swap finishes.
			String lin2 = sign.getLine(2);
			sign.setLine(2, sign.getLine(3));
			sign.setLine(3, lin2);
			sign.update();
			return true;
		}else if ("SET BLOCK".startsWith(sign.getLine(0)) && sign.getLine(1).equalsIgnoreCase("[MC1207]")) {
			sign.setLine(0, "FLEX SET");
			sign.update();
			return true;
		}else if ("XP-SPAWNER".startsWith(sign.getLine(0)) && sign.getLine(1).equalsIgnoreCase("[MC1204]")) {
			sign.setLine(0, "XP SPAWNER");
			sign.setLine(1, "[MC1246]");
			sign.update();
			return true;
		} else if ("CLOTH-DISPENSER".startsWith(sign.getLine(0)) && sign.getLine(1).equalsIgnoreCase("[MC1205]")) {
			sign.setLine(0, "DYE ARMOUR");
			sign.setLine(1, "[MC1247]");
			sign.update();
			return true;
		} else if (sign.getLine(1).equalsIgnoreCase("[MC1210]") && sign.getLine(0).equalsIgnoreCase("SET P-DOOR")) {
			sign.setLine(1, "[MC1212]");
			sign.update();
			return true;
		} else if(sign.getLine(1).equalsIgnoreCase("[MC1700]") && sign.getLine(0).equalsIgnoreCase("TELEPORTER")) {
			// A blank fourth line gives TELEPORT IN; otherwise its text moves up to the third
			// line, so "10:64:10" ends on line three under MC1112.
			if(sign.getLine(3).trim().length() == 0) {
				sign.setLine(1, "[MC1113]");
				sign.setLine(0, "TELEPORT IN");
			} else {
				sign.setLine(1, "[MC1112]");
				sign.setLine(0, "TELEPORT OUT");
				sign.setLine(2, sign.getLine(3));
				sign.setLine(3, "");
			}
			sign.update();
			return true;
		}
		// Reached when no branch matched or the MC1200 preconditions failed, so nothing is
		// written.
		return false;
	}
}
