/*
 * A server plugin that lets holders of the frozen.admin permission freeze or unfreeze an online
 * player by name, with every message formatted from config.yml strings. Freezing adds the name to
 * the frozen list, which onPlayerMove checks on each move, and opens a nine-slot menu titled
 * "Admit ?" on the target. /options reopens the same titled menu for any player, and /rconfig
 * reloads the configuration. The two click handlers recognise the menu by its title, record the
 * clicker's name in a static list and notify every online operator of the choice.
 */
package me.evsalix;

import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class FreezeMain extends JavaPlugin implements Listener {
	
	private static ArrayList<String> playerName = new ArrayList();
	private static ArrayList<String> playerMsg = new ArrayList();
	/**
	 * Names of players who clicked the admit button, appended on each click like playerName.
	 */
	private static ArrayList<String> playerName2 = new ArrayList();
	private static ArrayList<String> playerMsg2 = new ArrayList();
	
	public void onEnable(){
		Bukkit.getConsoleSender().sendMessage("Enable");
		Bukkit.getPluginManager().registerEvents(this, this);
		// Writes the bundled config.yml only when no file exists yet, so every
		// getConfig().getString key used below has a source.
		saveDefaultConfig();
	}
	
	public void onDisable(){
		Bukkit.getConsoleSender().sendMessage("Disable");
	}
	/**
	 * Instance list of frozen player names, held only in memory, so a frozen state does not
	 * outlast the plugin being disabled.
	 */
	ArrayList<String> frozen = new ArrayList();
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e){
		final Player p = e.getPlayer();
		if(frozen.contains(p.getName())){
			// Setting the destination to the origin undoes the whole move, including any head
			// turn, because the origin location also carries yaw and pitch.
			e.setTo(e.getFrom());
			// The server fires move events many times a second while a frozen player tries to
			// move, so both reminders repeat at that rate.
			p.sendMessage(getConfig().getString("PREFIX").replaceAll("&", "§") + 
			"§5You are frozen connect in the teamspeak "+
					getConfig().getString("TS_SERVER").replaceAll("&", "§"));
			p.sendMessage(getConfig().getString("PREFIX").replaceAll("&", "§") + 
					"§4§lDid you close the menu when they froze "
					+ "you? Use /options");
		}
	}
	@Override	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Stays null for the console; /freeze tests the sender type directly, and /options tests
		// this value.
		Player p = sender instanceof Player ? (Player) sender : null;
		if (cmd.getName().equalsIgnoreCase("freeze")){
			if(!sender.hasPermission("frozen.admin")){
				sender.sendMessage(getConfig().getString("PREFIX").replaceAll("&", "§") 
						+ "§4No Permissions");
				return true;
			}
			if(!(sender instanceof Player)){
				sender.sendMessage(getConfig().getString("PREFIX").replaceAll("&", "§") + 
						"§4Only players can use this command");
				return true;
			}
			if(args.length == 0){
				p.sendMessage(getConfig().getString("PREFIX").replaceAll("&", "§") + 
						"§cUse /freeze <player>");
				return true;
			}
			// Only args[0] is read, and any further arguments are ignored.
			Player target = Bukkit.getServer().getPlayer(args[0]);
			if(target == null){
				p.sendMessage(getConfig().getString("PREFIX").replaceAll("&", "§") + 
						"§cNot found.");
				return true;
			}
			// The command toggles: running it on an already frozen name unfreezes that player and
			// sends MSG_Sorry instead of the menu.
			if(frozen.contains(target.getName())){
				frozen.remove(target.getName());
				target.sendMessage(getConfig().getString("PREFIX").replaceAll("&", "§") + " " + 
						getConfig().getString("MSG_Sorry").replaceAll("&", "§"));
				return true;
			}
			frozen.add(target.getName());
			target.sendMessage(getConfig().getString("PREFIX").replaceAll("&", "§") + 
					"§5You are frozen connect in the teamspeak "+ 
                   getConfig().getString("TS_SERVER").replaceAll("&", "§"));
			// ChatColor.RED renders as "§c", so the title becomes "§cAdmit ?", the exact string
			// both click handlers compare against.
			Inventory inv = Bukkit.createInventory(null, 9, ChatColor.RED + "Admit ?");
			ItemStack admito = new ItemStack(Material.BOW);
			ItemMeta admitometa = admito.getItemMeta();
			admitometa.setDisplayName("§4I admit the use of cheats");
			admito.setItemMeta(admitometa);
			ItemStack ss = new ItemStack(Material.BOW);
			ItemMeta ssmeta = ss.getItemMeta();
			ssmeta.setDisplayName("§aI want to SS");
			ss.setItemMeta(ssmeta);
			// Here the SS button sits in slot 2 and the admit button in slot 6, and both are bows,
			// while /options uses slots 2 and 5.
			inv.setItem(2, ss);
			inv.setItem(6, admito);
			target.openInventory(inv);
		}
	    if (cmd.getName().equalsIgnoreCase("rconfig")){
	      
	    	if (sender.hasPermission("frozen.admin")){
	    	       
	    		// The reload goes through the plugin registered under the name
	    		// "FreezePlayersUltimate", and the message after it reads the prefix from this
	    		// plugin's configuration.
	    		Bukkit.getPluginManager().getPlugin("FreezePlayersUltimate").reloadConfig();
	    	
	    		sender.sendMessage(
	    		getConfig().getString("PREFIX").replaceAll("&", "§") + "§aConfig reloaded.");
	    	}
	    }
	    
	    if (cmd.getName().equalsIgnoreCase("options")){
	    	if(p == null){
	    		sender.sendMessage(getConfig().getString("PREFIX").replaceAll("&", "§") + 
	    				"§4Only players can use this command");
	    		return true;
	    	}
	    	// Same title as the /freeze menu, so clicks here reach the same handlers. This variant
	    	// adds lore text describing the outcome of each choice.
	    	Inventory inv = Bukkit.createInventory(null, 9, ChatColor.RED + "Admit ?");
			ItemStack ss = new ItemStack(Material.ARROW);
			ItemMeta ssmeta = ss.getItemMeta();
			ssmeta.setDisplayName("§aI want to SS");
			ArrayList<String> loress = new ArrayList();
			loress.add("If we find you some illegal advantage");
			loress.add("the ban will be longer.");
			ssmeta.setLore(loress);
			ss.setItemMeta(ssmeta);
			ItemStack admito = new ItemStack(Material.BOW);
			ItemMeta admitometa = admito.getItemMeta();
			admitometa.setDisplayName("§4I admit the use of cheats");
			ArrayList<String> loreadmito = new ArrayList();
			loreadmito.add("By admitting the use of cheats");
			loreadmito.add("the ban is of shorter duration.");
			admitometa.setLore(loreadmito);
			admito.setItemMeta(admitometa);
		    inv.setItem(2, ss);
		    inv.setItem(5, admito);
	    	p.openInventory(inv);
	    }
		// Reached after /freeze, /rconfig and /options, which are handled, so no usage text is sent.
		return true;
	}
	@EventHandler
	public void onSsClick(InventoryClickEvent e) {
		if(e.getInventory() != null && e.getInventory().getName() != null) {
    		if(e.getInventory().getName().equals("§cAdmit ?")) {
        		// Every click inside the titled menu is cancelled here, whatever the slot, so no
        		// item can be taken out of it.
        		e.setCancelled(true);
        		if(e.getCurrentItem() != null) {
        			if(e.getCurrentItem().getItemMeta() != null) {
        				if(e.getCurrentItem().getItemMeta().getDisplayName() != null) {
        					String name = e.getCurrentItem().getItemMeta().getDisplayName();
        					// contains rather than equals still matches if other text surrounds
        					// the display name.
        					if(name.contains("§aI want to SS")) {
        						e.setCancelled(true);
            					playerName.add(e.getWhoClicked().getName());
            					e.getWhoClicked().sendMessage(
            							getConfig().getString("PREFIX").replaceAll("&", "§")
            							+ 
            							getConfig().getString("MSG_SS").replaceAll("&", "§"));
            					e.getWhoClicked().sendMessage(
            							getConfig().getString("PREFIX").replaceAll("&", "§") + " "
            							+ 
            							getConfig().getString("MSG_WARNING").replaceAll("&", "§"));
            					// Only operators are notified; a player who holds frozen.admin
            					// without op status gets no message.
            					for(final Player target:Bukkit.getOnlinePlayers()){
            						if(target.isOp()){
            							target.sendMessage(getConfig().getString("PREFIX").replaceAll("&", "§")
            									+ "§cThe player §e"+e.getWhoClicked().getName()+" §a§lWants to §eSS");
            						
            						}
            					}
            					return;
        					}
        				}
        			}
        		}
    		}
    	}
	}
	@EventHandler
	public void onAdmitClick(InventoryClickEvent e) {
		if(e.getInventory() != null && e.getInventory().getName() != null) {
    		// Clicks in other inventories pass through untouched because only this exact title is
    		// handled.
    		if(e.getInventory().getName().equals("§cAdmit ?")) {
    			// clicks on empty slots or items without a display name are ignored
    			if(e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null
    					|| e.getCurrentItem().getItemMeta().getDisplayName() == null) {
    				return;
    			}
    			String name = e.getCurrentItem().getItemMeta().getDisplayName();
    			// This handler only reacts to the admit button; the other button is handled by
    			// onSsClick.
    			if(name.contains("§4I admit the use of cheats")) {
    				// The cancel here repeats what onSsClick already does for the same menu.
    				e.setCancelled(true);
					playerName2.add(e.getWhoClicked().getName());
					e.getWhoClicked().sendMessage(
							getConfig().getString("PREFIX").replaceAll("&", "§") + 
							getConfig().getString("MSG_CHEATS").replaceAll("&", "§"));
					// The broadcast mirrors onSsClick, with the clicker's name and a different
					// closing phrase.
					for(final Player target:Bukkit.getOnlinePlayers()){
						if(target.isOp()){
							target.sendMessage(getConfig().getString("PREFIX").replaceAll("&", "§")
									+ "§cThe player §e"+e.getWhoClicked().getName()
									+" §4§lAdmitted the use of cheats");
						}
					}
					return;
    			}
    		}
    	}
	}
}
