// Stand-in für Minecrafts ItemParticleOption.
package net.minecraft.core.particles;

import net.minecraft.world.item.Item;

public record ItemParticleOption(String type, Item item) {
}
