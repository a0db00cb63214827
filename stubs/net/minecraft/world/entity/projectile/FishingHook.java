// Stand-in für Minecrafts FishingHook.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class FishingHook extends Entity {
    private final Player owner;

    /**
     * Doesn't set owner.fishing, unlike Minecraft's constructor.
     */
    public FishingHook(Player owner) {
        this.owner = owner;
    }

    @Override
    public void discard() {
        super.discard();
        if (owner.fishing == this) owner.fishing = null;
    }
}
