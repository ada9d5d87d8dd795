// Stand-in for a Bukkit 1.8 server: loads the plug-in and runs console lines.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements CommandSender {

	public File config;
	public String version;
	public Map<String, Command> commands = new HashMap<>();
	public Logger logger = new Logger("Server", null) {
		public void log(LogRecord record) {
			System.out.println("[" + record.getLevel() + "] " + record.getMessage());
			if(record.getThrown() != null) {
				record.getThrown().printStackTrace(System.out);
			}
		}
	};
	private List<Listener> listeners = new ArrayList<>();
	private Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private Map<String, Player> players = new HashMap<>();
	private World world = new World();
	private long ticks;

	public Server(File plugins) throws Exception {
		Bukkit.server = this;
		Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		config = new File(plugins, yml.get("name") + "/config.yml");
		version = String.valueOf(yml.get("version"));
		for(String name : ((Map<String, Object>) yml.get("commands")).keySet()) {
			commands.put(name, new Command(name));
		}
		((JavaPlugin) Class.forName((String) yml.get("main")).newInstance()).onEnable();
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(System.out, true, "UTF-8"));
		Server server = new Server(new File("plugins"));
		Scanner in = new Scanner(System.in, "UTF-8");
		while(in.hasNextLine()) {
			server.console(in.nextLine());
		}
	}

	public void console(String line) {
		String[] words = line.split(" ");
		try {
			switch(words[0]) {
			case "join":
				Player player = new Player(words[1], Arrays.asList(words).subList(2, words.length), new Location(world, players.size(), 64, 0));
				players.put(words[1], player);
				call(new PlayerJoinEvent(player));
				break;
			case "quit":
				call(new PlayerQuitEvent(players.remove(words[1])));
				break;
			case "click":
				call(new PlayerInteractEvent(players.get(words[1]), Action.RIGHT_CLICK_AIR));
				break;
			case "hold":
				ItemStack item = new ItemStack(Material.BLAZE_ROD);
				item.setItemMeta(new ItemMeta());
				players.get(words[1]).getInventory().addItem(item);
				break;
			case "throw":
				players.get(words[1]).launchProjectile(Snowball.class);
				break;
			case "hit":
				Snowball snowball = players.get(words[1]).snowballs.remove(0);
				Player target = players.get(words[2]);
				snowball.location = target.getLocation();
				EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(snowball, target, 1.0D);
				call(event);
				System.out.println(target.getName() + " takes " + event.getDamage() + " damage");
				call(new ProjectileHitEvent(snowball));
				break;
			case "land":
				call(new ProjectileHitEvent(players.get(words[1]).snowballs.remove(0)));
				break;
			case "wait":
				for(int i = Integer.parseInt(words[1]); i > 0; i--) {
					Thread.sleep(50);
					ticks++;
					for(Runnable task : new ArrayList<>(tasks.keySet())) {
						if(tasks.get(task) <= ticks) {
							tasks.remove(task);
							task.run();
						}
					}
				}
				break;
			default:
				CommandSender sender = line.startsWith("/") ? this : players.get(words[0]);
				String[] command = line.substring(line.indexOf('/') + 1).split(" ");
				commands.get(command[0]).execute(sender, command[0], Arrays.copyOfRange(command, 1, command.length));
			}
		} catch(Exception ex) {
			logger.log(Level.SEVERE, "Could not run: " + line, ex);
		}
	}

	private void call(Object event) throws Exception {
		for(Listener listener : listeners) {
			for(Method method : listener.getClass().getMethods()) {
				// Runs every matching handler in listener and reflection order and ignores
				// EventHandler priority, unlike Bukkit, which calls handlers by priority.
				if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}

	/**
	 * Returns the server itself; in Bukkit this is a separate PluginManager.
	 */
	public Server getPluginManager() {
		return this;
	}

	/**
	 * The plugin argument is ignored here.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		// Keyed by the Runnable, so scheduling the same one twice keeps only the later delay;
		// Bukkit would run both and return a task id.
		tasks.put(task, ticks + delay);
	}

	public String getName() {
		return "CONSOLE";
	}

	public boolean hasPermission(String permission) {
		return true;
	}

	public void sendMessage(String message) {
		System.out.println(getName() + ": " + message);
	}

}
