// Bukkit 1.8.8 stand-in (stubs/, not the real API): only what KnockIT calls.
package org.bukkit.enchantments;

public class Enchantment {

	public static final Enchantment KNOCKBACK = new Enchantment("KNOCKBACK");

	private final String name;

	private Enchantment(String name) {
		this.name = name;
	}

	/**
	 * Bukkit's toString prints the id and name in brackets instead.
	 */
	@Override
	public String toString() {
		return name;
	}
}
