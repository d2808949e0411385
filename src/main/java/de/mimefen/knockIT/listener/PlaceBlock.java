/*
 * Appends the location of every placed block to one public static list shared across the plugin;
 * it is only added to here, so a spot placed on twice is listed twice.
 */
package de.mimefen.knockIT.listener;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class PlaceBlock implements Listener {

	public static ArrayList<Location> location = new ArrayList<Location>();
	
	/**
	 * Without ignoreCancelled, the location is stored even when the placement ends up cancelled.
	 */
	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		location.add(e.getBlock().getLocation());
	}
}
