// Bukkit 1.8.8 stand-in (stubs/, not the real API): only what KnockIT calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public interface Block {

	Material getType();

	void setType(Material type);

	Location getLocation();
}
