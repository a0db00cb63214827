// Stand-in für Minecrafts Level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public abstract class Level {
    public enum ExplosionInteraction { TNT }

    public final boolean isClientSide = false;
    public final List<Entity> entities = new ArrayList<>();
    public final List<String> sounds = new ArrayList<>();

    /**
     * Every entity is accepted and nothing is returned, where Minecraft returns whether the entity
     * was added.
     */
    public void addFreshEntity(Entity entity) {
        entities.add(entity);
    }

    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
                          float volume, float pitch) {
        sounds.add(sound.name() + " (" + source + ") at " + x + " " + y + " " + z);
    }
}
