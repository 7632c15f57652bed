// Stand-in for Bukkit's JavaPlugin: the server hands it itself and a logger, then calls onEnable().
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Server;

public abstract class JavaPlugin {
	
	private Server server;
	private Logger logger;
	
	public void init(Server server, Logger logger) {
		this.server = server;
		this.logger = logger;
	}
	
	public Server getServer() {
		return server;
	}
	
	public Logger getLogger() {
		return logger;
	}
	
	public abstract void onEnable();
}
