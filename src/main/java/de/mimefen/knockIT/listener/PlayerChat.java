/*
 * When Settings.Chat is true, rebuilds each chat line from the configured name colour, the
 * player's name, an arrow and the message; players with FFA.ChatColor may colour their own text
 * with & codes.
 */
package de.mimefen.knockIT.listener;

import de.mimefen.knockIT.utils.FileUtils;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerChat implements Listener {

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        if (FileUtils.cfg.getBoolean("Settings.Chat")) {
            String m = e.getMessage();
            if (e.getPlayer().hasPermission("FFA.ChatColor")) {
                m = ChatColor.translateAlternateColorCodes('&', m);
            }
            // The setting holds only the colour character; prefixing & lets
            // translateAlternateColorCodes turn it into a § colour code.
            String s = "&" + FileUtils.cfg.getString("Settings.ChatColor");
            s = ChatColor.translateAlternateColorCodes('&', s);
            // The message becomes part of the format string itself, so each % is doubled to be
            // printed literally rather than read as a format specifier.
            e.setFormat(s + e.getPlayer().getName() + " §7➼ §f" + m.replace("%", "%%"));
        }
    }

}
