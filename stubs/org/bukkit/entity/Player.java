// Stand-in for a Bukkit player: prints what it is sent, sees and hears.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player extends Entity implements CommandSender {

	private String name;
	private List<String> permissions;
	private List<ItemStack> items = new ArrayList<>();
	public List<Snowball> snowballs = new ArrayList<>();

	public Player(String name, List<String> permissions, Location location) {
		super(location);
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		System.out.println(name + ": " + message);
	}

	public Inventory getInventory() {
		return new Inventory();
	}

	public ItemStack getItemInHand() {
		// Gives the last item added and throws when there is none, unlike Bukkit, which gives the
		// held slot or air.
		return items.get(items.size() - 1);
	}

	public Snowball launchProjectile(Class<Snowball> type) {
		Snowball snowball = new Snowball(this);
		snowballs.add(snowball);
		System.out.println(name + " launches a snowball");
		return snowball;
	}

	public void hidePlayer(Player player) {
		System.out.println(name + " can no longer see " + player.name);
	}

	public void showPlayer(Player player) {
		System.out.println(name + " sees " + player.name + " again");
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println(name + " hears " + sound + " at " + location);
	}

	public World.Spigot spigot() {
		return getWorld().new Spigot(" to " + name);
	}

	public class Inventory {

		public void addItem(ItemStack item) {
			items.add(item);
			System.out.println(name + " gets " + item);
		}

	}

}
