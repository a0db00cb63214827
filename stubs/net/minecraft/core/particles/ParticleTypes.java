// Stand-in für Minecrafts ParticleTypes.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final String ITEM = "item";
}
