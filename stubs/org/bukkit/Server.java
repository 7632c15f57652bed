// Stand-in for the Bukkit server: loads the world files given, enables the plug-in that plugin.yml names, prints the worlds.
package org.bukkit;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	
	private final List<World> worlds = new ArrayList<World>();
	
	public List<World> getWorlds() {
		return worlds;
	}
	
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		for (String file : args)
			server.worlds.add(new World(new String(Files.readAllBytes(Paths.get(file)))));
		// Properties reads plugin.yml's plain "key: value" lines
		Properties descriptor = new Properties();
		descriptor.load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(descriptor.getProperty("main")).newInstance();
		plugin.init(server, Logger.getLogger(descriptor.getProperty("name")));
		plugin.onEnable();
		for (World world : server.worlds)
			for (Chunk chunk : world.getLoadedChunks())
				System.out.println(chunk + "\n");
	}
}
