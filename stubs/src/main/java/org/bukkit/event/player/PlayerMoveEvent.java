// Stand-in for the Minecraft server's API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * It has no cancellation, unlike Bukkit's PlayerMoveEvent.
 */
public class PlayerMoveEvent {
	private final Player player;
	private int to;

	public PlayerMoveEvent(Player player, int to) { this.player = player; this.to = to; }
	public Player getPlayer() { return player; }
	public int getFrom() { return player.location; }
	public int getTo() { return to; }
	public void setTo(int to) { this.to = to; }
}
