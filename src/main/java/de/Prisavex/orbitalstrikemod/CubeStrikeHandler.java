/*
 * Fires a 9 by 9 grid of stab strikes, 5 blocks apart and centred on a block, at one height. Rows
 * run along X and fire 40 ticks apart, each row striking all 9 Z positions at once, 81 strikes in
 * total.
 */
package de.Prisavex.orbitalstrikemod;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class CubeStrikeHandler {
    private static final int GRID_SIZE = 9;    // 9x9
    private static final int SPACING = 5;      // Abstand zwischen Stab-Shots
    private static final int ROW_DELAY_TICKS = 40; // 2s zwischen Reihen

    /**
     * Hauptmethode für den erweiterten Cube-Strike
     */
    public static void triggerCubeStrike(ServerLevel world, BlockPos center, ServerPlayer player) {
        // Distance from the centre to the edge: (9-1)/2.0*5 = 20, so offsets run from -20 to +20.
        int halfGrid = (int)((GRID_SIZE - 1) / 2.0 * SPACING);

        for (int row = 0; row < GRID_SIZE; row++) {
            final int currentRow = row;
            // Berechne X-Offset der aktuellen Reihe relativ zum Mittelpunkt
            int offsetX = currentRow * SPACING - halfGrid;

            // Row r fires after r*40 ticks, so the last row fires 320 ticks after the first.
            scheduleTick(world, row * ROW_DELAY_TICKS, () -> {
                for (int col = 0; col < GRID_SIZE; col++) {
                    int offsetZ = col * SPACING - halfGrid;
                    BlockPos strikePos = new BlockPos(
                            center.getX() + offsetX,
                            center.getY(),
                            center.getZ() + offsetZ
                    );
                    // Each strike reads the stab mode when it fires, so changing the mode mid-grid
                    // affects the later rows.
                    StabStrikeHandler.triggerStabStrike(world, strikePos, null);
                }
            });
        }
    }

    /**
     * Wrapper ohne Player (z. B. für BobberDetector)
     */
    public static void triggerCubeStrike(ServerLevel world, BlockPos center) {
        // Called by both BobberDetector and the payload queue.
        triggerCubeStrike(world, center, null);
    }

    /**
     * Same polling scheduler as BobberDetector's; it is package-visible.
     */
    static void scheduleTick(ServerLevel world, int delayTicks, Runnable task) {
        long targetTime = world.getGameTime() + delayTicks;
        world.getServer().execute(new Runnable() {
            @Override
            public void run() {
                if (world.getGameTime() >= targetTime) {
                    task.run();
                } else {
                    world.getServer().execute(this);
                }
            }
        });
    }
}
