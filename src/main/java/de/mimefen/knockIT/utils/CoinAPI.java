/*
 * Keeps coin balances in coins.yml keyed by the given UUID string; every call reloads or rewrites
 * the whole file, so nothing is cached.
 */
package de.mimefen.knockIT.utils;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

public class CoinAPI {

	public static File file = new File("plugins/KnockIT", "coins.yml");
	
	public static int getCoins(String uuid) {
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		if(cfg.get(uuid) == null) {
			// -1 marks an unknown player, so addCoins on one with no entry starts from -1: adding
			// 5 stores 4.
			return -1;
		}
		return cfg.getInt(uuid);
	}
	
	public static void setCoins(String uuid, int coins) {
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		cfg.set(uuid, coins);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static void addCoins(String uuid, int coins) {
		setCoins(uuid, getCoins(uuid) + coins);
	}
	
	public static void removeCoins(String uuid, int coins) {
		setCoins(uuid, getCoins(uuid) - coins);
	}
}
