// Stand-in (stubs/, not Bukkit): a player of the stand-in server; what they are sent, hear and see is printed.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

public class StandInPlayer implements Player {

	private final String name;
	Location location = Server.worldSpawn;
	GameMode gameMode = GameMode.SURVIVAL;
	int food = 20;
	Player killer;
	Vector velocity = new Vector(0, 0, 0);
	StandInInventory open;
	final StandInInventory inventory = new StandInInventory(36, "container.inventory");

	StandInPlayer(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		Server.out.println("to " + name + ": " + message);
	}

	/** Offline-mode UUID: the same for a name after every restart. */
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	/** No permissions plug-in: ops hold every permission, others none. */
	public boolean hasPermission(String permission) {
		return Server.ops.contains(name.toLowerCase());
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return Server.world;
	}

	/** Throws on a null location, as Bukkit does. */
	public boolean teleport(Location to) {
		// No PlayerTeleportEvent is called here, while a Bukkit teleport calls it and can be
		// cancelled.
		location = Objects.requireNonNull(to);
		Server.out.println(name + " is teleported to " + location);
		return true;
	}

	public Vector getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
		Server.out.println(name + " is launched: " + velocity);
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	public void setFoodLevel(int value) {
		food = value;
	}

	/** At 0 the player dies: PlayerDeathEvent, inventory lost, then the respawn with PlayerRespawnEvent. */
	public void setHealth(double health) {
		// Positive values change nothing here and negative ones kill; Bukkit stores the health and
		// throws IllegalArgumentException below 0 or above the maximum.
		if (health > 0) {
			return;
		}
		String message = Server.call(new PlayerDeathEvent(this, name + " died")).getDeathMessage();
		Server.say(message);
		inventory.clear();
		killer = null;
		Location at = Server.call(new PlayerRespawnEvent(this, Server.worldSpawn)).getRespawnLocation();
		teleport(at == null ? Server.worldSpawn : at);
		food = 20;
	}

	public Player getKiller() {
		return killer;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public InventoryView openInventory(Inventory inventory) {
		// No InventoryOpenEvent is called and an inventory already open is replaced without an
		// InventoryCloseEvent, unlike Bukkit.
		open = (StandInInventory) inventory;
		Server.out.println(name + " opens " + inventory);
		return new InventoryView() {
		};
	}

	public void closeInventory() {
		if (open != null) {
			Server.out.println(name + " closes " + open.getName());
		}
		open = null;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		Server.out.println(name + " hears " + sound);
	}

	public void playEffect(Location location, Effect effect, int data) {
		Server.out.println(name + " sees " + effect);
	}
}
