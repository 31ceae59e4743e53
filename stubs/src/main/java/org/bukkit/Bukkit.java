// Stand-in for the Minecraft server's API.
package org.bukkit;

import java.util.Collection;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public final class Bukkit {
	static Server server;

	public static Server getServer() { return server; }
	public static Server getPluginManager() { return server; }
	public static CommandSender getConsoleSender() { return server.console; }
	public static Collection<Player> getOnlinePlayers() { return server.players.values(); }
	/**
	 * The owner is ignored here, while Bukkit makes it the inventory's holder.
	 */
	public static Inventory createInventory(Object owner, int size, String title) { return new Inventory(size, title); }
}
