/*
 * Cancels every item entity spawn, so no dropped items ever appear lying in the world.
 */
package de.mimefen.knockIT.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ItemSpawnEvent;

public class ItemSpawn implements Listener {

    @EventHandler
    public void onSpawn(ItemSpawnEvent e) {
        e.setCancelled(true);
    }

}
