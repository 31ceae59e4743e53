// Stand-in for the Minecraft server's API.
package org.bukkit;

public enum Material { ARROW, BOW }
