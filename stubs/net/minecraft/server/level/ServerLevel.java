// Stand-in für Minecrafts ServerLevel.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;

public class ServerLevel extends Level {
    public static final int SURFACE_Y = 64;

    /** x, y, z und Stärke jeder Explosion. */
    public final List<double[]> explosions = new ArrayList<>();
    public final List<String> particles = new ArrayList<>();
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public long getGameTime() {
        return server.getTickCount();
    }

    /**
     * Every column reports 64 whatever the heightmap type, unlike Minecraft, which reads the
     * chunk's heightmap.
     */
    public int getHeight(Heightmap.Types type, int x, int z) {
        return SURFACE_Y;
    }

    /**
     * The blast is only recorded, and no blocks break, unlike Minecraft.
     */
    public void explode(Entity source, double x, double y, double z, float power, ExplosionInteraction interaction) {
        explosions.add(new double[]{x, y, z, power});
    }

    public void sendParticles(ItemParticleOption particle, double x, double y, double z, int count,
                              double xDist, double yDist, double zDist, double speed) {
        particles.add(count + " " + particle + " at " + x + " " + y + " " + z);
    }
}
