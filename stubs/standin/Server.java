// Stand-in server (stubs/, not Minecraft's server): loads the plug-in from plugin.yml, calls onEnable,
// then plays one typed line at a time (see README) and prints what players are sent, hear and see.
package standin;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.entity.Projectile;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

/**
 * Keeps the world's blocks, online players, commands, event handlers and pending tasks in static
 * fields. start clears these, but the ops and the tick count carry over. The single instance only
 * supplies the scheduler and plug-in manager methods.
 */
public class Server implements BukkitScheduler, PluginManager {

	public static PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true);
	public static final World world = new World() {
	};
	public static final Location worldSpawn = new Location(world, 0, 64, 0);
	public static final Server server = new Server();
	public static final Map<String, StandInPlayer> players = new LinkedHashMap<String, StandInPlayer>();
	public static final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	public static JavaPlugin plugin;
	static final CommandSender console = message -> out.println("console: " + message);
	static final Set<String> ops = new HashSet<String>();
	static final Map<Location, Material> blocks = new HashMap<Location, Material>();
	static final List<Object[]> handlers = new ArrayList<Object[]>();
	static final List<Task> tasks = new ArrayList<Task>();
	static long tick;

	public static void main(String[] args) throws Exception {
		out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			act(line);
		}
	}

	/** A server start: a new world, no one online, the plug-in of plugin.yml created and enabled. */
	public static void start() throws Exception {
		players.clear();
		commands.clear();
		blocks.clear();
		handlers.clear();
		tasks.clear();
		System.setErr(out); // like a server, the plug-in's stack traces go to its log
		Map<String, Object> yml;
		try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			yml = new Yaml().load(in);
		}
		for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) {
			commands.put(name.toString(), new PluginCommand());
		}
		plugin = (JavaPlugin) Class.forName(yml.get("main").toString()).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		out.println("Enabled " + yml.get("name"));
	}

	/** One typed line; a line that can't be played is answered with "cannot". */
	public static void act(String line) {
		String[] w = line.trim().split(" +");
		try {
			if (w[0].startsWith("/")) {
				command(console, line.trim(), false);
			} else if (w[0].equals("join")) {
				StandInPlayer p = new StandInPlayer(w[1]);
				players.put(w[1].toLowerCase(), p);
				say(call(new PlayerJoinEvent(p, "§e" + w[1] + " joined the game")).getJoinMessage());
			} else if (w[0].equals("tick")) {
				for (int i = Integer.parseInt(w[1]); i > 0; i--) {
					tick();
				}
			} else if (w[0].equals("block")) {
				out.println("block " + blockAt(at(w, 1)).getLocation() + ": " + blockAt(at(w, 1)).getType());
			} else if (w[0].equals("op")) {
				ops.add(w[1].toLowerCase());
			} else if (w[0].equals("quit")) {
				say(call(new PlayerQuitEvent(need(w[1]), "§e" + w[1] + " left the game")).getQuitMessage());
				players.remove(w[1].toLowerCase());
			} else {
				play(need(w[0]), w, line);
			}
		} catch (RuntimeException e) {
			out.println("cannot: " + line + " (" + e.getMessage() + ")");
		}
		for (StandInPlayer p : players.values()) {
			p.inventory.report(p.getName());
		}
	}

	static void play(StandInPlayer p, String[] w, String line) {
		switch (w[1]) {
		case "tab": command(p, line.substring(line.indexOf('/')), true); break;
		case "say": chat(p, line.substring(line.indexOf(" say ") + 5)); break;
		case "move": p.location = at(w, 2); call(new PlayerMoveEvent(p)); break;
		case "hold": p.inventory.held = Integer.parseInt(w[2]); break;
		case "use": call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR)); break;
		case "click": click(p, Integer.parseInt(w[2])); break;
		case "place": place(p, blockAt(at(w, 2))); break;
		case "break": breakBlock(blockAt(at(w, 2))); break;
		case "shoot": shoot(p); break;
		case "drop": drop(p); break;
		case "hunger": hunger(p); break;
		case "kills": need(w[2]).killer = p; need(w[2]).setHealth(0); break;
		case "dies": p.setHealth(0); break;
		case "inv": out.println(p.getName() + " " + p.inventory + "\n  held: " + p.inventory.held); break;
		default:
			if (!w[1].startsWith("/")) {
				throw new IllegalArgumentException("unknown act " + w[1]);
			}
			command(p, line.substring(line.indexOf('/')).trim(), false);
		}
	}

	static StandInPlayer need(String name) {
		StandInPlayer p = players.get(name.toLowerCase());
		if (p == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return p;
	}

	static Location at(String[] w, int i) {
		return new Location(world, Double.parseDouble(w[i]), Double.parseDouble(w[i + 1]), Double.parseDouble(w[i + 2]));
	}

	static void say(String broadcast) {
		if (broadcast != null && !broadcast.isEmpty()) {
			out.println(broadcast);
		}
	}

	/** Runs "/label args" through the command's executor, or its tab completer, as Bukkit does. */
	static void command(CommandSender sender, String text, boolean tab) {
		String[] parts = text.substring(1).split(" ", tab ? -1 : 0);
		PluginCommand command = commands.get(parts[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		String[] args = Arrays.copyOfRange(parts, 1, parts.length);
		try {
			if (tab) {
				// If no tab completer was set, this throws and the stack trace is printed, whereas
				// Bukkit falls back to the executor or to online player names.
				out.println("tab: " + command.getTabCompleter().onTabComplete(sender, command, parts[0], args));
			} else if (!command.getExecutor().onCommand(sender, command, parts[0], args)) {
				sender.sendMessage("/" + parts[0]); // Bukkit's usage line when plugin.yml gives none
			}
		} catch (Throwable e) {
			e.printStackTrace(out);
		}
	}

	static void chat(StandInPlayer p, String message) {
		AsyncPlayerChatEvent e = call(new AsyncPlayerChatEvent(p, message));
		if (!e.isCancelled()) {
			// Fills the format with the plain name, whereas Bukkit uses the player's display name.
			out.println(String.format(e.getFormat(), p.getName(), e.getMessage()));
		}
	}

	/** A click on a raw slot, as Bukkit counts them: the open inventory's slots, then the player's own (hotbar last).
	 *  Unless cancelled, the item moves into the player's inventory. */
	static void click(StandInPlayer p, int raw) {
		StandInInventory top = p.open == null ? p.inventory : p.open, inv = raw < top.slots.length ? top : p.inventory;
		int slot = inv == top ? raw : (raw - top.slots.length + 9) % 36;
		ItemStack item = inv.getItem(slot);
		if (!call(new InventoryClickEvent(p, top, raw)).isCancelled() && item != null) {
			inv.setItem(slot, null);
			p.inventory.addItem(item);
			out.println(p.getName() + " takes " + item + " from " + inv.getName());
		}
	}

	static void place(StandInPlayer p, Block block) {
		ItemStack hand = p.inventory.getItemInHand();
		if (hand.getType() == Material.AIR || block.getType() != Material.AIR) {
			throw new IllegalStateException("needs an item in hand and air there");
		}
		block.setType(hand.getType());
		if (call(new BlockPlaceEvent(block)).isCancelled()) {
			block.setType(Material.AIR);
			return;
		}
		hand.setAmount(hand.getAmount() - 1);
		p.inventory.setItem(p.inventory.held, hand);
	}

	static void breakBlock(Block block) {
		Material type = block.getType();
		if (type == Material.AIR) {
			throw new IllegalStateException("no block there");
		}
		if (call(new BlockBreakEvent(block)).isCancelled()) {
			out.println("block " + block.getLocation() + " stays " + type);
			return;
		}
		block.setType(Material.AIR);
		spawnItem(new ItemStack(type, 1));
	}

	static void spawnItem(ItemStack item) {
		if (!call(new ItemSpawnEvent()).isCancelled()) {
			out.println("on the ground: " + item);
		}
	}

	static void drop(StandInPlayer p) {
		ItemStack hand = p.inventory.getItemInHand();
		if (hand.getType() == Material.AIR || call(new PlayerDropItemEvent(p)).isCancelled()) {
			out.println(p.getName() + " drops nothing");
			return;
		}
		p.inventory.setItem(p.inventory.held, null);
		spawnItem(hand);
	}

	static void hunger(StandInPlayer p) {
		if (!call(new FoodLevelChangeEvent()).isCancelled()) {
			p.food--;
		}
		out.println(p.getName() + " food: " + p.food);
	}

	/** A bow shot: one arrow used (not in creative), the launch, then the hit. */
	static void shoot(StandInPlayer p) {
		boolean creative = p.gameMode == GameMode.CREATIVE;
		if (p.inventory.getItemInHand().getType() != Material.BOW || !creative && !p.inventory.contains(Material.ARROW)) {
			throw new IllegalStateException("needs a bow in hand and an arrow");
		}
		if (!creative) {
			p.inventory.takeOne(Material.ARROW);
		}
		boolean[] removed = new boolean[1];
		Projectile arrow = new Projectile() {
			public ProjectileSource getShooter() {
				return p;
			}

			public void remove() {
				removed[0] = true;
			}
		};
		if (call(new ProjectileLaunchEvent(arrow)).isCancelled()) {
			out.println(p.getName() + "'s arrow is not shot");
			return;
		}
		// The hit follows the launch at once, with no flight time or target.
		call(new ProjectileHitEvent(arrow));
		out.println(p.getName() + "'s arrow hits" + (removed[0] ? " and is removed" : ""));
	}

	public static Block blockAt(Location l) {
		Location at = new Location(world, Math.floor(l.getX()), Math.floor(l.getY()), Math.floor(l.getZ()));
		return new Block() {
			public Material getType() {
				return blocks.getOrDefault(at, Material.AIR);
			}

			public void setType(Material type) {
				blocks.put(at, type);
				out.println("block " + at + ": " + type);
			}

			public Location getLocation() {
				return at;
			}
		};
	}

	public static void tick() {
		tick++;
		// Time only moves when a "tick" line is typed; it does not advance on its own as on a
		// running server.
		for (Task task : new ArrayList<Task>(tasks)) {
			if (task.due <= tick) {
				tasks.remove(task);
				try {
					task.run.run();
				} catch (Throwable e) {
					e.printStackTrace(out);
				}
			}
		}
	}

	public BukkitTask runTaskLater(Plugin plugin, Runnable run, long delay) {
		Task task = new Task(tick + Math.max(1, delay), run);
		tasks.add(task);
		return task;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods, including inherited ones, are registered, whereas Bukkit also takes
		// a class's own non-public handlers. With no priority on the annotation, handlers run in
		// the order they were registered.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Object[] { listener, method });
			}
		}
	}

	/** Hands the event to each handler that takes its type; one that throws is printed and the rest go on. */
	public static <T extends Event> T call(T event) {
		for (Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch (InvocationTargetException e) {
					e.getCause().printStackTrace(out);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return event;
	}

	static class Task implements BukkitTask {

		final long due;
		final Runnable run;

		Task(long due, Runnable run) {
			this.due = due;
			this.run = run;
		}
	}
}
