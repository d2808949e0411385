/*
 * Runs the coin shop: when a player clicks a slot in the inventory titled §6Shop, it reads their
 * balance through CoinAPI, hands out the matching item built by ItemBuilder, then deducts the
 * price. Item names and replies follow Settings.Language in FileUtils.cfg, which is read again on
 * each click, and Utils.sendToPlayer delivers the messages. Slots 0, 2, 4, 6 and 8 are for sale,
 * and every click inside the shop is cancelled so its contents cannot be taken.
 */
package de.mimefen.knockIT.listener;

import de.mimefen.knockIT.utils.CoinAPI;
import de.mimefen.knockIT.utils.FileUtils;
import de.mimefen.knockIT.utils.ItemBuilder;
import de.mimefen.knockIT.utils.Utils;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class InventoryClick implements Listener {

    public static HashMap<String, Integer> points = new HashMap<String, Integer>();
	
@EventHandler
public void onInventoryClick(InventoryClickEvent e ) {
	// The display names stay empty when Settings.Language is neither DEUTSCH nor ENGLISH; the
	// match ignores case, so deutsch works too.
	String blocks = "";
	String web = "";
	String bow = "";
	String knock = "";
	String arrow = "";
	String save = "";
	if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("DEUTSCH")) {
		blocks = "§3Blöcke";
		web = "§3Spinnenweben";
		bow = "§3Bogen";
		knock = "§3Rückstoß";
		arrow = "§3Pfeile";
		save = "§3Rettungsplattform";
	}else if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("ENGLISH")) {
		blocks = "§3Blocks";
		web = "§3Cobwebs";
		bow = "§3Bow";
		knock = "§3Knockback";
		arrow = "§3Arrow";
		save = "§3Rescue-platform";
	}
	if(e.getWhoClicked() instanceof Player) {
		Player p = (Player) e.getWhoClicked();
		// The shop is recognised by its title alone, so any inventory named §6Shop gets this
		// handling.
		if("§6Shop".equals(e.getInventory().getName())) {
			// Each slot follows the same order: check the balance, add the item, close the
			// inventory, then remove the coins. With too few coins only a message is sent and the
			// inventory stays open.
			if(e.getRawSlot()==0) {
				if(CoinAPI.getCoins(String.valueOf(p.getUniqueId())) >= 2) {
					// Sixteen sandstone for 2 coins; a balance of 5, for example, leaves 3 after
					// buying.
					ItemStack stack = ItemBuilder.stack(Material.SANDSTONE, blocks, 16, false, Enchantment.KNOCKBACK, 2, null);
					p.getInventory().addItem(stack);
					p.closeInventory();
					CoinAPI.removeCoins(String.valueOf(p.getUniqueId()), 2);
				}else {
					if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("DEUTSCH")) {
					Utils.sendToPlayer(p, "Du benötigst §e2 §7Coins");
					}
					if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("ENGLISH")) {
					Utils.sendToPlayer(p, "You need §e2 §7Coins");
					}
				}
			}else
			
			
			if(e.getRawSlot()==2) {
				// Three cobwebs for 3 coins.
				if(CoinAPI.getCoins(String.valueOf(p.getUniqueId())) >= 3){
					ItemStack stack = ItemBuilder.stack(Material.WEB, web, 3, false, Enchantment.KNOCKBACK, 2, null);
					p.getInventory().addItem(stack);
					p.closeInventory();
					CoinAPI.removeCoins(String.valueOf(p.getUniqueId()), 3);
				}else {
					if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("DEUTSCH")) {
					Utils.sendToPlayer(p, "Du benötigst §e3 §7Coins");
				}
					if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("ENGLISH")) {
						Utils.sendToPlayer(p, "You need §e3 §7Coins");
						}
					}
			
			}else

			
			
			if(e.getRawSlot()==4) {
				// The bow offer costs 6 coins: a player without a bow gets the bow and 3 arrows,
				// while one who already holds a bow gets only 5 arrows.
				if(CoinAPI.getCoins(String.valueOf(p.getUniqueId())) >= 6){
					ItemStack stack = ItemBuilder.stack(Material.BOW, bow, 1, false, Enchantment.KNOCKBACK, 2, null);
					stack.setDurability((short)351);
					ItemStack stack1 = ItemBuilder.stack(Material.ARROW, arrow, 3, false, Enchantment.KNOCKBACK, 2, null);
					ItemStack stack2 = ItemBuilder.stack(Material.ARROW, arrow, 5, false, Enchantment.KNOCKBACK, 2, null);
					if(!p.getInventory().contains(Material.BOW)){
						p.getInventory().addItem(stack);
						p.getInventory().addItem(stack1);
					}else {
						p.getInventory().addItem(stack2);
					}
					p.closeInventory();
					CoinAPI.removeCoins(String.valueOf(p.getUniqueId()), 6);
					}else {
						if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("DEUTSCH")) {
						Utils.sendToPlayer(p, "Du benötigst §e6 §7Coins");
				}
					if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("ENGLISH")) {
						Utils.sendToPlayer(p, "You need §e6 §7Coins");
						}
					}
					
			}else

			
				if(e.getRawSlot()==6) {
					if(CoinAPI.getCoins(String.valueOf(p.getUniqueId())) >= 6) {
						// The knockback rod can be bought only once; an owner gets a message and
						// the inventory closes, but no coins are taken.
						if(!p.getInventory().contains(Material.BLAZE_ROD)) {
						ItemStack stack = ItemBuilder.stack(Material.BLAZE_ROD, knock, 1, true, Enchantment.KNOCKBACK, 2, null);
						// Every stick stack is removed before the rod is added, so the rod takes
						// the stick's place.
						p.getInventory().remove(Material.STICK);
						p.getInventory().addItem(stack);
						p.closeInventory();
						CoinAPI.removeCoins(String.valueOf(p.getUniqueId()), 6);
						}else {
							if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("DEUTSCH")) {
							Utils.sendToPlayer(p, "Du bestzt dieses Item bereits");
							}
							if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("ENGLISH")) {
								Utils.sendToPlayer(p, "You already own this item");
								}
							p.closeInventory();
						}
					}else {
						if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("DEUTSCH")) {
						Utils.sendToPlayer(p, "Du benötigst §e6 §7Coins");
						}
						if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("ENGLISH")) {
							Utils.sendToPlayer(p, "You need §e6 §7Coins");
							}
						}
				}else
				
				
				if(e.getRawSlot()==8) {
					if(CoinAPI.getCoins(String.valueOf(p.getUniqueId())) >= 3){
						// contains with an amount checks the total string across all stacks, so a
						// player holding 4 may buy a fifth while one holding 5 is refused.
						if(!p.getInventory().contains(Material.STRING, 5)) {
							ItemStack stack = ItemBuilder.stack(Material.STRING, save, 1, false, Enchantment.KNOCKBACK, 2, null);
							p.getInventory().addItem(stack);
							p.closeInventory();
							CoinAPI.removeCoins(String.valueOf(p.getUniqueId()), 3);
						}else {
							if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("DEUTSCH")) {
							Utils.sendToPlayer(p, "Du kannst maximal §e5 §7Rettungsplattformen haben");
							}
							if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("ENGLISH")) {
								Utils.sendToPlayer(p, "You can have a maximum of §e5 §7rescue platforms");
								}
							}
					}else {
						if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("DEUTSCH")) {
						Utils.sendToPlayer(p, "Du benötigst §e3 §7Coins");
						}
						if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("ENGLISH")) {
							Utils.sendToPlayer(p, "You need §e3 §7Coins");
							}
						}
				}
				
			
		// Cancelling here covers every click in the shop, including empty and non-sale slots.
		e.setCancelled(true);
		}
	}
}
}
