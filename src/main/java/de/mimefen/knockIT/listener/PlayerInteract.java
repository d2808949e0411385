/*
 * Handles right-clicks for two held items, using the localized names picked from Settings.Language
 * in FileUtils.cfg. A chest opens a nine-slot shop inventory. A string builds a temporary 3x3
 * slime platform five blocks below the player, launches them straight up and uses up one string.
 * The cooldown list is shared between the handler and the delayed tasks it schedules: a use adds
 * the player, and a task 15 seconds later removes them. Platform use is refused near the Spawn
 * location stored in FileUtils.cfg1.
 */
package de.mimefen.knockIT.listener;

import de.mimefen.knockIT.main.Main;
import de.mimefen.knockIT.utils.FileUtils;
import de.mimefen.knockIT.utils.InventoryBuilder;
import de.mimefen.knockIT.utils.ItemBuilder;
import de.mimefen.knockIT.utils.Utils;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class PlayerInteract implements Listener {

	/**
	 * Holds players who used a platform in the last 15 seconds; each successful use adds the
	 * player and schedules their removal 300 ticks later.
	 */
	ArrayList<Player> cooldown = new ArrayList<>();
	
	@EventHandler
	public void onClick(PlayerInteractEvent e) {
		// Only right-clicks on air or on a block are handled; every other action falls through
		// with no effect.
		if(e.getAction().equals(Action.RIGHT_CLICK_AIR)||e.getAction().equals(Action.RIGHT_CLICK_BLOCK)){
			Player p = e.getPlayer();
			
			
			String blocks;
			String web;
			String bow;
			String knock;
			String save;
			// The language match ignores case; any value other than DEUTSCH or ENGLISH leaves all
			// five names as empty strings, so shop items are built with an empty name.
			if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("DEUTSCH")) {
				blocks = "§3Blöcke";
				web = "§3Spinnenweben";
				bow = "§3Bogen";
				knock = "§3Rückstoß";
				save = "§3Rettungsplattform";
			}else
			
			if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("ENGLISH")) {
				blocks = "§3Blocks";
				web = "§3Cobwebs";
				bow = "§3Bow";
				knock = "§3Knockback";
				save = "§3Rescue-platform";
			}else {
				blocks = "";
				web = "";
				bow = "";
				knock = "";
				save = "";
			}
	
			// Only the material is compared, not the display name, so any chest in hand opens the
			// shop.
			if(p.getInventory().getItemInHand().getType()==Material.CHEST) {
		

				
				Inventory inv = InventoryBuilder.buildInventory(9,"§6Shop");
				
				
				// This filler pane is reused in slots 1, 3, 5 and 7 to separate the offers.
				ItemStack stack = ItemBuilder.stack(Material.STAINED_GLASS_PANE, "§6", 1, false, Enchantment.KNOCKBACK, 1, null);
				
				ItemStack stack1 = ItemBuilder.stack(Material.SANDSTONE, blocks, 16, false, Enchantment.KNOCKBACK, 2, "2 Coins");
				
				ItemStack stack2 = ItemBuilder.stack(Material.WEB, web, 3, false, Enchantment.KNOCKBACK, 2, "3 Coins");
				
				ItemStack stack3 = ItemBuilder.stack(Material.BOW, bow, 1, false, Enchantment.KNOCKBACK, 2, "6 Coins");
				stack3.setDurability((short) 351);
				
				ItemStack stack4 = ItemBuilder.stack(Material.BLAZE_ROD, knock, 1, true, Enchantment.KNOCKBACK, 2, "6 Coins");
				
				ItemStack stack5 = ItemBuilder.stack(Material.STRING, save, 1, false, Enchantment.KNOCKBACK, 2, "3 Coins");
				
				
				// The offers sit in the even slots 0, 2, 4, 6 and 8: blocks, cobwebs, bow,
				// knockback rod and rescue string.
				inv.setItem(0, stack1);
				inv.setItem(1, stack);
				inv.setItem(2, stack2);
				inv.setItem(3, stack);
				inv.setItem(4, stack3);
				inv.setItem(5, stack);
				inv.setItem(6, stack4);
				inv.setItem(7, stack);
				inv.setItem(8, stack5);
				
				
				p.openInventory(inv);
			}
			
			else if(p.getInventory().getItemInHand().getType()==Material.STRING) {
			
					

					// The cooldown is checked first, so a player still on cooldown only gets the
					// message and keeps their string.
					if(!cooldown.contains(p)) {
						
						// The player must be farther from Spawn than Settings.SpawnRange; with a
						// range of 10, a player 8 blocks away is refused and keeps the string.
						// With an unknown language no message is sent, but the method still
						// returns.
						if(p.getLocation().distance((Location) FileUtils.cfg1.get("Spawn"))<=FileUtils.cfg.getInt("Settings.SpawnRange")) {
							if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("DEUTSCH")) {
								Utils.sendToPlayer(p, "Du bist zunah am spawn");
							}if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("ENGLISH")) {
								Utils.sendToPlayer(p, "You're too close to spawn");
							}
							return;
						}
						
						World world = p.getWorld();
						
						// rescue platform: 3x3 slime blocks five blocks below the player
						Location loc1 = new Location(world, p.getLocation().getX()+1, p.getLocation().getY()-5, p.getLocation().getZ());
						// The nine cells are the centre and its eight neighbours at X±1 and Z±1.
						// Location.getBlock resolves each one to the block containing that point,
						// so fractional coordinates are fine.
						Location loc2 = new Location(world, p.getLocation().getX()-1, p.getLocation().getY()-5, p.getLocation().getZ());
						Location loc3 = new Location(world, p.getLocation().getX()+1, p.getLocation().getY()-5, p.getLocation().getZ()-1);
						Location loc4 = new Location(world, p.getLocation().getX()+1, p.getLocation().getY()-5, p.getLocation().getZ()+1);
						Location loc5 = new Location(world, p.getLocation().getX(), p.getLocation().getY()-5, p.getLocation().getZ()+1);
						Location loc6 = new Location(world, p.getLocation().getX(), p.getLocation().getY()-5, p.getLocation().getZ()-1);
						Location loc7 = new Location(world, p.getLocation().getX()-1, p.getLocation().getY()-5, p.getLocation().getZ()-1);
						Location loc8 = new Location(world, p.getLocation().getX()-1, p.getLocation().getY()-5, p.getLocation().getZ()+1);
						Location loc9 = new Location(world, p.getLocation().getX(), p.getLocation().getY()-5, p.getLocation().getZ());
						
						
						int block = 0;
						
						// Only air cells are turned into slime, so existing blocks in the 3x3 area
						// are left in place.
						if(loc1.getBlock().getType()==Material.AIR) {
							loc1.getBlock().setType(Material.SLIME_BLOCK);
							block++;
						}
						if(loc2.getBlock().getType()==Material.AIR) {
							loc2.getBlock().setType(Material.SLIME_BLOCK);
							block++;
						}
						if(loc3.getBlock().getType()==Material.AIR) {
							loc3.getBlock().setType(Material.SLIME_BLOCK);
							block++;
						}
						if(loc4.getBlock().getType()==Material.AIR) {
							loc4.getBlock().setType(Material.SLIME_BLOCK);
							block++;
						}
						if(loc5.getBlock().getType()==Material.AIR) {
							loc5.getBlock().setType(Material.SLIME_BLOCK);
							block++;
						}
						if(loc6.getBlock().getType()==Material.AIR) {
							loc6.getBlock().setType(Material.SLIME_BLOCK);
							block++;
						}
						if(loc7.getBlock().getType()==Material.AIR) {
							loc7.getBlock().setType(Material.SLIME_BLOCK);
							block++;
						}
						if(loc8.getBlock().getType()==Material.AIR) {
							loc8.getBlock().setType(Material.SLIME_BLOCK);
							block++;
						}
						if(loc9.getBlock().getType()==Material.AIR) {
							loc9.getBlock().setType(Material.SLIME_BLOCK);
							block++;
						}
						
						// After 200 ticks (10 seconds at 20 ticks per second), each of the nine
						// cells that is still slime is set back to air; the locations are captured
						// by the anonymous task.
						Bukkit.getScheduler().runTaskLater(Main.getPlugin(Main.class), new Runnable() {
							
							@Override
							public void run() {
								if(loc1.getBlock().getType()==Material.SLIME_BLOCK) {
									loc1.getBlock().setType(Material.AIR);
								}
								if(loc2.getBlock().getType()==Material.SLIME_BLOCK) {
									loc2.getBlock().setType(Material.AIR);
								}
								if(loc3.getBlock().getType()==Material.SLIME_BLOCK) {
									loc3.getBlock().setType(Material.AIR);
								}
								if(loc4.getBlock().getType()==Material.SLIME_BLOCK) {
									loc4.getBlock().setType(Material.AIR);
								}
								if(loc5.getBlock().getType()==Material.SLIME_BLOCK) {
									loc5.getBlock().setType(Material.AIR);
								}
								if(loc6.getBlock().getType()==Material.SLIME_BLOCK) {
									loc6.getBlock().setType(Material.AIR);
								}
								if(loc7.getBlock().getType()==Material.SLIME_BLOCK) {
									loc7.getBlock().setType(Material.AIR);
								}
								if(loc8.getBlock().getType()==Material.SLIME_BLOCK) {
									loc8.getBlock().setType(Material.AIR);
								}
								if(loc9.getBlock().getType()==Material.SLIME_BLOCK) {
									loc9.getBlock().setType(Material.AIR);
								}
							}
						}, 20*10L);
						
						// Horizontal motion is cleared and upward speed is set to 1.2, so the
						// player is launched straight up off the spot.
						Vector vector = e.getPlayer().getVelocity();
						vector.setX(0);
						vector.setY(1.2);
						vector.setZ(0);
							p.setVelocity(vector);
						
						// The stack size is read before the slot is cleared, because clearing
						// would lose it.
						int amount =  p.getInventory().getItemInHand().getAmount();
							
						// The held slot is emptied and, if more than one string remained, refilled
						// with a rebuilt stack of amount-1. With exactly one string the slot stays
						// empty.
						p.getInventory().setItem(p.getInventory().getHeldItemSlot(), null);
						int slot = p.getInventory().getHeldItemSlot();
						
						ItemStack stack5 = ItemBuilder.stack(Material.STRING, save, amount-1, false, Enchantment.KNOCKBACK, 2, "6 Coins");
						
						if(amount > 1) {
							p.getInventory().setItem(slot, stack5);
						}
													
						// The player is added only after a successful use, so refused attempts
						// start no cooldown.
						cooldown.add(p);
						
						// 300 ticks equals the 15 seconds promised in the cooldown message below.
						Bukkit.getScheduler().runTaskLater(Main.getPlugin(Main.class), new Runnable() {
							
							@Override
							public void run() {
								cooldown.remove(p);
							}
						}, 20*15L);
					}else {
						// These are separate ifs rather than else-if, but the language can match
						// only one of them, so at most one message is sent.
						if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("DEUTSCH")) {
							Utils.sendToPlayer(p, "Du kannst nur alle §e15 §7Sekunden eine Rettungsplattform benutzen");
						}
						if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("ENGLISH")) {
							Utils.sendToPlayer(p, "You can only use a rescue platform every §e15 §7seconds");
						}
					}
			}
		}
	}
}
