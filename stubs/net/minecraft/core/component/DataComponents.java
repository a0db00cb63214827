// Stand-in für Minecrafts DataComponents.
package net.minecraft.core.component;

import net.minecraft.network.chat.Component;

public final class DataComponents {
    /**
     * Carries no codec, unlike Minecraft's registered type.
     */
    public static final DataComponentType<Component> CUSTOM_NAME = new DataComponentType<>();
}
