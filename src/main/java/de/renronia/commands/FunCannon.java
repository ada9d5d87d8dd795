/*
 * Answers the /funcannon command: with no arguments it prints a banner with the plugin version,
 * and "stats" shows the sender's usedTimes and hittedPlayers counters, read from the plugin config
 * that Schuss updates. Other argument shapes either print usage or return true with no output.
 */
package de.renronia.commands;

import de.renronia.main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class FunCannon implements CommandExecutor {

	private Main plugin;
	
	public FunCannon(Main plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("funcannon")) {
			
			// Checked first, so args[0] below is never read from an empty array.
			if(args.length == 0) {
				
				sender.sendMessage("§4F§6u§en§2C§3a§5n§4n§5o§en §c" + plugin.getDescription().getVersion() + "§c by SampleDev, visit my website: example-server.example");
				return true;
				
			}
			if(args[0].equalsIgnoreCase("stats")) {
				if(args.length == 1) {
					if(!sender.hasPermission("funcannon.stats")) {
						sender.sendMessage("§cPls ask the Admin for permission");
						return true;
					} else {
						try {
							// getInt yields 0 for a missing path, so a name with no stored
							// counters reports 0 shots and 0 hits.
							sender.sendMessage("§7[§cF§eU§aN§7] §cYou have fired " + plugin.getConfig().getInt("FunCannon.Players." + sender.getName() + ".usedTimes") + " times");
							sender.sendMessage("§7[§cF§eU§aN§7] §cYou shot §a" + plugin.getConfig().getInt("FunCannon.Players." + sender.getName() + ".hittedPlayers") + " §cPlayers");
						} catch (NullPointerException ex) {
							sender.sendMessage("Some idiot has crashed your stats, or your clickbot was to fast.");
							return true;
						}
						return true;
					}
				} else if (args.length == 2) {
					
					// "stats" followed by one more argument ends here with no output.
					return true;
				} else {
					sender.sendMessage("§6Usage: §f/funcannon stats");
					return true;
				}
			} else {
				if(args.length >= 3) {
					sender.sendMessage("§6Usage: §f/funcannon stats");
					return true;
				}
			}
			
			return true;
		}
		
		// Reached only for a command other than funcannon; returning false lets Bukkit also print
		// that command's usage text.
		sender.sendMessage("§6Usage: §f/funcannon stats");
		
		return false;
	}

}
