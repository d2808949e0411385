/*
 * On quit, removes the player's scoreboard entry by name and their death-list entry, then sets a
 * localized quit message using the prefix converted from '&' color codes.
 */
package de.mimefen.knockIT.listener;

import de.mimefen.knockIT.utils.FileUtils;
import de.mimefen.knockIT.utils.ScoreboardUtils;
import de.mimefen.knockIT.utils.Utils;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuit implements Listener {
	
	private String prefix = Utils.prefix;
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {

		// Scoreboards are keyed by player name, not UUID.
		if(ScoreboardUtils.scoreboards.containsKey(e.getPlayer().getName()))
	        ScoreboardUtils.scoreboards.remove(e.getPlayer().getName());
		// This clears the player's entry from onMove's skip list if they leave while marked dead.
		PlayerMove.death.remove(e.getPlayer());
		
		 
		 this.prefix = ChatColor.translateAlternateColorCodes('&', this.prefix);

		 if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("DEUTSCH")) {
				e.setQuitMessage(this.prefix + "Der Spieler §3"+e.getPlayer().getName()+" §7hat das Spiel verlassen");
			}else


			if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("ENGLISH")) {
				e.setQuitMessage(this.prefix + "Player §a"+e.getPlayer().getName()+" §7has left the game");
			}
			
			else {
				// For an unknown language the quit message is set to an empty string.
				e.setQuitMessage("");
			}
	}
}
