/*
 * Performs one stab strike on a target column, picking the method from StabConfig's mode at call
 * time. DEFAULT runs 200 explosions of power 4, one block apart, going down from 3 blocks above
 * the world surface. REDSTONE spawns 175 primed TNT with fuse 0 at 50 blocks above the
 * motion-blocking surface, plus 100 more one block below them.
 */
package de.Prisavex.orbitalstrikemod;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;

public class StabStrikeHandler {

    private static final int SCHUBS_TNT = 175;
    private static final int PAYLOAD_TNT = 100;
    private static final int SPAWN_HEIGHT = 50;
    private static final int TUNNEL_DEPTH = 200;
    private static final float EXPLOSION_POWER = 4.0f;
    /**
     * Blocks above the surface where the explosion column starts.
     */
    private static final int TNT_COLUMN_OFFSET = 3;

    public static void triggerStabStrike(ServerLevel world, BlockPos targetPos, ServerPlayer player) {
        StabConfig.StabMode mode = StabConfig.getMode();

        switch (mode) {
            case DEFAULT -> triggerDefault(world, targetPos);
            case REDSTONE -> triggerRedstone(world, targetPos);
        }
    }

    /**
     * DEFAULT: Explosionssäule mit Power 4, 200 Blöcke tief ab knapp über der Oberfläche
     */
    private static void triggerDefault(ServerLevel world, BlockPos targetPos) {

        // The height returned is the first Y above the top block. Example: top block at 64 gives
        // 65, so the column runs from 68 down to 68-199 = -131.
        int topY = world.getHeight(Heightmap.Types.WORLD_SURFACE, targetPos.getX(), targetPos.getZ());
        BlockPos columnStart = new BlockPos(targetPos.getX(), topY + TNT_COLUMN_OFFSET, targetPos.getZ());

        for (int dy = 0; dy < TUNNEL_DEPTH; dy++) {
            BlockPos layerPos = columnStart.below(dy);
            // No source entity; TNT interaction applies TNT's block-damage rules.
            world.explode(
                    null,
                    layerPos.getX() + 0.5,
                    layerPos.getY(),
                    layerPos.getZ() + 0.5,
                    EXPLOSION_POWER,
                    Level.ExplosionInteraction.TNT
            );
        }
    }

    /**
     * REDSTONE: 175 Schub-TNT + 100 Payload-TNT über der Oberfläche
     */
    private static void triggerRedstone(ServerLevel world, BlockPos targetPos) {

        // Leaves are ignored, so a tree canopy does not raise the spawn point.
        int surfaceY = world.getHeight(
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                targetPos.getX(),
                targetPos.getZ()
        );

        double x = targetPos.getX() + 0.5;
        double y = surfaceY + SPAWN_HEIGHT;
        double z = targetPos.getZ() + 0.5;

        // Schub-TNT
        for (int i = 0; i < SCHUBS_TNT; i++) {
            PrimedTnt tnt = new PrimedTnt(EntityType.TNT, world);
            // Fuse 0 makes the TNT detonate as soon as it ticks.
            tnt.setFuse(0);

            // Spawnhöhe über der Oberfläche
            tnt.setPos(x, y, z);

            world.addFreshEntity(tnt);
        }

        // PayloadTNT
        for (int i = 0; i < PAYLOAD_TNT; i++) {
            PrimedTnt tnt = new PrimedTnt(EntityType.TNT, world);
            tnt.setFuse(0);

            // Einen Block unter den Schub-TNT
            tnt.setPos(x, y - 1, z);

            world.addFreshEntity(tnt);
        }
    }
}
