/*
 * Fires a strike of primed TNT above a target block on the server. It drops a ring of 250 jittered
 * TNT ten blocks above the block, then one more TNT straight down over its centre, all with a
 * 20-tick fuse. It then wears down the player's held fishing rod by one point.
 */
package de.Prisavex.orbitalstrikemod;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class LaserStrikeHandler {
    private static final int MAX_RADIUS = 1;
    private static final int RINGS = 1;
    private static final int TNT_PER_RING = 250;
    private static final int FUSE_TICKS = 20;

    public static void triggerLaserStrike(Level world, BlockPos centerPos, ServerPlayer player) {
        // Returning on the client means the TNT entities are only spawned by the server world.
        if (world.isClientSide) return;
        Random rnd = new Random();

        double spawnY = centerPos.getY() + 10;

        for (int ring = 1; ring <= RINGS; ring++) {
            // The cast avoids integer division; with ring 1 of 1 ring this gives 1.0 times
            // MAX_RADIUS, a one-block radius.
            double ringRadius = ((double)ring / RINGS) * MAX_RADIUS;
            for (int i = 0; i < TNT_PER_RING; i++) {
                // The ring is split into 250 equal steps of 2π/250, so i = 0 sits on the +x side
                // and i = 125 on the −x side.
                double angle = 2 * Math.PI * i / TNT_PER_RING;
                double x = centerPos.getX() + Math.cos(angle) * ringRadius;
                double z = centerPos.getZ() + Math.sin(angle) * ringRadius;

                // Each TNT is nudged by up to ±0.1 blocks horizontally and ±0.05 vertically so
                // they don't overlap exactly.
                double offX = (rnd.nextDouble() - 0.5) * 0.2;
                double offZ = (rnd.nextDouble() - 0.5) * 0.2;
                double offY = (rnd.nextDouble() - 0.5) * 0.1;

                PrimedTnt tnt = new PrimedTnt(EntityType.TNT, world);
                tnt.setFuse(FUSE_TICKS);
                // Adding 0.5 moves the ring's centre to the middle of the target block.
                tnt.setPos(x + 0.5 + offX, spawnY + offY, z + 0.5 + offZ);

                // Outward push grows with the ring index, plus a small downward jitter
                double speed = 0.2 * ring;
                double vx = Math.cos(angle) * speed + (rnd.nextDouble() - 0.5) * 0.01;
                // Each TNT is thrown downward at about −0.8 blocks per tick, varied by up to
                // ±0.01.
                double vy = -0.8 + (rnd.nextDouble() - 0.5) * 0.02;
                double vz = Math.sin(angle) * speed + (rnd.nextDouble() - 0.5) * 0.01;
                tnt.setDeltaMovement(vx, vy, vz);

                world.addFreshEntity(tnt);
            }
        }

        // The centre TNT gets no random offset or outward push.
        PrimedTnt centerTnt = new PrimedTnt(EntityType.TNT, world);
        centerTnt.setFuse(FUSE_TICKS);
        centerTnt.setPos(centerPos.getX() + 0.5, spawnY, centerPos.getZ() + 0.5);
        centerTnt.setDeltaMovement(0.0, -0.8, 0.0);

        world.addFreshEntity(centerTnt);

        // A null player skips this step. Only the FISHING_ROD item is affected, and removeItem
        // runs once the incremented value reaches getMaxDamage.
        if (player != null) {
            ItemStack stack = player.getMainHandItem();
            if (stack.getItem() == Items.FISHING_ROD) {
                stack.setDamageValue(stack.getDamageValue() + 1);
                if (stack.getDamageValue() >= stack.getMaxDamage()) {
                    world.playSound(null,
                            player.getX(), player.getY(), player.getZ(),
                            SoundEvents.ITEM_BREAK,
                            SoundSource.PLAYERS, 1.0F, 1.0F);
                    player.getInventory().removeItem(stack);
                }
            }
        }
    }
}
