/*
 * Answers the knockit info command, which needs no permission and no player sender, so the console
 * can use it too. With no arguments it sends a credit line and a pointer to help; with the single
 * argument help it lists the setup and coins commands and a download link. The language of each
 * text follows Settings.Language in FileUtils.cfg. Tab completion always offers only help.
 */
package de.mimefen.knockIT.commands;

import de.mimefen.knockIT.utils.FileUtils;
import de.mimefen.knockIT.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class KnockIT implements CommandExecutor, TabCompleter{

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		// The & codes in the shared prefix are converted to section-sign codes because sendMessage
		// is called directly here.
		String prefix = Utils.prefix;
		prefix = ChatColor.translateAlternateColorCodes('&', prefix);
		
		// With an empty argument list, the reply goes out under the prefix and each message is
		// sent only when the language setting is DEUTSCH or ENGLISH.
		if(args.length == 0) {
			
			if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("DEUTSCH")) {
				sender.sendMessage(prefix + "Diese Plugin wurde von §3plugindev §7Programmiert");
				sender.sendMessage(prefix + "Hilfe findest du mit §3/knockit §7help");
			}
			if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("ENGLISH")) {
				sender.sendMessage(prefix + "This plugin was programmed by §3plugindev");
				sender.sendMessage(prefix + "You can find help here §3/knockit help");
			}
			
		}else if(args.length == 1) {
			
			// One argument other than help, or any call with two or more arguments, sends nothing
			// at all and still returns true.
			if(args[0].equalsIgnoreCase("help")) {
				
				if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("DEUTSCH")) {
					// The help block skips the prefix and writes its colour and strike-through
					// codes straight into each line.
					sender.sendMessage("§8§m=====================================================");
					sender.sendMessage("§3➼ Commands");
					sender.sendMessage("§b/setup <Spawn/DeathHigh>");
					sender.sendMessage("§b/coins <Spieler> <get/set/add/remove> <anzahl>");
					sender.sendMessage("");
					sender.sendMessage("§3➼ Links");
					sender.sendMessage("§bDownload §8• §bhttps://plugins.example/resources/ffa/");
					sender.sendMessage("§8§m=====================================================");
				}else if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("ENGLISH")) {
					sender.sendMessage("§8§m=====================================================");
					sender.sendMessage("§3➼ Commands");
					sender.sendMessage("§b/setup <Spawn/DeathHigh>");
					sender.sendMessage("§b/coins <Player> <get/set/add/remove> <amount>");
					sender.sendMessage("");
					sender.sendMessage("§3➼ Links");
					sender.sendMessage("§bDownload §8• §bhttps://plugins.example/resources/ffa/");
					sender.sendMessage("§8§m=====================================================");
				}
				
			}
			
		}
		
		return true;
		
	}



	/**
	 * Returns the same single suggestion whatever is typed and at every argument position.
	 */
	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
		
		List<String> tab = new ArrayList<String>();
		
		tab.add("help");
		
		return tab;
		
	}
}
