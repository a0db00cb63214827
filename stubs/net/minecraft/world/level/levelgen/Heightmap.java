// Stand-in für Minecrafts Heightmap.
package net.minecraft.world.level.levelgen;

public final class Heightmap {
    public enum Types { WORLD_SURFACE, MOTION_BLOCKING_NO_LEAVES }
}
