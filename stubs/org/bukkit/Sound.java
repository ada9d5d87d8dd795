// Stand-in for Bukkit's Sound.
package org.bukkit;

public enum Sound {
	CAT_MEOW, BURP, SPLASH2
}
