// Stand-in for the Minecraft server's API.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender {
	public int location;
	public Inventory inventory;

	public Player(String name, boolean op) { super(name, op); }

	/**
	 * It prints the menu and returns void, while Bukkit returns an InventoryView.
	 */
	public void openInventory(Inventory inventory) {
		this.inventory = inventory;
		System.out.println(getName() + " opens " + inventory.getName());
		ItemStack[] items = inventory.getContents();
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] != null) {
				System.out.println("  slot " + slot + ": " + items[slot].getItemMeta().getDisplayName() + " " + items[slot].getItemMeta().getLore());
			}
		}
	}
}
