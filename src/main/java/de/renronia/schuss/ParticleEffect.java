/*
 * Maps a few particle names to Bukkit effects and plays them with Spigot's particle call, either
 * to the whole world or to chosen players.
 */
package de.renronia.schuss;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public enum ParticleEffect {

	HEART(Effect.HEART),
	FIREWORKS_SPARK(Effect.FIREWORKS_SPARK),
	/**
	 * The constant's name need not match its effect: TOWN_AURA plays SMALL_SMOKE and
	 * ENCHANTMENT_TABLE plays FLYING_GLYPH.
	 */
	TOWN_AURA(Effect.SMALL_SMOKE),
	ENCHANTMENT_TABLE(Effect.FLYING_GLYPH);
	
	private Effect effect;
	
	private ParticleEffect(Effect effect) {
		this.effect = effect;
	}
	
	public void display(Location center, float offsetX, float offsetY, float offsetZ, float speed, int amount) {
		center.getWorld().spigot().playEffect(center, effect, 0, 0, offsetX, offsetY, offsetZ, speed, amount, 64);
	}
	
	/**
	 * An empty player list shows nothing.
	 */
	public void display(Location center, float offsetX, float offsetY, float offsetZ, float speed, int amount, Player... players) {
		for(Player player : players) {
			player.spigot().playEffect(center, effect, 0, 0, offsetX, offsetY, offsetZ, speed, amount, 64);
		}
	}
	
}
