// Stand-in for the Minecraft server's API.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;

/** A console host that loads one plug-in and lets its players act; it is its own plug-in manager. */
public class Server {
	final CommandSender console = new CommandSender("CONSOLE", true);
	final Map<String, Player> players = new LinkedHashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final JavaPlugin plugin;

	public Server(String file) throws Exception {
		Bukkit.server = this;
		plugin = JavaPlugin.load(new File(file));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(args[0]);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			server.run(line);
		}
		server.stop();
	}

	public void stop() { plugin.onDisable(); }
	/**
	 * This is an exact, case-sensitive lookup, while Bukkit's getPlayer also matches a name
	 * prefix, ignoring case.
	 */
	public Player getPlayer(String name) { return players.get(name); }
	public JavaPlugin getPlugin(String name) { return plugin.getName().equals(name) ? plugin : null; }
	/**
	 * The plugin argument is ignored here, while Bukkit ties each listener to its plugin.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

	/** Calls each @EventHandler method that takes this type of event. */
	void callEvent(Object event) throws Exception {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					// Handlers run in getMethods order here, while Bukkit orders them by
					// EventPriority.
					method.invoke(listener, event);
				}
			}
		}
	}

	/** Runs one console line: join NAME [op], [NAME] /COMMAND ARGS, NAME move or NAME click SLOT. */
	public void run(String line) {
		String[] words = (line.startsWith("/") ? "CONSOLE " + line : line).split(" ");
		Player player = players.get(words[0]);
		try {
			if (words[0].equals("join")) {
				players.put(words[1], new Player(words[1], line.endsWith(" op")));
			} else if (words[1].startsWith("/")) {
				CommandSender sender = line.startsWith("/") ? console : player;
				Command command = plugin.getCommand(words[1].substring(1));
				if (command == null) {
					sender.sendMessage("Unknown command.");
				} else if (!plugin.onCommand(sender, command, command.getName(), Arrays.copyOfRange(words, 2, words.length))) {
					sender.sendMessage(command.getUsage());
				}
			} else if (words[1].equals("move")) {
				PlayerMoveEvent event = new PlayerMoveEvent(player, player.location + 1);
				callEvent(event);
				System.out.println(player.getName() + " stands at " + (player.location = event.getTo()));
			} else if (words[1].equals("click")) {
				InventoryClickEvent event = new InventoryClickEvent(player, Integer.parseInt(words[2]));
				callEvent(event);
				System.out.println(player.getName() + " click cancelled: " + event.isCancelled());
			}
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
	}
}
