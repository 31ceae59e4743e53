// Stand-in for the Minecraft server's API.
package org.bukkit.plugin.java;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.Map;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	private Map<String, Object> description;
	private Path configFile;
	private FileConfiguration config;

	/** Creates the main class that plugin.yml in a jar or class folder names; its data folder is NAME beside that. */
	public static JavaPlugin load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, JavaPlugin.class.getClassLoader());
		Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.description = description;
		plugin.configFile = file.getAbsoluteFile().toPath().resolveSibling(plugin.getName()).resolve("config.yml");
		return plugin;
	}

	public String getName() { return (String) description.get("name"); }
	public void onEnable() {}
	public void onDisable() {}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

	/** The command as plugin.yml declares it, or null; its usage is /NAME unless one is given. */
	public Command getCommand(String name) {
		Map<String, String> command = ((Map<String, Map<String, String>>) description.get("commands")).get(name);
		return command == null ? null : new Command(name, command.getOrDefault("usage", "/" + name));
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void saveDefaultConfig() {
		try {
			if (Files.notExists(configFile)) {
				Files.createDirectories(configFile.getParent());
				Files.copy(getClass().getResourceAsStream("/config.yml"), configFile);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void reloadConfig() {
		try {
			config = new FileConfiguration(new Yaml().load(Files.readString(configFile)));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
