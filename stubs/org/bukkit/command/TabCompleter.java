// Bukkit 1.8.8 stand-in (stubs/, not the real API): only what KnockIT calls.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {

	List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}
