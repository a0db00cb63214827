// Stand-in für Minecrafts SoundSource.
package net.minecraft.sounds;

public enum SoundSource {
    PLAYERS
}
