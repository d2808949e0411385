/*
 * Loads config.yml and locations.yml into public static fields, which stay null until loadFiles
 * runs; a missing config.yml is first written with default settings.
 */
package de.mimefen.knockIT.utils;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

public class FileUtils {

	public static File file = new File("plugins/KnockIT", "config.yml");
	public static YamlConfiguration cfg;
	
	public static File file1 = new File("plugins/KnockIT", "locations.yml");
	public static YamlConfiguration cfg1;
	
	public static void loadFiles() {
		cfg = YamlConfiguration.loadConfiguration(file);
		// An existing file gets no defaults, so a key deleted from it reads as null.
		if(!file.exists()) {
			cfg.set("Settings.Language", "ENGLISH");
			cfg.set("Settings.SpawnRange", 10);
			cfg.set("Settings.Chat", true);
			cfg.set("Settings.ChatColor", "7");
			try {
				cfg.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		cfg1 = YamlConfiguration.loadConfiguration(file1);
	}
}
