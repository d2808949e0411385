// Bukkit 1.8.8 stand-in (stubs/, not the real API): only what KnockIT calls.
package org.bukkit;

public interface World {
}
