// Stand-in für Minecrafts Items.
package net.minecraft.world.item;

public final class Items {
    public static final Item AIR = new Item("Air", 0);
    public static final Item FISHING_ROD = new FishingRodItem();
}
