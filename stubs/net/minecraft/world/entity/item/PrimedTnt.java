// Stand-in für Minecrafts PrimedTnt.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class PrimedTnt extends Entity {
    private int fuse;

    /**
     * Fuse starts at 0 here, while Minecraft's defaults to 80 ticks.
     */
    public PrimedTnt(EntityType<? extends PrimedTnt> type, Level level) {
    }

    public void setFuse(int fuse) {
        this.fuse = fuse;
    }

    public int getFuse() {
        return fuse;
    }

    @Override
    public String toString() {
        return super.toString() + ", fuse " + fuse;
    }
}
