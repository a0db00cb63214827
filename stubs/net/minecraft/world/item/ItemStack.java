// Stand-in für Minecrafts ItemStack.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR);

    private final Item item;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();
    private int damage;

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }

    /**
     * No count is kept, so only air is empty.
     */
    public boolean isEmpty() {
        return item == Items.AIR;
    }

    public <T> void set(DataComponentType<T> type, T value) {
        components.put(type, value);
    }

    public Component getHoverName() {
        Object customName = components.get(DataComponents.CUSTOM_NAME);
        return customName != null ? (Component) customName : Component.literal(item.toString());
    }

    public int getDamageValue() {
        return damage;
    }

    /**
     * Any value is stored, while Minecraft clamps damage between 0 and the maximum.
     */
    public void setDamageValue(int damage) {
        this.damage = damage;
    }

    public int getMaxDamage() {
        return item.getMaxDamage();
    }
}
