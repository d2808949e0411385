/*
 * Holds one shared static map from string keys to scoreboards.
 */
package de.mimefen.knockIT.utils;

import java.util.HashMap;

import org.bukkit.scoreboard.Scoreboard;

public class ScoreboardUtils {

	public static HashMap<String, Scoreboard> scoreboards = new HashMap<String, Scoreboard>();
}
