/*
 * Settles coins and the death message whenever a player dies: the victim loses one coin through
 * CoinAPI and a player who killed them earns one. The message starts with Utils.prefix, its &
 * codes turned into colours, and its wording is chosen by Settings.Language.
 */
package de.mimefen.knockIT.listener;

import de.mimefen.knockIT.utils.CoinAPI;
import de.mimefen.knockIT.utils.FileUtils;
import de.mimefen.knockIT.utils.Utils;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerCoins implements Listener {

    @EventHandler
    public void onKiller(PlayerDeathEvent e) {
        Player p = e.getEntity();
        // The victim is charged only when their balance is positive, so a player with 0 coins is
        // not charged at all.
        if (CoinAPI.getCoins(String.valueOf(p.getUniqueId())) > 0) {
            CoinAPI.removeCoins(String.valueOf(p.getUniqueId()), 1);
        }
        // getKiller is null when no player is credited with the death, and instanceof is false for
        // null, so such deaths take the branch below instead.
        if (e.getEntity().getKiller() instanceof Player) {
            CoinAPI.addCoins(String.valueOf(e.getEntity().getKiller().getUniqueId()), 1);
            String prefix = Utils.prefix;
            prefix = ChatColor.translateAlternateColorCodes('&', prefix);
            if (FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("DEUTSCH")) {
                e.setDeathMessage(prefix + "Der Spieler §3" + e.getEntity().getName() + "§7 wurde von §3" + e.getEntity().getKiller().getName() + " §7getötet");
            }
            if (FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("ENGLISH")) {
                e.setDeathMessage(prefix + "Player §3" + e.getEntity().getName() + " §7was killed by §3" + e.getEntity().getKiller().getName());
            }
        }
        if (!(e.getEntity().getKiller() instanceof Player)) {
            String prefix = Utils.prefix;
            prefix = ChatColor.translateAlternateColorCodes('&', prefix);
            // With a language other than DEUTSCH or ENGLISH neither message is set, and the
            // server's default death message remains.
            if (FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("DEUTSCH")) {
                e.setDeathMessage(prefix + "Der Spieler §3" + e.getEntity().getName() + " §7ist gestorben");
            }
            if (FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("ENGLISH")) {
                e.setDeathMessage(prefix + "Player §3" + e.getEntity().getName() + " §7has died");
            }
        }
    }

}
