// Stand-in für Minecrafts EntityType.
package net.minecraft.world.entity;

import net.minecraft.world.entity.item.PrimedTnt;

public final class EntityType<T extends Entity> {
    /**
     * Bare marker here, with no entity factory.
     */
    public static final EntityType<PrimedTnt> TNT = new EntityType<>();
}
