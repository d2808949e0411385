// Bukkit 1.8.8 stand-in (stubs/, not the real API): only what KnockIT calls.
package org.bukkit;

public enum ChatColor {
	;

	/** Turns altColorChar followed by a colour or format code into § and the code in lower case. */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		StringBuilder text = new StringBuilder(textToTranslate);
		for (int i = 0; i + 1 < text.length(); i++) {
			char code = Character.toLowerCase(text.charAt(i + 1));
			if (text.charAt(i) == altColorChar && "0123456789abcdefklmnor".indexOf(code) >= 0) {
				text.setCharAt(i, '§');
				text.setCharAt(i + 1, code);
			}
		}
		return text.toString();
	}
}
