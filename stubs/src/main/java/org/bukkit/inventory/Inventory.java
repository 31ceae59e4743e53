// Stand-in for the Minecraft server's API.
package org.bukkit.inventory;

public class Inventory {
	private final String name;
	private final ItemStack[] contents;

	public Inventory(int size, String name) { this.name = name; contents = new ItemStack[size]; }
	public String getName() { return name; }
	/**
	 * The live array is returned here, while Bukkit returns a copy.
	 */
	public ItemStack[] getContents() { return contents; }
	public void setItem(int slot, ItemStack item) { contents[slot] = item; }
}
