/*
 * Runs KnockIT inside standin.Server by typing the same lines a person would type, collecting
 * everything the server prints in log, and checking that text, inventory slots, stored locations
 * and coin balances. Before each test the plugins folder is wiped and the server restarted, then
 * one scene is built: Admin is an op and has set DeathHigh and Spawn, and Bob is online. Tests
 * read and change the plug-in's static state in FileUtils, CoinAPI and ScoreboardUtils directly,
 * so a changed setting takes effect on the very next typed line. Each play call returns only the
 * output of its own lines.
 */
package de.mimefen.knockIT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.mimefen.knockIT.utils.CoinAPI;
import de.mimefen.knockIT.utils.FileUtils;
import de.mimefen.knockIT.utils.ScoreboardUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.junit.Before;
import org.junit.Test;

import standin.Server;
import standin.StandInInventory;

/** Each job of shared/JOBS.md played in the stand-in server, which loads KnockIT from plugin.yml. */
public class KnockITTest {

	/**
	 * Holds everything the server prints. It is reset at the start of every play call, so
	 * assertions never see output from earlier lines.
	 */
	private final ByteArrayOutputStream log = new ByteArrayOutputStream();
	/**
	 * Equals the Spawn that start stores: Admin moves to 0 100 0 and runs /setup Spawn there.
	 */
	private final Location spawn = new Location(Server.world, 0, 100, 0);

	@Before
	public void start() throws Exception {
		// Removes config.yml and the stored coins from the previous test, so
		// startWritesDefaultsAndRegistersCommands sees freshly written defaults and every player
		// starts without a balance.
		delete(new File("plugins"));
		// Must come before Server.start, which points System.err at the current out, so that the
		// enable line and any plug-in stack traces land in log.
		Server.out = new PrintStream(log, true, "UTF-8");
		Server.start();
		// DeathHigh is set before the move, so it stores Admin's join location;
		// setupStoresLocationsThatSurviveARestart expects its Y to be 64.
		play("op Admin", "join Admin", "Admin /setup DeathHigh", "Admin move 0 100 0", "Admin /setup Spawn", "join Bob");
	}

	private static void delete(File file) {
		// listFiles gives null for a plain file or a missing path; the null check ends the
		// recursion there and also covers a first run with no plugins folder.
		File[] children = file.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			delete(children[i]);
		}
		// Children are deleted first, because a directory can only be removed once it is empty; a
		// failed delete is ignored.
		file.delete();
	}

	private String play(String... lines) throws Exception {
		log.reset();
		for (String line : lines) {
			Server.act(line);
		}
		return log.toString("UTF-8");
	}

	/**
	 * Builds the name-based UUID the tests expect each player to have, so CoinAPI lookups use the
	 * same key the plug-in stores under; getBytes uses the default charset, which only matters for
	 * non-ASCII names.
	 */
	private static String uuid(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()).toString();
	}

	/**
	 * String.valueOf turns an empty slot into "null", which rescuePlatformRefusals compares
	 * against.
	 */
	private static String item(String name, int slot) {
		return String.valueOf(((StandInInventory) Bukkit.getPlayer(name).getInventory()).getItem(slot));
	}

	/**
	 * Selects hotbar slot 4, where joinPreparesThePlayer finds the shop chest, right-clicks it
	 * open, then clicks the given raw slot of the shop.
	 */
	private String buy(int slot) throws Exception {
		return play("Bob hold 4", "Bob use", "Bob click " + slot);
	}

	@Test
	public void startWritesDefaultsAndRegistersCommands() throws Exception {
		String config = new String(Files.readAllBytes(new File("plugins/KnockIT/config.yml").toPath()), "UTF-8");
		assertTrue(config.contains("Language: ENGLISH") && config.contains("SpawnRange: 10") && config.contains("Chat: true"));
		// These lines are typed without a player name, so the console sends them. /setup and
		// /coins both refuse the console with the same text, which is why two identical lines must
		// follow each other.
		String out = play("/knockit", "/setup Spawn", "/coins Bob get");
		assertTrue(out.contains("console: §8[§3KnockIT§8] §7This plugin was programmed by §3plugindev"));
		assertTrue(out.contains("console: §8[§3KnockIT§8] §7You have to be a player\nconsole: §8[§3KnockIT§8] §7You have to be a player"));
	}

	@Test
	public void knockitShowsCreditsHelpAndCompletes() throws Exception {
		assertTrue(play("Bob /knockit").contains("to Bob: §8[§3KnockIT§8] §7You can find help here §3/knockit help"));
		String out = play("Bob /knockit help");
		// No "to Bob: /knockit" line means the executor returned true; otherwise Server.command
		// would send the bare usage line.
		assertTrue(out.contains("to Bob: §b/coins <Player> <get/set/add/remove> <amount>") && !out.contains("to Bob: /knockit"));
		// The trailing space leaves an empty last argument, because tab completion splits with
		// limit -1, so the completer receives args [""].
		assertTrue(play("Bob tab /knockit ").contains("tab: [help]"));
	}

	@Test
	public void setupStoresLocationsThatSurviveARestart() throws Exception {
		String out = play("Admin move 5 120 5", "Admin /setup Spawn", "Admin tab /setup S");
		assertTrue(out.contains("to Admin: §8[§3KnockIT§8] §7You set the §aspawn\nAdmin hears LEVEL_UP") && !out.contains("to Admin: /setup"));
		// The prefix "S" still yields both names, so the completer does not filter by what has
		// been typed.
		assertTrue(out.contains("tab: [Spawn, DeathHigh]"));
		// Restarting without deleting plugins reloads FileUtils.cfg1 from disk, which proves that
		// /setup saved the new Spawn.
		Server.start();
		assertEquals(new Location(Server.world, 5, 120, 5), FileUtils.cfg1.get("Spawn"));
		assertEquals(64.0, ((Location) FileUtils.cfg1.get("DeathHigh")).getY(), 0);
	}

	@Test
	public void setupRefusals() throws Exception {
		assertTrue(play("Admin /setup Spawnpoint").contains("to Admin: §8[§3KnockIT§8] §7Please use §a/setup <Spawn/DeathHigh>"));
		assertTrue(play("Bob /setup Spawn").contains("to Bob: §8[§3KnockIT§8] §7You §cdon't have permission"));
		assertTrue(play("/setup DeathHigh").contains("console: §8[§3KnockIT§8] §7You have to be a player"));
		// None of the refused /setup calls may overwrite the Spawn stored in start.
		assertEquals(spawn, FileUtils.cfg1.get("Spawn"));
		// The language is switched in memory only, and the next reply is already in German, so
		// messages must read the setting each time they are sent.
		FileUtils.cfg.set("Settings.Language", "DEUTSCH");
		assertTrue(play("Bob /setup Spawn").contains("to Bob: §8[§3KnockIT§8] §7Dazu hast du §ckeine Rechte"));
	}

	@Test
	public void coinsShowsAndChangesCoins() throws Exception {
		String out = play("Admin /coins Bob add 5", "Admin /coins bob set 9", "Admin /coins Bob remove 2", "Admin /coins Bob get");
		assertTrue(out.contains("§7 has ➼ §e5 Coins") && out.contains("§7 has ➼ §e9 Coins") && out.contains("Admin hears LEVEL_UP"));
		assertTrue(out.contains("to Admin: §8[§3KnockIT§8] §7The player§3 Bob §7has ➼ §e7 Coins") && !out.contains("to Admin: /coins"));
		assertEquals(7, CoinAPI.getCoins(uuid("Bob")));
		// Both online names are offered for the prefix "B", so player names are not filtered
		// either.
		assertTrue(play("Admin tab /coins B").contains("tab: [Admin, Bob]"));
		assertTrue(play("Admin tab /coins Bob ").contains("tab: [set, add, remove, get]"));
	}

	@Test
	public void coinsRefusals() throws Exception {
		assertTrue(play("Admin /coins Bob set many").contains("§7Please enter a number"));
		assertTrue(play("Admin /coins Carl get").contains("§7The player is not online"));
		assertTrue(play("Admin /coins Carl set 3").contains("§7The player is not online"));
		assertTrue(play("Admin /coins Bob give 3").contains("§7Please use §3/coins <Player> <set/add/remove/get> <amount>"));
		assertTrue(play("Admin /coins Bob").contains("§7Please use §3/coins"));
		assertTrue(play("Bob /coins Bob set 100").contains("§7You §cdon't have permission"));
		assertTrue(play("/coins Bob set 100").contains("console: §8[§3KnockIT§8] §7You have to be a player"));
		// After every refusal Bob's balance is still the 0 he received on joining, so none of the
		// refused forms changes coins.
		assertEquals(0, CoinAPI.getCoins(uuid("Bob")));
	}

	@Test
	public void coinsAreKeptPerPlayerAcrossRestarts() throws Exception {
		// -1 marks a player with no stored balance. Joining creates a balance of 0, and changing
		// Bob's coins leaves Carl's untouched.
		assertEquals(-1, CoinAPI.getCoins(uuid("Carl")));
		play("join Carl", "Admin /coins Bob set 9");
		assertEquals(0, CoinAPI.getCoins(uuid("Carl")));
		// After the restart Bob rejoins, and his balance of 9 has to come back from disk under his
		// UUID.
		Server.start();
		play("join Bob");
		assertEquals(9, CoinAPI.getCoins(uuid("Bob")));
	}

	@Test
	public void joinPreparesThePlayer() throws Exception {
		Server.blockAt(spawn).setType(Material.AIR);
		String out = play("join Carl");
		// Expects this exact order: teleport to the spawn, the sound, the effect, and then the
		// plug-in's join broadcast in place of the server's own.
		assertTrue(out.contains("Carl is teleported to 0.0 100.0 0.0\nCarl hears ENDERMAN_TELEPORT\nCarl sees ENDER_SIGNAL\n§8[§3KnockIT§8] §7Player §aCarl §7has entered the game"));
		assertEquals("STICK x1 \"§5Stick\" {KNOCKBACK=1}", item("Carl", 0));
		assertEquals("CHEST x1 \"§6Shop\"", item("Carl", 4));
		assertEquals(GameMode.SURVIVAL, Bukkit.getPlayer("Carl").getGameMode());
	}

	@Test
	public void quitDropsTheScoreboard() throws Exception {
		// Stores a null value, so that only the key proves whether quitting removes the player's
		// entry.
		ScoreboardUtils.scoreboards.put("Bob", null);
		assertTrue(play("quit Bob").contains("§8[§3KnockIT§8] §7Player §aBob §7has left the game"));
		assertFalse(ScoreboardUtils.scoreboards.containsKey("Bob"));
	}

	@Test
	public void chestOpensTheShop() throws Exception {
		String out = play("Bob hold 4", "Bob use");
		// Goods sit in the even slots 0, 2, 4, 6 and 8 with their price as lore; the odd slots
		// hold glass panes.
		assertTrue(out.contains("Bob opens §6Shop\n  0: SANDSTONE x16 \"§3Blocks\" lore [2 Coins]\n  1: STAINED_GLASS_PANE x1 \"§6\"\n  2: WEB x3 \"§3Cobwebs\" lore [3 Coins]"));
		assertTrue(out.contains("  4: BOW x1 durability 351 \"§3Bow\" lore [6 Coins]\n  5: STAINED_GLASS_PANE x1 \"§6\"\n  6: BLAZE_ROD x1 \"§3Knockback\" {KNOCKBACK=2} lore [6 Coins]"));
		assertTrue(out.contains("  8: STRING x1 \"§3Rescue-platform\" lore [3 Coins]"));
	}

	@Test
	public void buyingGivesTheItemAndTakesTheCoins() throws Exception {
		play("Admin /coins Bob set 20");
		// Prices are 2 + 3 + 6 + 6 + 3 = 20, exactly Bob's 20 coins. The final buy(1) clicks a
		// glass pane, which must neither give anything nor cost anything.
		String out = buy(0) + buy(2) + buy(4) + buy(6) + buy(8) + buy(1);
		// The Knockback rod replaces the stick in slot 0. The other goods fill free slots in
		// buying order, with slot 4 still holding the chest, and the arrows that come with the bow
		// land in slot 5. Bought items carry no price lore.
		assertEquals("BLAZE_ROD x1 \"§3Knockback\" {KNOCKBACK=2}", item("Bob", 0));
		assertEquals("SANDSTONE x16 \"§3Blocks\"", item("Bob", 1));
		assertEquals("WEB x3 \"§3Cobwebs\"", item("Bob", 2));
		assertEquals("BOW x1 durability 351 \"§3Bow\"", item("Bob", 3));
		assertEquals("ARROW x3 \"§3Arrow\"", item("Bob", 5));
		assertEquals("STRING x1 \"§3Rescue-platform\"", item("Bob", 6));
		assertEquals(0, CoinAPI.getCoins(uuid("Bob")));
		// No "takes" line means every shop click was cancelled, so Server.click never moved an
		// item itself.
		assertTrue(out.contains("Bob closes §6Shop") && !out.contains("takes"));
	}

	@Test
	public void shopRules() throws Exception {
		// Bob still has the 0 coins he received on joining, so even the cheapest good at 2 coins
		// is refused.
		assertTrue(buy(0).contains("to Bob: §8[§3KnockIT§8] §7You need §e2 §7Coins"));
		play("Admin /coins Bob set 50", "Bob hold 4", "Bob use", "Bob click 36");
		buy(4);
		buy(4);
		assertEquals("ARROW x8 \"§3Arrow\"", item("Bob", 2));
		buy(6);
		assertTrue(buy(6).contains("§7You already own this item"));
		// 50 − 6 − 6 − 6 = 32: two bows and one Knockback rod, so neither the click at raw slot 36
		// nor the refused second rod cost anything.
		assertEquals(32, CoinAPI.getCoins(uuid("Bob")));
		for (int i = 0; i < 5; i++) {
			buy(8);
		}
		assertTrue(buy(8).contains("§7You can have a maximum of §e5 §7rescue platforms"));
		// Five platforms at 3 coins each cost 15 and leave 32 − 15 = 17; the refused sixth costs
		// nothing.
		assertEquals(17, CoinAPI.getCoins(uuid("Bob")));
	}

	@Test
	public void rescuePlatformCatchesThePlayer() throws Exception {
		play("Admin /coins Bob set 6");
		buy(8);
		buy(8);
		// At 30 90 0 the platform is built 5 blocks lower, at y 85, as a 3 × 3 square from 29 to
		// 31 in x and −1 to 1 in z. The two corner blocks asserted here bound it, and the launch
		// is 1.2 straight up.
		String out = play("Bob move 30 90 0", "Bob hold 1", "Bob use");
		assertTrue(out.contains("block 29.0 85.0 -1.0: SLIME_BLOCK") && out.contains("block 31.0 85.0 1.0: SLIME_BLOCK") && out.contains("Bob is launched: 0.0 1.2 0.0"));
		assertEquals("STRING x1 \"§3Rescue-platform\" lore [6 Coins]", item("Bob", 1));
		// The platform still stands after 199 ticks and is gone after the 200th.
		play("tick 199");
		assertEquals(Material.SLIME_BLOCK, Server.blockAt(new Location(Server.world, 30, 85, 0)).getType());
		play("tick 1");
		assertEquals(Material.AIR, Server.blockAt(new Location(Server.world, 30, 85, 0)).getType());
	}

	@Test
	public void rescuePlatformRefusals() throws Exception {
		play("Admin /coins Bob set 6");
		buy(8);
		buy(8);
		// 5 100 5 lies within the SpawnRange of 10 from the spawn at 0 100 0.
		assertTrue(play("Bob hold 1", "Bob move 5 100 5", "Bob use").contains("§7You're too close to spawn"));
		play("Bob move 30 100 0", "Bob use");
		assertTrue(play("tick 299", "Bob use").contains("§7You can only use a rescue platform every §e15 §7seconds"));
		assertEquals("STRING x1 \"§3Rescue-platform\" lore [6 Coins]", item("Bob", 1));
		assertTrue(play("tick 1", "Bob use").contains("Bob is launched"));
		// The second use spends the last platform, leaving the slot empty.
		assertEquals("null", item("Bob", 1));
	}

	@Test
	public void everyFallBelowDeathHighKills() throws Exception {
		// Both y 64 and y 50 kill, so a player dies at DeathHigh or below it; the split counts 2
		// death messages. After dying Bob stands at the spawn again, and the later move to 0 100 0
		// starts from there.
		String out = play("Bob move 0 64 0", "Bob move 0 100 0", "Bob move 3 50 0");
		assertEquals(2, out.split("Player §3Bob §7has died").length - 1);
		assertEquals(spawn, Bukkit.getPlayer("Bob").getLocation());
		// With DeathHigh cleared in memory, even y 10 produces no output at all.
		FileUtils.cfg1.set("DeathHigh", null);
		assertEquals("", play("Bob move 0 10 0"));
	}

	@Test
	public void deathMovesACoinToTheKiller() throws Exception {
		// A kill moves one coin: Bob goes from 2 to 1 and Admin from 0 to 1.
		play("Admin /coins Bob set 2");
		assertTrue(play("Admin kills Bob").contains("§8[§3KnockIT§8] §7Player §3Bob §7was killed by §3Admin"));
		assertEquals(1, CoinAPI.getCoins(uuid("Bob")));
		assertEquals(1, CoinAPI.getCoins(uuid("Admin")));
		// Deaths without a killer take a coin too: the first takes Bob from 1 to 0, and the second
		// leaves him at 0.
		play("Bob dies", "Bob dies");
		assertEquals(0, CoinAPI.getCoins(uuid("Bob")));
	}

	@Test
	public void respawnAtSpawnWithStickAndShop() throws Exception {
		// Creative mode is set before the death so the test can show that respawning puts Bob back
		// into survival.
		Bukkit.getPlayer("Bob").setGameMode(GameMode.CREATIVE);
		play("Bob move 40 100 40", "Bob dies");
		assertEquals(spawn, Bukkit.getPlayer("Bob").getLocation());
		assertEquals(GameMode.SURVIVAL, Bukkit.getPlayer("Bob").getGameMode());
		assertEquals("STICK x1 \"§5Stick\" {KNOCKBACK=1}", item("Bob", 0));
		assertEquals("CHEST x1 \"§6Shop\"", item("Bob", 4));
	}

	@Test
	public void arrowsNearSpawnComeBack() throws Exception {
		play("Admin /coins Bob set 6");
		buy(4);
		// Bob joined at the spawn, so the launch is cancelled, the arrow is spent (3 becomes 2),
		// and it is given back one tick later.
		assertTrue(play("Bob hold 1", "Bob shoot").contains("Bob's arrow is not shot"));
		assertEquals("ARROW x2 \"§3Arrow\"", item("Bob", 2));
		play("tick 1");
		assertEquals("ARROW x3 \"§3Arrow\"", item("Bob", 2));
		Bukkit.getPlayer("Bob").setGameMode(GameMode.CREATIVE);
		// In creative no arrow is taken, so nothing is given back and the count stays at 3.
		play("Bob shoot", "tick 1");
		assertEquals("ARROW x3 \"§3Arrow\"", item("Bob", 2));
	}

	@Test
	public void arrowsOutsideSpawnRangeFlyAndAreRemoved() throws Exception {
		play("Admin /coins Bob set 6");
		buy(4);
		// At 11 blocks from the spawn Bob is outside the SpawnRange of 10, so the arrow flies, is
		// removed when it hits, and is not given back.
		assertTrue(play("Bob hold 1", "Bob move 11 100 0", "Bob shoot", "tick 1").contains("Bob's arrow hits and is removed"));
		assertEquals("ARROW x2 \"§3Arrow\"", item("Bob", 2));
	}

	@Test
	public void onlyPlacedBlocksBreak() throws Exception {
		play("Admin /coins Bob set 2");
		buy(0);
		// A block Bob placed himself can be broken and turns into air.
		play("Bob hold 1", "Bob place 3 99 3", "Bob break 3 99 3");
		assertEquals(Material.AIR, Server.blockAt(new Location(Server.world, 3, 99, 3)).getType());
		Server.blockAt(new Location(Server.world, 4, 99, 4)).setType(Material.SANDSTONE);
		// Sandstone set directly in the world was never placed by a player, so breaking it is
		// cancelled.
		assertTrue(play("Bob break 4 99 4").contains("stays SANDSTONE"));
	}

	@Test
	public void noDropsItemSpawnsOrHunger() throws Exception {
		play("Admin /coins Bob set 2");
		buy(0);
		String out = play("Bob hold 1", "Bob drop", "Bob hunger", "Bob place 6 99 6", "Bob break 6 99 6");
		assertEquals("SANDSTONE x15 \"§3Blocks\"", item("Bob", 1));
		// The drop and the hunger are both cancelled, so food stays at 20. Breaking the placed
		// block spawns no item, and the stack stays at 16 − 1 = 15.
		assertTrue(out.contains("Bob drops nothing") && out.contains("Bob food: 20") && out.contains("block 6.0 99.0 6.0: AIR"));
		assertFalse(out.contains("on the ground"));
	}

	@Test
	public void chatColoursOnlyForFFAChatColor() throws Exception {
		// Admin, who is an op, gets &c turned into §c, while Bob's text is left as typed.
		assertTrue(play("Admin say hi &cAll").contains("§7Admin §7➼ §fhi §cAll"));
		assertTrue(play("Bob say hi &cAll").contains("§7Bob §7➼ §fhi &cAll"));
		// A % inside the message must not break the chat format.
		assertTrue(play("Bob say 100% sure").contains("§7Bob §7➼ §f100% sure"));
		// With chat handling off, the server's default format "<%1$s> %2$s" is used.
		FileUtils.cfg.set("Settings.Chat", false);
		assertTrue(play("Bob say hi").contains("<Bob> hi"));
	}
}
