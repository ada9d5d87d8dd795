// Stand-in for Bukkit's JavaPlugin: what the server hands the plug-in.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {

	private FileConfiguration config;

	public void onEnable() {
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public Logger getLogger() {
		return getServer().logger;
	}

	public Description getDescription() {
		return new Description();
	}

	public Command getCommand(String name) {
		return getServer().commands.get(name);
	}

	public FileConfiguration getConfig() {
		// Null until reloadConfig runs, unlike Bukkit, which loads the file on the first call.
		return config;
	}

	public void reloadConfig() {
		config = new FileConfiguration(getServer().config);
	}

	public void saveConfig() {
		config.save();
	}

	public class Description {

		public String getVersion() {
			return getServer().version;
		}

	}

}
