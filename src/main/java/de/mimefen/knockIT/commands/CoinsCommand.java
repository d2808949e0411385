/*
 * Handles an admin command that reads or changes the coin balance of an online player, and offers
 * tab suggestions for it. onCommand first requires a player sender with the System.coins
 * permission. It then branches on the argument count: two arguments allow only a get, and three
 * allow set, add or remove with a whole-number amount. Balances are read and written through
 * CoinAPI, keyed by the target's UUID as a string. The reply text is chosen by the
 * Settings.Language value in FileUtils.cfg, compared case-insensitively against DEUTSCH and
 * ENGLISH, so any other value produces no message.
 */
package de.mimefen.knockIT.commands;

import de.mimefen.knockIT.utils.CoinAPI;
import de.mimefen.knockIT.utils.FileUtils;
import de.mimefen.knockIT.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class CoinsCommand implements CommandExecutor, TabCompleter {
	


	/**
	 * Every path returns true, so Bukkit never falls back to the usage text registered for the
	 * command; each wrong input is answered by one of the messages below instead.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		if(sender instanceof Player) {
			Player p = (Player) sender;
			
			if(p.hasPermission("System.coins")) {
				// Only two or three arguments pass this check; a bare /coins, a single name, or
				// four or more words all end at the usage message near the bottom.
				if(args.length >= 2 && args.length <= 3) {
					
					if(args.length == 3) {
						
						// Bukkit.getPlayer resolves a name to an online player, so a player who is
						// offline gives null and only gets the not-online reply; nothing here
						// reaches the balance of an offline player.
						Player t = Bukkit.getPlayer(args[0]);
						
						if(t != null) {
							// The subcommand is matched ignoring case, so SET and Set work too;
							// get with a third argument is not matched in this chain and falls to
							// the usage message.
							if(args[1].equalsIgnoreCase("set")) {

								try {
								
								// Integer.valueOf parses the amount before CoinAPI is called, so
								// an input like ten or 1.5 throws NumberFormatException and jumps
								// to the catch without touching the balance.
								CoinAPI.setCoins(String.valueOf(t.getUniqueId()), Integer.valueOf(args[2]));
								
								// The level-up sound (volume 2, pitch 2) is played to the sender,
								// not the target, and only after the CoinAPI call returned without
								// throwing.
								p.playSound(p.getLocation(), Sound.LEVEL_UP, 2, 2);
								
								if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("DEUTSCH")) {
									// The balance shown is read back from CoinAPI after the change
									// rather than worked out here, so the message reflects
									// whatever CoinAPI actually stored.
									Utils.sendToPlayer(p, "Der Spieler §3" + t.getName() + "§7 hat ➼ §e" + CoinAPI.getCoins(String.valueOf(t.getUniqueId())) + " Coins");
									
								}
								if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("ENGLISH")) {
									Utils.sendToPlayer(p, "The player §3" + t.getName() + "§7 has ➼ §e" + CoinAPI.getCoins(String.valueOf(t.getUniqueId())) + " Coins");
								}
								
								}catch (Exception e) {
									// Any exception from the try block lands here, not only a bad
									// number, and each one is answered with the same prompt to
									// enter a number.
									if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("DEUTSCH")) {
										Utils.sendToPlayer(p, "Bitte gebe eine Zahl an");
									}
									if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("ENGLISH")) {
										Utils.sendToPlayer(p, "Please enter a number");
									}
								}
								
							}else if(args[1].equalsIgnoreCase("add")) {
								
								try {
								
									// Same flow as set, but the parsed amount goes to
									// CoinAPI.addCoins; for example /coins <name> add 50 passes
									// 50, and the reply shows the balance that getCoins then
									// returns.
									CoinAPI.addCoins(String.valueOf(t.getUniqueId()), Integer.valueOf(args[2]));
									
									p.playSound(p.getLocation(), Sound.LEVEL_UP, 2, 2);
									
									if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("DEUTSCH")) {
										Utils.sendToPlayer(p, "Der Spieler §3" + t.getName() + "§7 hat ➼ §e" + CoinAPI.getCoins(String.valueOf(t.getUniqueId())) + " Coins");
										
									}
									if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("ENGLISH")) {
										Utils.sendToPlayer(p, "The player §3" + t.getName() + "§7 has ➼ §e" + CoinAPI.getCoins(String.valueOf(t.getUniqueId())) + " Coins");
									}
									
								}catch (Exception e) {
									if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("DEUTSCH")) {
										Utils.sendToPlayer(p, "Bitte gebe eine Zahl an");
									}
									if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("ENGLISH")) {
										Utils.sendToPlayer(p, "Please enter a number");
									}
								}
								
							}else if(args[1].equalsIgnoreCase("remove")) {
								
								try {
									
									// The amount is passed on exactly as parsed, with no range
									// check in this method, so remove -5 hands -5 to removeCoins.
									CoinAPI.removeCoins(String.valueOf(t.getUniqueId()), Integer.valueOf(args[2]));
									
									p.playSound(p.getLocation(), Sound.LEVEL_UP, 2, 2);
									
									if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("DEUTSCH")) {
										Utils.sendToPlayer(p, "Der Spieler §3" + t.getName() + "§7 hat ➼ §e" + CoinAPI.getCoins(String.valueOf(t.getUniqueId())) + " Coins");
										
									}
									if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("ENGLISH")) {
										Utils.sendToPlayer(p, "The player §3" + t.getName() + "§7 has ➼ §e" + CoinAPI.getCoins(String.valueOf(t.getUniqueId())) + " Coins");
									}
									
									}catch (Exception e) {
										if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("DEUTSCH")) {
											Utils.sendToPlayer(p, "Bitte gebe eine Zahl an");
										}
										if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("ENGLISH")) {
											Utils.sendToPlayer(p, "Please enter a number");
										}
									}
							}
							else {
								
								// Reached with three arguments whose second word is not set, add
								// or remove.
								if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("DEUTSCH")) {
									Utils.sendToPlayer(p, "Bitte nutze §3/coins <Spieler> <set/add/remove/get> <anzahl>");
									
								}
								if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("ENGLISH")) {
									Utils.sendToPlayer(p, "Please use §3/coins <Player> <set/add/remove/get> <amount>");
								}
								
							}
							
							
						}else {
							// The three-argument form needs the target online; the not-online
							// message is reported before the subcommand is ever looked at.
							if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("DEUTSCH")) {
								Utils.sendToPlayer(p, "Der Spieler ist nicht Online");
							}
							if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("ENGLISH")) {
								Utils.sendToPlayer(p, "The player is not online");
							}
						}
						
					}else if(args.length == 2) {
						
						
						// With two arguments only the read-only get is accepted, so no balance can
						// change on this path.
						if(args[1].equalsIgnoreCase("get")) {
						
							Player t = Bukkit.getPlayer(args[0]);
							
							if(t != null) {
								
								if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("DEUTSCH")) {
									// This branch plays no sound, and it tests ENGLISH only when
									// DEUTSCH did not match.
									Utils.sendToPlayer(p, "Der Spieler§3 " + t.getName() + "§7 hat ➼ §e" + CoinAPI.getCoins(String.valueOf(t.getUniqueId())) + " Coins");
								}else if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("ENGLISH")) {
									Utils.sendToPlayer(p, "The player§3 " + t.getName() + " §7has ➼ §e" + CoinAPI.getCoins(String.valueOf(t.getUniqueId())) + " Coins");
								}
								
							}else {
								
								if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("DEUTSCH")) {
									Utils.sendToPlayer(p, "Der Spieler ist nicht Online");
								}
								if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("ENGLISH")) {
									Utils.sendToPlayer(p, "The player is not online");
								}
								
							}
							
						}else {
							
							// Two arguments with anything other than get as the second word, for
							// example /coins <name> set with the amount missing.
							if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("DEUTSCH")) {
								Utils.sendToPlayer(p, "Bitte nutze §3/coins <Spieler> <set/add/remove/get> <anzahl>");
								
							}
							if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("ENGLISH")) {
								Utils.sendToPlayer(p, "Please use §3/coins <Player> <set/add/remove/get> <amount>");
							}
						}
						
					}
					
				}else {
					if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("DEUTSCH")) {
						Utils.sendToPlayer(p, "Bitte nutze §3/coins <Spieler> <set/add/remove/get> <anzahl>");
						
					}
					if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("ENGLISH")) {
						Utils.sendToPlayer(p, "Please use §3/coins <Player> <set/add/remove/get> <amount>");
					}
				}
				
				
			}else {
				// Utils.noperms produces the feedback for a player who lacks System.coins.
				Utils.noperms(p);
			}
			
		}else {
			// Console and other non-player senders get a plain sendMessage; the prefix has its &
			// colour codes converted to section-sign codes first, while player replies go through
			// Utils.sendToPlayer.
			String prefix = Utils.prefix;
			prefix = ChatColor.translateAlternateColorCodes('&', prefix);
			if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("DEUTSCH")) {
				sender.sendMessage(prefix + "Du musst ein Spieler sein");
			}if(FileUtils.cfg.getString("Settings.Language").equalsIgnoreCase("ENGLISH")) {
				sender.sendMessage(prefix + "You have to be a player");
			}
		}
		return true;
		

	}



	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
		
		List<String> tab = new ArrayList<String>();
		
		// args.length is the position being completed: 2 means the subcommand slot, so /coins
		// <name> gets set, add, remove and get; positions 1 and 3, including the amount slot, get
		// every online player's name.
		if(args.length == 2) {
			tab.add("set");
			tab.add("add");
			tab.add("remove");
			tab.add("get");
		}else {
			for(Player all : Bukkit.getOnlinePlayers()) {
				tab.add(all.getName());
			}
		}
		
		
		return tab;
	}

}
