// Stand-in for Bukkit's Effect.
package org.bukkit;

public enum Effect {
	MOBSPAWNER_FLAMES, HEART, FIREWORKS_SPARK, SMALL_SMOKE, FLYING_GLYPH
}
