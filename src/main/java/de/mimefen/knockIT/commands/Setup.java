/*
 * Lets a player with the FFA.Setup permission store their current location under the Spawn or
 * DeathHigh key of FileUtils.cfg1. The change is written to FileUtils.file1 at once. Exactly one
 * argument is required and it is matched ignoring case; any other input gets a usage hint. Replies
 * follow the Settings.Language value in FileUtils.cfg, and tab completion offers the two keywords.
 */
package de.mimefen.knockIT.commands;

import de.mimefen.knockIT.main.Main;
import de.mimefen.knockIT.utils.FileUtils;
import de.mimefen.knockIT.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class Setup implements  CommandExecutor, TabCompleter{

	private Main plugin;


	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		if(sender instanceof Player) {
			Player p = (Player) sender;
			// This command uses its own permission node, separate from the one the coins command
			// checks.
			if(p.hasPermission("FFA.Setup")) {
				
				if(args.length == 1) {
					
					if(args[0].equalsIgnoreCase("Spawn")) {
						// The whole Location object is stored, including world, coordinates and
						// facing, and it replaces any earlier Spawn value.
						FileUtils.cfg1.set("Spawn", p.getLocation());
						try {
							// Saving right after set writes the value to disk; if saving throws
							// IOException, the stack trace is printed, the value stays set in
							// memory only, and the success message and sound still follow.
							FileUtils.cfg1.save(FileUtils.file1);
						} catch (IOException e) {
							e.printStackTrace();
						}
						if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("DEUTSCH")) {
							Utils.sendToPlayer(p, "Du hast den §aSpawn §7gesetzt");
						}
						if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("ENGLISH")) {
							Utils.sendToPlayer(p, "You set the §aspawn");
						}
						p.playSound(p.getLocation(), Sound.LEVEL_UP, 2, 2);
					}else if(args[0].equalsIgnoreCase("DeathHigh")) {
						// DeathHigh is stored the same way as the full current location, so the
						// player's position and facing at that moment are what end up saved.
						FileUtils.cfg1.set("DeathHigh", p.getLocation());
						try {
							FileUtils.cfg1.save(FileUtils.file1);
						} catch (IOException e) {
							e.printStackTrace();
						}
						if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("DEUTSCH")) {
							Utils.sendToPlayer(p, "Du hast die §aTodeshöhe §7gesetzt");
						}
						if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("ENGLISH")) {
							Utils.sendToPlayer(p, "You have set §athe height of death");
						}
						p.playSound(p.getLocation(), Sound.LEVEL_UP, 2, 2);
					}else {
						// An argument other than Spawn or DeathHigh leaves the file unchanged and
						// only sends the usage hint.
						if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("DEUTSCH")) {
							Utils.sendToPlayer(p, "Bitte nutze §a/setup <Spawn/DeathHigh>");
						}
						if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("ENGLISH")) {
							Utils.sendToPlayer(p, "Please use §a/setup <Spawn/DeathHigh>");
						}
					}
				}else {
					// Zero or several arguments are rejected the same way, so /setup Spawn extra
					// does not set anything.
					if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("DEUTSCH")) {
						Utils.sendToPlayer(p, "Bitte nutze §a/setup <Spawn/DeathHigh>");
					}
					if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("ENGLISH")) {
						Utils.sendToPlayer(p, "Please use §a/setup <Spawn/DeathHigh>");
					}
				}
				
			}else {
				Utils.noperms(p);
			}
		}else {
			String prefix = Utils.prefix;
			prefix = ChatColor.translateAlternateColorCodes('&', prefix);
			// The translated prefix is also written back into the shared static Utils.prefix, so
			// every later reader of that field gets the section-sign form.
			Utils.prefix = ChatColor.translateAlternateColorCodes('&', Utils.prefix);
			if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("DEUTSCH")) {
				sender.sendMessage(prefix + "Du musst ein Spieler sein!");
			}
			if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("ENGLISH")) {
				sender.sendMessage(prefix + "You have to be a player");
			}
		}
		return true;

	}

	/**
	 * Returns both keywords at every argument position, in the same capitalization the command
	 * accepts.
	 */
	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
		
		List<String> tab = new ArrayList<String>();
		
		tab.add("Spawn");
		tab.add("DeathHigh");
		
		return tab;
		
	}


}
