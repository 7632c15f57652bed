// Stand-in for a Bukkit chunk: a tile entity a line, "x y z", or "x y z|line1|line2|line3|line4" for a sign.
package org.bukkit;

import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;

public class Chunk {
	
	private final String[] tiles;
	
	public Chunk(String text) {
		tiles = text.split("\n");
	}
	
	public BlockState[] getTileEntities() {
		BlockState[] states = new BlockState[tiles.length];
		for (int i = 0; i < tiles.length; i++)
			states[i] = tiles[i].contains("|") ? new Sign(tiles, i) : new BlockState(tiles, i);
		return states;
	}
	
	public String toString() {
		return String.join("\n", tiles);
	}
}
