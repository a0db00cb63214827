// Stand-in für Minecrafts Inventory.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public static final int SLOT_OFFHAND = 40;

    private final ItemStack[] items = new ItemStack[SLOT_OFFHAND + 1];
    private int selected;

    public Inventory() {
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public int getSelectedSlot() {
        return selected;
    }

    public void setSelectedSlot(int slot) {
        selected = slot;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    /**
     * The whole stack goes into the first empty slot from 0 to 35, with no merging into matching
     * stacks as Minecraft does.
     */
    public boolean add(ItemStack stack) {
        for (int slot = 0; slot < 36; slot++) {
            if (items[slot].isEmpty()) {
                items[slot] = stack;
                return true;
            }
        }
        return false;
    }

    public void removeItem(ItemStack stack) {
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] == stack) items[slot] = ItemStack.EMPTY;
        }
    }
}
