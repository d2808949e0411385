// Bukkit 1.8.8 stand-in (stubs/, not the real API): only what KnockIT calls.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private int amount;
	private short durability;
	private Meta meta = new Meta();

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	/** A copy, as in Bukkit: changes count once setItemMeta takes it back. */
	public ItemMeta getItemMeta() {
		// Bukkit returns null for an AIR stack; this stub always returns a meta.
		return meta.copy();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = ((Meta) meta).copy();
		return true;
	}

	/** Equal but for the amount: such stacks are merged in an inventory. */
	public boolean isSimilar(ItemStack o) {
		return o != null && type == o.type && durability == o.durability && meta.equals(o.meta);
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount);
		copy.durability = durability;
		copy.meta = meta.copy();
		return copy;
	}

	@Override
	public String toString() {
		return type + " x" + amount + (durability != 0 ? " durability " + durability : "") + meta;
	}

	private static class Meta implements ItemMeta {

		private String name;
		private List<String> lore;
		private final Map<Enchantment, Integer> enchants = new LinkedHashMap<Enchantment, Integer>();

		public void setDisplayName(String name) {
			this.name = name;
		}

		public void setLore(List<String> lore) {
			this.lore = lore;
		}

		/**
		 * The ignoreLevelRestriction flag is ignored; Bukkit, when it is false, refuses a level
		 * outside the enchantment's range and returns false.
		 */
		public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
			return !Objects.equals(enchants.put(enchantment, level), level);
		}

		Meta copy() {
			Meta copy = new Meta();
			copy.name = name;
			copy.lore = lore;
			copy.enchants.putAll(enchants);
			return copy;
		}

		@Override
		public boolean equals(Object o) {
			Meta m = (Meta) o;
			return Objects.equals(name, m.name) && Objects.equals(lore, m.lore) && enchants.equals(m.enchants);
		}

		@Override
		public int hashCode() {
			return Objects.hash(name, lore, enchants);
		}

		@Override
		public String toString() {
			return (name == null ? "" : " \"" + name + "\"") + (enchants.isEmpty() ? "" : " " + enchants) + (lore == null ? "" : " lore " + lore);
		}
	}
}
