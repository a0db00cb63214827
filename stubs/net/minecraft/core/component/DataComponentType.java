// Stand-in für Minecrafts DataComponentType.
package net.minecraft.core.component;

public final class DataComponentType<T> {
}
