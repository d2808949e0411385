/*
 * Prepares each joining player. It creates a zero coin balance when CoinAPI reports -1, forces
 * survival mode, and sets a localized join message. It then resets food, teleports the player to
 * the stored Spawn, clears the inventory and hands out the stick and the shop chest. Any exception
 * during this setup is printed and does not stop the join.
 */
package de.mimefen.knockIT.listener;

import de.mimefen.knockIT.utils.CoinAPI;
import de.mimefen.knockIT.utils.FileUtils;
import de.mimefen.knockIT.utils.ItemBuilder;
import de.mimefen.knockIT.utils.Utils;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerJoin implements Listener {

	private String prefix = Utils.prefix;

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {


		Player p = e.getPlayer();
		// Coins are keyed by the UUID string; -1 is treated as no record and set to 0, while
		// existing balances are left unchanged.
		if(CoinAPI.getCoins(p.getUniqueId()+"")==-1) {
			CoinAPI.setCoins(p.getUniqueId()+"", 0);
		}
		p.setGameMode(GameMode.SURVIVAL);

		// The shared prefix is converted from '&' color codes each time, and the result is stored
		// back in the field.
		this.prefix = ChatColor.translateAlternateColorCodes('&', this.prefix);

		if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("DEUTSCH")) {
			e.setJoinMessage(this.prefix + "Der Spieler §3"+e.getPlayer().getName()+" §7hat das Spiel betreten");
		}else


		if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("ENGLISH")) {
			e.setJoinMessage(this.prefix + "Player §a"+e.getPlayer().getName()+" §7has entered the game");
		}
		
		else {
			// For an unknown language the join message is set to an empty string rather than left
			// as the default.
			e.setJoinMessage("");
		}

		// If teleporting or giving items throws, the remaining steps are skipped and the trace is
		// printed.
		try {

			p.setFoodLevel(20);

			Location loc = (Location) FileUtils.cfg1.get("Spawn");

			e.getPlayer().teleport(loc);
			e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.ENDERMAN_TELEPORT, 2, 2);
			e.getPlayer().playEffect(e.getPlayer().getLocation(), Effect.ENDER_SIGNAL, 3);

			e.getPlayer().getInventory().clear();

			ItemStack stack = ItemBuilder.stack(Material.STICK, "§5Stick", 1, true, Enchantment.KNOCKBACK, 1, null);
			// Slot 0 gets the stick; slot 4 gets the chest, which PlayerInteract turns into the
			// shop opener.
			e.getPlayer().getInventory().setItem(0, stack);
			
			ItemStack stack1 = ItemBuilder.stack(Material.CHEST, "§6Shop", 1, false, Enchantment.KNOCKBACK, 1, null);
			e.getPlayer().getInventory().setItem(4, stack1);
			
		}catch (Exception e1) {
			e1.printStackTrace();
		}
		


	}
}
