package de.Prisavex.orbitalstrikemod;

import java.util.Random;

import net.minecraft.class_1299;
import net.minecraft.class_1541;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class LaserStrikeHandler {
    private static final int MAX_RADIUS = 1;
    private static final int RINGS = 1;
    private static final int TNT_PER_RING = 250;
    private static final int FUSE_TICKS = 20;

    public static void triggerLaserStrike(class_1937 world, class_2338 centerPos, class_3222 player) {
        if (world.field_9236) return;
        Random rnd = new Random();

        double spawnY = centerPos.method_10264() + 10;

        for (int ring = 1; ring <= RINGS; ring++) {
            // With RINGS and MAX_RADIUS both 1, the only ring has radius 1.0. More rings would be
            // spaced evenly out to MAX_RADIUS.
            double ringRadius = ((double)ring / RINGS) * MAX_RADIUS;
            for (int i = 0; i < TNT_PER_RING; i++) {
                // This spaces the 250 entities evenly around the circle, each step being 2π/250,
                // about 0.025 radians.
                double angle = 2 * Math.PI * i / TNT_PER_RING;
                double x = centerPos.method_10263() + Math.cos(angle) * ringRadius;
                double z = centerPos.method_10260() + Math.sin(angle) * ringRadius;

                // The jitter stays within ±0.1 on x and z and within ±0.05 on y.
                double offX = (rnd.nextDouble() - 0.5) * 0.2;
                double offZ = (rnd.nextDouble() - 0.5) * 0.2;
                double offY = (rnd.nextDouble() - 0.5) * 0.1;

                class_1541 tnt = new class_1541(class_1299.field_6063, world);
                tnt.method_6967(FUSE_TICKS);
                tnt.method_5814(x + 0.5 + offX, spawnY + offY, z + 0.5 + offZ);

                // Outward push grows with the ring index, plus a small downward jitter
                double speed = 0.2 * ring;
                double vx = Math.cos(angle) * speed + (rnd.nextDouble() - 0.1) * 0.01;
                double vy = -0.8 + (rnd.nextDouble() - 0.5) * 0.02;
                double vz = Math.sin(angle) * speed + (rnd.nextDouble() - 0.1) * 0.01;
                tnt.method_18800(vx, vy, vz);

                world.method_8649(tnt);
            }
        }

        // One more entity at the centre, with no jitter, falls straight down at the same -0.8 as
        // the ring.
        class_1541 centerTnt = new class_1541(class_1299.field_6063, world);
        centerTnt.method_6967(FUSE_TICKS);
        centerTnt.method_5814(centerPos.method_10263() + 0.5, spawnY, centerPos.method_10260() + 0.5);
        centerTnt.method_18800(0.0, -0.8, 0.0);

        world.method_8649(centerTnt);

        // A null player skips this step. Only the field_8378 item is affected, and method_7378
        // runs once the incremented value reaches method_7936.
        if (player != null) {
            class_1799 stack = player.method_6047();
            if (stack.method_7909() == class_1802.field_8378) {
                stack.method_7974(stack.method_7919() + 1);
                if (stack.method_7919() >= stack.method_7936()) {
                    world.method_60511(null,
                            player.method_23317(), player.method_23318(), player.method_23321(),
                            class_3417.field_15075,
                            class_3419.field_15248, 1.0F, 1.0F);
                    player.method_31548().method_7378(stack);
                }
            }
        }
    }
}
