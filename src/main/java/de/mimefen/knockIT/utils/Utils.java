/*
 * Sends chat messages behind a colored plugin prefix, and the no-permission message in the
 * configured language.
 */
package de.mimefen.knockIT.utils;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Utils {

	public static String prefix = "&8[&3KnockIT&8] &7";
	
	public static void sendToPlayer(Player p, String message) {
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + message);
	}
	
	public static void noperms(Player p) {
		// A language other than DEUTSCH or ENGLISH sends nothing; loadFiles must have run first.
		if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("DEUTSCH")) {
			sendToPlayer(p, "Dazu hast du §ckeine Rechte");
		}
		if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("ENGLISH")) {
			sendToPlayer(p, "You §cdon't have permission §7to do that");
		}
	}
}
