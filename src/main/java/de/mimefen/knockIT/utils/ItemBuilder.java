/*
 * Builds a named item stack with an optional enchantment and one lore line, writing the edited
 * meta back because getItemMeta returns a copy.
 */
package de.mimefen.knockIT.utils;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {

	public static ItemStack stack(Material material, String name, int amount, boolean enchanted, Enchantment enchantment, int level, String lore) {
		ItemStack stack = new ItemStack(material, amount);
		ItemMeta meta = stack.getItemMeta();
		meta.setDisplayName(name);
		if(enchanted) {
			// Passing true allows levels beyond the enchantment's normal maximum.
			meta.addEnchant(enchantment, level, true);
		}
		if(lore != null) {
			meta.setLore(Arrays.asList(lore));
		}
		stack.setItemMeta(meta);
		return stack;
	}
}
