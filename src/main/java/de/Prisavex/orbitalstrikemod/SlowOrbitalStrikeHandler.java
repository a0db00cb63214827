package de.Prisavex.orbitalstrikemod;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class SlowOrbitalStrikeHandler {
    private static final int RING_DELAY_TICKS = 20; // 1s zwischen Ringen

    /**
     * Slow Nuke: die Ringe der Nuke, zuerst die Mitte, dann nach außen ein Ring alle RING_DELAY_TICKS
     */
    public static void triggerSlowNuke(ServerLevel world, BlockPos center, ServerPlayer player) {
        WembuNukeHandler.triggerRing(world, center, 0);
        for (int ring = 1; ring <= WembuNukeHandler.RINGS; ring++) {
            final int currentRing = ring;
            CubeStrikeHandler.scheduleTick(world, ring * RING_DELAY_TICKS,
                    () -> WembuNukeHandler.triggerRing(world, center, currentRing));
        }
    }
}
