// Stand-in (stubs/, not Bukkit): an inventory of the stand-in server, a player's or one that the plug-in builds.
package standin;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInInventory implements PlayerInventory {

	final ItemStack[] slots;
	private final String name;
	private final String[] shown;
	int held;

	public StandInInventory(int size, String name) {
		slots = new ItemStack[size];
		shown = new String[size];
		Arrays.fill(shown, "null");
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public ItemStack getItem(int index) {
		return slots[index];
	}

	/** An empty stack (air, or no items left) empties the slot. */
	public void setItem(int index, ItemStack item) {
		slots[index] = item == null || item.getType() == Material.AIR || item.getAmount() <= 0 ? null : item;
	}

	/** Fills similar stacks up to 64, then empty slots; answers what did not fit. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			int amount = items[i].getAmount();
			for (int s = 0; s < slots.length && amount > 0; s++) {
				if (items[i].isSimilar(slots[s])) {
					// Every stack here is capped at 64, whereas Bukkit caps each stack at its
					// material's maximum stack size (16 for ender pearls, 1 for tools), so items
					// that stack lower are merged and placed in larger stacks here than on a real
					// server.
					int moved = Math.min(amount, 64 - slots[s].getAmount());
					slots[s].setAmount(slots[s].getAmount() + moved);
					amount -= moved;
				}
			}
			for (int s = 0; s < slots.length && amount > 0; s++) {
				if (slots[s] == null) {
					slots[s] = items[i].clone();
					slots[s].setAmount(Math.min(amount, 64));
					amount -= slots[s].getAmount();
				}
			}
			if (amount > 0) {
				left.put(i, items[i].clone());
				left.get(i).setAmount(amount);
			}
		}
		return left;
	}

	public void remove(Material material) {
		for (int s = 0; s < slots.length; s++) {
			if (slots[s] != null && slots[s].getType() == material) {
				slots[s] = null;
			}
		}
	}

	public boolean contains(Material material) {
		return contains(material, 1);
	}

	public boolean contains(Material material, int amount) {
		int found = 0;
		for (ItemStack item : slots) {
			found += item != null && item.getType() == material ? item.getAmount() : 0;
		}
		return found >= amount;
	}

	public void clear() {
		Arrays.fill(slots, null);
	}

	public ItemStack getItemInHand() {
		return slots[held] == null ? new ItemStack(Material.AIR, 0) : slots[held];
	}

	public int getHeldItemSlot() {
		return held;
	}

	void takeOne(Material material) {
		for (int s = 0; s < slots.length; s++) {
			if (slots[s] != null && slots[s].getType() == material) {
				slots[s].setAmount(slots[s].getAmount() - 1);
				setItem(s, slots[s]);
				return;
			}
		}
	}

	/** Prints each slot that changed since the last report. */
	void report(String owner) {
		for (int s = 0; s < slots.length; s++) {
			if (!shown[s].equals(String.valueOf(slots[s]))) {
				shown[s] = String.valueOf(slots[s]);
				Server.out.println(owner + " slot " + s + ": " + (slots[s] == null ? "empty" : slots[s]));
			}
		}
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(name);
		for (int s = 0; s < slots.length; s++) {
			if (slots[s] != null) {
				text.append("\n  ").append(s).append(": ").append(slots[s]);
			}
		}
		return text.toString();
	}
}
