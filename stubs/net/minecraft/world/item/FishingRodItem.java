// Stand-in für Minecrafts FishingRodItem.
package net.minecraft.world.item;

public class FishingRodItem extends Item {
    public FishingRodItem() {
        super("Fishing Rod", 64);
    }
}
