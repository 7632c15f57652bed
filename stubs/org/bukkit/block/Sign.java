// Stand-in for a Bukkit sign: four lines, changed in the snapshot until update().
package org.bukkit.block;

public class Sign extends BlockState {
	
	private final String[] lines = new String[4];
	
	public Sign(String[] tiles, int index) {
		super(tiles, index);
		String[] parts = tiles[index].split("\\|", -1);
		for (int i = 0; i < 4; i++)
			lines[i] = i + 1 < parts.length ? parts[i + 1] : "";
	}
	
	public String getLine(int index) {
		return lines[index];
	}
	
	public void setLine(int index, String line) {
		lines[index] = line;
	}
	
	public String toString() {
		return super.toString() + "|" + String.join("|", lines);
	}
}
