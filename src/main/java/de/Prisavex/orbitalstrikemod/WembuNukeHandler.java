package de.Prisavex.orbitalstrikemod;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class WembuNukeHandler {
    static final int RINGS = 5;                 // Ringe um die Mitte
    private static final int RING_SPACING = 6;  // Abstand zwischen den Ringen
    private static final int SHOTS_PER_RING = 8;

    /**
     * Nuke: Nuke Shots in der Mitte und auf allen Ringen auf einmal
     */
    public static void triggerWembuNuke(ServerLevel world, BlockPos center, ServerPlayer player) {
        for (int ring = 0; ring <= RINGS; ring++) {
            triggerRing(world, center, ring);
        }
    }

    /**
     * Ring 0 ist die Mitte, Ring r liegt r * RING_SPACING Blöcke vom Mittelpunkt entfernt
     */
    static void triggerRing(ServerLevel world, BlockPos center, int ring) {
        if (ring == 0) {
            LaserStrikeHandler.triggerLaserStrike(world, center, null);
            return;
        }
        for (int shot = 0; shot < SHOTS_PER_RING; shot++) {
            double angle = 2 * Math.PI * shot / SHOTS_PER_RING;
            BlockPos strikePos = new BlockPos(
                    center.getX() + (int) Math.round(Math.cos(angle) * ring * RING_SPACING),
                    center.getY(),
                    center.getZ() + (int) Math.round(Math.sin(angle) * ring * RING_SPACING)
            );
            LaserStrikeHandler.triggerLaserStrike(world, strikePos, null);
        }
    }
}
