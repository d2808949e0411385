/*
 * Allows breaking only blocks whose location is stored in PlaceBlock.location and cancels every
 * other break; separately, removes each projectile, such as an arrow, the moment it hits
 * something.
 */
package de.mimefen.knockIT.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.ProjectileHitEvent;

public class BlockBreak implements Listener {

    @EventHandler
	public void onBreak(BlockBreakEvent e) {
		if(!PlaceBlock.location.contains(e.getBlock().getLocation())) {
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onArrow(ProjectileHitEvent e) {
		e.getEntity().remove();
		
	}
	
}
