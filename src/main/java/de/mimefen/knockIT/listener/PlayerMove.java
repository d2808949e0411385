/*
 * Enforces the death height and blocks shooting near spawn. onMove kills any player at or below
 * the Y of DeathHigh, and the static death list stops repeat handling until PlayerRespawn or
 * PlayerQuit removes the player. onLaunch cancels projectiles fired by players within
 * Settings.SpawnRange of Spawn and returns an arrow one tick later.
 */
package de.mimefen.knockIT.listener;

import de.mimefen.knockIT.main.Main;
import de.mimefen.knockIT.utils.FileUtils;
import de.mimefen.knockIT.utils.ItemBuilder;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerMove implements Listener {

	/**
	 * This list is shared: PlayerRespawn and PlayerQuit remove entries from it.
	 */
	public static ArrayList<Player> death = new ArrayList<>();
	
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		
		// Move events keep firing before respawn, so this early return stops the clear, teleport
		// and kill from repeating.
		if(death.contains(e.getPlayer())) {
			return;
		}
		Location loc = (Location) FileUtils.cfg1.get("DeathHigh");
		// The check is inclusive: with DeathHigh at Y 40, a player at exactly 40.0 triggers it. If
		// DeathHigh is unset, nothing happens.
		if(loc != null && loc.getY()>=e.getPlayer().getLocation().getY()) {
			Location loc1 = (Location) FileUtils.cfg1.get("Spawn");
			
			// The inventory is cleared and the player teleported before health is set to 0, which
			// kills them.
			e.getPlayer().getInventory().clear();
			
			e.getPlayer().teleport(loc1);
			death.add(e.getPlayer());
			e.getPlayer().setHealth(0.0);
		}
		
	}
	
	@EventHandler
	public void onLaunch(ProjectileLaunchEvent e) {
		String arrow;
		
		if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("DEUTSCH")) {
			arrow = "§3Pfeile";
		}else
		
		if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("ENGLISH")) {
			arrow = "§3Arrow";
		}
		
		else {
			arrow = "";
		}
		
		
		Location spawn = (Location) FileUtils.cfg1.get("Spawn");
		
		// Projectiles from non-players, such as dispensers or mobs, are ignored.
		if(!(e.getEntity().getShooter() instanceof Player)) {
			return;
		}
		
		Player p;
		
		p = (Player) e.getEntity().getShooter();
		
		
		// Only shots within range are cancelled; with SpawnRange 15, a shot from 20 blocks away
		// returns here and launches normally.
		if(p.getLocation().distance(spawn)<=FileUtils.cfg.getInt("Settings.SpawnRange")) {
			
		}else {
			return;
		}
		e.setCancelled(true);
		ItemStack stack1 = ItemBuilder.stack(Material.ARROW, arrow, 1, false, Enchantment.KNOCKBACK, 2, null);
		
		// The arrow is returned one tick later, and creative players are skipped; the same named
		// arrow is given whatever projectile was launched.
		Bukkit.getScheduler().runTaskLater(Main.getPlugin(Main.class), new Runnable() {
			
			@Override
			public void run() {
				if(!p.getGameMode().equals(GameMode.CREATIVE)) {
					p.getInventory().addItem(stack1);
				}
			}
		}, 1L);
	}
	
}
