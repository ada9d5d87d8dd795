/*
 * Plugin entry point: enabling loads the config, binds the /funcannon executor, creates the Schuss
 * listener, builds the cannon item, and then registers its own join and quit handlers. The liste
 * map is filled on join, dropped on quit, and read and written by Schuss. Each joining player
 * receives the cannon, and players with funcannon.use get zeroed stat counters in the config.
 */
package de.renronia.main;

import de.renronia.commands.FunCannon;
import de.renronia.schuss.Schuss;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	/**
	 * Keyed by shooter; each list holds the players currently hidden from that shooter by a cannon
	 * hit.
	 */
	public HashMap<Player, ArrayList<Player>> liste = new HashMap<Player, ArrayList<Player>>();
	/**
	 * Schuss recognizes the cannon only by its display name, so any item with that name fires.
	 */
	public ItemStack funcannon;
	
	private FunCannon exe;
	
	public void onDisable() {
		
	}
	
	public void onEnable() {
		
		loadConfig();
		registerEvents();
		// Runs before this listener is registered below, so funcannon is already built when the
		// join handler hands it out.
		loadItem();
		
		getLogger().info("Plugin loaded!");
		
		getServer().getPluginManager().registerEvents(this, this);
		
	}
	
	private void loadConfig() {
		reloadConfig();
		getConfig().options().header("A generated config with some useless data");
		getConfig().options().copyDefaults(true);
		saveConfig();
		
		exe = new FunCannon( this);
		this.getCommand("funcannon").setExecutor(exe);
	}
	
	private void loadItem() {
		
		funcannon = new ItemStack(Material.BLAZE_ROD);
		ItemMeta meta = funcannon.getItemMeta();
		// The true flag allows level 5, above the enchantment's normal maximum.
		meta.addEnchant(Enchantment.OXYGEN, 5, true);
		meta.setDisplayName("§4F§6u§en§2C§3a§5n§4n§5o§en");
		meta.setLore(Arrays.asList("§cAwesome!", "Shoot it!"));
		funcannon.setItemMeta(meta);
		
	}
	
	private void registerEvents() {
		
		new Schuss(this);
		
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onQuit(PlayerQuitEvent e) {
		
		liste.remove(e.getPlayer());
		
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onJoin(PlayerJoinEvent e) {
		
		// put replaces any earlier list, so a player who rejoins starts with nobody hidden.
		liste.put(e.getPlayer(), new ArrayList<Player>());
		e.getPlayer().getInventory().addItem(funcannon);
		
		if(e.getPlayer().hasPermission("funcannon.use")) {
			// With copyDefaults, these zeros are written only where the path has no value, so
			// existing counters survive a rejoin.
			getConfig().addDefault("FunCannon.Players." + e.getPlayer().getName() + ".usedTimes", 0);
			getConfig().addDefault("FunCannon.Players." + e.getPlayer().getName() + ".hittedPlayers", 0);
			getConfig().options().copyDefaults(true);
			saveConfig();
		}
		
	}
	
}
