/*
 * Plugin entry point: on enable it loads the configuration files first, binds each of its three
 * commands to one object that both runs it and completes its arguments, then registers thirteen
 * listeners with this plugin as owner.
 */
package de.mimefen.knockIT.main;

import de.mimefen.knockIT.commands.CoinsCommand;
import de.mimefen.knockIT.commands.KnockIT;
import de.mimefen.knockIT.commands.Setup;
import de.mimefen.knockIT.listener.*;
import de.mimefen.knockIT.utils.FileUtils;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	@Override
	public void onEnable() {
		
		// Must come first, because FileUtils.cfg stays null until this runs and Utils.noperms
		// reads it.
		FileUtils.loadFiles();
		
		KnockIT knockit = new KnockIT();
		// getCommand returns null for a name not declared in plugin.yml, so each of these names
		// must be listed there or this line throws.
		getCommand("knockit").setExecutor(knockit);
		getCommand("knockit").setTabCompleter(knockit);
		Setup setup = new Setup();
		getCommand("setup").setExecutor(setup);
		getCommand("setup").setTabCompleter(setup);
		CoinsCommand coins = new CoinsCommand();
		getCommand("coins").setExecutor(coins);
		getCommand("coins").setTabCompleter(coins);
		
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new BlockBreak(), this);
		pm.registerEvents(new DropItem(), this);
		pm.registerEvents(new InventoryClick(), this);
		pm.registerEvents(new ItemSpawn(), this);
		pm.registerEvents(new PlayerChat(), this);
		pm.registerEvents(new PlayerCoins(), this);
		pm.registerEvents(new PlayerFoodLevelChange(), this);
		pm.registerEvents(new PlayerInteract(), this);
		pm.registerEvents(new PlayerJoin(), this);
		pm.registerEvents(new PlayerMove(), this);
		pm.registerEvents(new PlayerQuit(), this);
		pm.registerEvents(new PlayerRespawn(), this);
		pm.registerEvents(new PlaceBlock(), this);
		
	}
}
