// Bukkit 1.8.8 stand-in (stubs/, not the real API): only what KnockIT calls.
package org.bukkit;

public enum Material {
	AIR, STICK, CHEST, SANDSTONE, WEB, BOW, ARROW, BLAZE_ROD, STRING, STAINED_GLASS_PANE, SLIME_BLOCK
}
