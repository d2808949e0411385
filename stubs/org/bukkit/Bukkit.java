// Bukkit 1.8.8 stand-in (stubs/, not the real API): only what KnockIT calls.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

import standin.Server;
import standin.StandInInventory;

public final class Bukkit {

	public static Player getPlayer(String name) {
		return Server.players.get(name.toLowerCase());
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return Server.players.values();
	}

	public static BukkitScheduler getScheduler() {
		return Server.server;
	}

	public static PluginManager getPluginManager() {
		return Server.server;
	}

	/**
	 * The owner is ignored here, while Bukkit keeps it as the inventory holder.
	 */
	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new StandInInventory(size, title);
	}
}
