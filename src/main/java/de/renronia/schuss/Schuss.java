/*
 * Drives the cannon itself, and registers as a listener in its constructor. A right click with an
 * item named like the cannon, by a player with funcannon.use, launches a snowball, plays a sound
 * and adds one to usedTimes. A 10-second cooldown per player name applies unless the player has
 * funcannon.cooldown.bypass. Launched snowballs go into shots, so the hit and damage handlers
 * react only to cannon shots. When a cannon snowball strikes a player, that player is hidden from
 * the shooter, recorded in Main's liste and counted, and a delayed task shows them again.
 */
package de.renronia.schuss;

import de.renronia.main.Main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class Schuss implements Listener {

	private Main plugin;
	
	/**
	 * Player name mapped to the millisecond time of their last shot; the entry is overwritten on
	 * each shot and kept only in memory.
	 */
	public HashMap<String, Long> cooldown = new HashMap<String, Long>();
	
	// Cannon shots still flying.
	private HashSet<Snowball> shots = new HashSet<Snowball>();
	
	/**
	 * Registering here means constructing the object is enough to activate it, which is all
	 * Main.registerEvents does.
	 */
	public Schuss(Main plugin) {
		this.plugin = plugin;
		Bukkit.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onInteract(PlayerInteractEvent e) {
		
		// Right clicks on air and on blocks both fire.
		if(e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
		
			// Guards the getItemMeta call below; an item without meta is ignored.
			if(e.getPlayer().getItemInHand().hasItemMeta()) {
				
				// The literal is on the left, so a null display name simply fails the comparison;
				// the match ignores case.
				if("§4F§6u§en§2C§3a§5n§4n§5o§en".equalsIgnoreCase(e.getPlayer().getItemInHand().getItemMeta().getDisplayName())) {
					
					if(e.getPlayer().hasPermission("funcannon.use")) {
					
						if(!e.getPlayer().hasPermission("funcannon.cooldown.bypass")) {
					
							if(cooldown.containsKey(e.getPlayer().getName())) {
						
								// 10 second cooldown between shots
								long secondsLeft = ((cooldown.get(e.getPlayer().getName())/1000)+10) - (System.currentTimeMillis()/1000);
								// Both times are cut to whole seconds before subtracting. For
								// example, a shot at 1000900 ms followed by a click at 1010200 ms
								// gives (1000+10)-1010 = 0, so the cannon fires after about 9.3
								// seconds.
								if(secondsLeft>0) {
									e.getPlayer().sendMessage("§cYou have to wait §a" + secondsLeft + " §cseconds");
								} else {
									cooldown.remove(e.getPlayer());
									shots.add(e.getPlayer().launchProjectile(Snowball.class));
									e.getPlayer().getWorld().playSound(e.getPlayer().getLocation(), Sound.CAT_MEOW, 0.4F, 1.0F);
									// Restarts the cooldown from this shot.
									cooldown.put(e.getPlayer().getName(), System.currentTimeMillis());
									plugin.getConfig().set("FunCannon.Players." + e.getPlayer().getName() + ".usedTimes", plugin.getConfig().getInt("FunCannon.Players." + e.getPlayer().getName() + ".usedTimes") + 1);
									plugin.saveConfig();
								}
						
							} else {
						
								// No entry yet: this is the player's first shot since the map was
								// created, so it fires at once.
								shots.add(e.getPlayer().launchProjectile(Snowball.class));
								e.getPlayer().getWorld().playSound(e.getPlayer().getLocation(), Sound.CAT_MEOW, 0.4F, 1.0F);
								cooldown.put(e.getPlayer().getName(), System.currentTimeMillis());
								try {
									plugin.getConfig().set("FunCannon.Players." + e.getPlayer().getName() + ".usedTimes", plugin.getConfig().getInt("FunCannon.Players." + e.getPlayer().getName() + ".usedTimes") + 1);
									plugin.saveConfig();
								} catch (NullPointerException ex) {
									e.getPlayer().sendMessage("Some idiot has crashed your stats");
								}
						
							}
					
						} else {
							// Bypass players fire without ever entering the cooldown map.
							shots.add(e.getPlayer().launchProjectile(Snowball.class));
							e.getPlayer().getWorld().playSound(e.getPlayer().getLocation(), Sound.CAT_MEOW, 0.4F, 1.0F);
							plugin.getConfig().set("FunCannon.Players." + e.getPlayer().getName() + ".usedTimes", plugin.getConfig().getInt("FunCannon.Players." + e.getPlayer().getName() + ".usedTimes") + 1);
							plugin.saveConfig();
						}
					} else {
						e.getPlayer().sendMessage("§cPls ask the Admin for permission");
					}
				}
			}
		}
		
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onHit(ProjectileHitEvent e) {
		
		// remove returns true only for a tracked cannon snowball, and it also stops tracking that
		// snowball.
		if(shots.remove(e.getEntity())) {
			
			Snowball sb = (Snowball) e.getEntity();
			
			ParticleEffect.HEART.display(sb.getLocation(), 0.2F, 0.3F, 0.2F, 1, 20);
			sb.getLocation().getWorld().playEffect(sb.getLocation(), Effect.MOBSPAWNER_FLAMES, 0);
			ParticleEffect.FIREWORKS_SPARK.display(sb.getLocation(), 0.2F, 0.2F, 0.2F, 0.1F, 30);
			ParticleEffect.TOWN_AURA.display(sb.getLocation(), 0.2F, 0.2F, 0.2F, 1, 10);
			sb.getWorld().playSound(sb.getLocation(), Sound.BURP, 0.4F, 1.0F);
		}
		
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onEntityDmgByEntity(EntityDamageByEntityEvent e) {
		
		if(shots.contains(e.getDamager())) {
			
			// Only players are hidden; other entities hit by a cannon shot are left unchanged.
			if(e.getEntity() instanceof Player) {
				
				final Player damaged = (Player) e.getEntity();
				Snowball sb = (Snowball) e.getDamager();
				// Every tracked snowball comes from launchProjectile on a player, so the shooter
				// is a Player.
				final Player damager = (Player) sb.getShooter();
				damager.hidePlayer(damaged);
				ParticleEffect.ENCHANTMENT_TABLE.display(damaged.getLocation(), 0.0F, 0.0F, 0.0F, 2.0F, 100, damager, damaged);
				// Players online before a reload have no list from onJoin. The same target is
				// only counted and re-hidden once until the delayed task removes it.
				plugin.liste.putIfAbsent(damager, new ArrayList<Player>());
				if(!plugin.liste.get(damager).contains(damaged)) {
					plugin.liste.get(damager).add(damaged);
					try {
						plugin.getConfig().set("FunCannon.Players." + damager.getName() + ".hittedPlayers", plugin.getConfig().getInt("FunCannon.Players." + damager.getName() + ".hittedPlayers") + 1);
						plugin.saveConfig();
					} catch (NullPointerException ex) {
						damager.sendMessage("Some idiot has crashed your stats");
					}
					damager.sendMessage("§7[§cF§eU§aN§7] §cYou shot someone with the §4F§6u§en§2C§3a§5n§4n§5o§en §c!");
					damaged.sendMessage("§7[§cF§eU§aN§7] §cYou were shot by §a" + damager.getName() + "§c with the §4F§6u§en§2C§3a§5n§4n§5o§en §c, now you are invisble for him for a few seconds!");
					// 200 ticks is 10 seconds at 20 ticks per second. A repeat hit inside that
					// window does not schedule a second task.
					Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					
						@Override
						public void run() {
							try {
								// If the shooter has quit, onQuit has removed their list, get
								// returns null, and the exception skips the remaining steps.
								plugin.liste.get(damager).remove(damaged);
								damager.showPlayer(damaged);
								ParticleEffect.ENCHANTMENT_TABLE.display(damaged.getLocation(), 0.0F, 0.0F, 0.0F, 2.0F, 100, damager, damaged);
								damager.playSound(damaged.getLocation(), Sound.SPLASH2, 0.4F, 0.0F);
							} catch (NullPointerException e) {
						
							}
						}
					}, 200);
				
				}
				// Running at HIGHEST priority, this sets the damage of every cannon hit on a
				// player to zero after the lower-priority handlers have run.
				e.setDamage(0.0D);
				
			}
			
		}
		
	}
	
}
