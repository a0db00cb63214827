// Stand-in für Minecrafts SoundEvent.
package net.minecraft.sounds;

public record SoundEvent(String name) {
}
