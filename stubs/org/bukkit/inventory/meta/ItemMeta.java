// Stand-in for Bukkit's ItemMeta.
package org.bukkit.inventory.meta;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta {

	private String displayName;
	private List<String> lore;
	private Map<Enchantment, Integer> enchants = new HashMap<>();

	public void addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
		// The flag is ignored; Bukkit also returns whether the meta changed.
		enchants.put(enchantment, level);
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setLore(List<String> lore) {
		this.lore = lore;
	}

	public String toString() {
		return displayName + " " + lore + " " + enchants;
	}

}
