/*
 * Creates an inventory with no holder, given its slot count and title.
 */
package de.mimefen.knockIT.utils;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;

public class InventoryBuilder {

	public static Inventory buildInventory(int size, String title) {
		return Bukkit.createInventory(null, size, title);
	}
}
