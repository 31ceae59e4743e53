// Stand-in for the Minecraft server's API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
	private final Player whoClicked;
	private final int slot;
	private boolean cancelled;

	public InventoryClickEvent(Player whoClicked, int slot) { this.whoClicked = whoClicked; this.slot = slot; }
	public Player getWhoClicked() { return whoClicked; }
	/**
	 * This is the last opened inventory, even a closed one, while Bukkit gives the clicked view's
	 * inventory.
	 */
	public Inventory getInventory() { return whoClicked.inventory; }
	public ItemStack getCurrentItem() { return getInventory().getContents()[slot]; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
