// Stand-in for a Bukkit block state: a snapshot of one tile entity, written back to its chunk by update() alone.
package org.bukkit.block;

import java.util.Scanner;

public class BlockState {
	
	private final String[] tiles;
	private final int index;
	private final int x, y, z;
	
	public BlockState(String[] tiles, int index) {
		this.tiles = tiles;
		this.index = index;
		Scanner position = new Scanner(tiles[index].split("\\|")[0]);
		x = position.nextInt();
		y = position.nextInt();
		z = position.nextInt();
	}
	
	public int getX() {
		return x;
	}
	
	public int getY() {
		return y;
	}
	
	public int getZ() {
		return z;
	}
	
	public void update() {
		tiles[index] = toString();
	}
	
	public String toString() {
		return x + " " + y + " " + z;
	}
}
