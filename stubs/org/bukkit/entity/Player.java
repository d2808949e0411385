// Bukkit 1.8.8 stand-in (stubs/, not the real API): only what KnockIT calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.util.Vector;

/**
 * Declares only the Player methods used by the plug-in or the server; Bukkit's Player declares far
 * more.
 */
public interface Player extends HumanEntity, CommandSender, ProjectileSource {

	String getName();

	UUID getUniqueId();

	boolean hasPermission(String name);

	Location getLocation();

	World getWorld();

	boolean teleport(Location location);

	Vector getVelocity();

	void setVelocity(Vector velocity);

	GameMode getGameMode();

	void setGameMode(GameMode mode);

	void setFoodLevel(int value);

	void setHealth(double health);

	Player getKiller();

	PlayerInventory getInventory();

	InventoryView openInventory(Inventory inventory);

	void closeInventory();

	void playSound(Location location, Sound sound, float volume, float pitch);

	void playEffect(Location location, Effect effect, int data);
}
