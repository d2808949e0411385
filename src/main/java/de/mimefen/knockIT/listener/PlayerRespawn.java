/*
 * On respawn, gives back the stick and shop chest, sends the player to the stored Spawn in
 * survival mode, and takes them off the death list so onMove checks them again.
 */
package de.mimefen.knockIT.listener;

import de.mimefen.knockIT.utils.FileUtils;
import de.mimefen.knockIT.utils.ItemBuilder;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerRespawn implements Listener {

	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {
		
		ItemStack stack = ItemBuilder.stack(Material.STICK, "§5Stick", 1, true, Enchantment.KNOCKBACK, 1, null);
		e.getPlayer().getInventory().setItem(0, stack);
		ItemStack stack1 = ItemBuilder.stack(Material.CHEST, "§6Shop", 1, false, Enchantment.KNOCKBACK, 1, null);
		e.getPlayer().getInventory().setItem(4, stack1);
		
		Location loc = (Location) FileUtils.cfg1.get("Spawn");
		
		// Spawn is stored in FileUtils.cfg1 as a Location object and cast directly.
		e.setRespawnLocation(loc);
		
		e.getPlayer().setGameMode(GameMode.SURVIVAL);
		
		// Removing the player here re-enables the death-height check in onMove.
		PlayerMove.death.remove(e.getPlayer());
		
	}
}
