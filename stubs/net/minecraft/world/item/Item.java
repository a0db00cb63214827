// Stand-in für Minecrafts Item.
package net.minecraft.world.item;

public class Item {
    private final String name;
    private final int maxDamage;

    public Item(String name, int maxDamage) {
        this.name = name;
        this.maxDamage = maxDamage;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    /**
     * Gives the given name, not the registry id.
     */
    @Override
    public String toString() {
        return name;
    }
}
