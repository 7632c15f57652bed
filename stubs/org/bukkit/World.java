// Stand-in for a Bukkit world: its chunks, one paragraph of the world file each, all loaded.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public class World {
	
	private final List<Chunk> chunks = new ArrayList<Chunk>();
	
	World(String text) {
		for (String paragraph : text.trim().split("\n\\s*\n"))
			chunks.add(new Chunk(paragraph));
	}
	
	public Chunk[] getLoadedChunks() {
		return chunks.toArray(new Chunk[0]);
	}
}
