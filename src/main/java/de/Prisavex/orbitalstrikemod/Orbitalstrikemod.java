/*
 * Entry point that starts BobberDetector's tick handler and hooks item use. On the server, using a
 * fishing rod named "Orbital" (ignoring case) sets OrbitalCommands.activeWorld to that level,
 * which starts the payload queue firing, and consumes the use. Any other use passes on to normal
 * handling.
 */
package de.Prisavex.orbitalstrikemod;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.ItemStack;

public class Orbitalstrikemod implements ModInitializer {

    @Override
    public void onInitialize() {
        BobberDetector.register();

        UseItemCallback.EVENT.register((player, world, hand) -> {
            ItemStack item = player.getItemInHand(hand);
            if (item.getItem() instanceof FishingRodItem) {
                String name = item.getHoverName().getString();

                // Client-side calls fail these checks and fall through to PASS.
                if (player instanceof ServerPlayer serverPlayer && world instanceof ServerLevel serverWorld) {
                    if (name.equalsIgnoreCase("Orbital")) {
                        // Aktiviert die Payload-Queue für diese Welt
                        OrbitalCommands.activeWorld = serverWorld;

                        player.sendSystemMessage(Component.literal("Orbital Strike sequence initiated!"));
                        // SUCCESS ends the use here, so no fishing hook is cast for this rod.
                        return InteractionResult.SUCCESS;
                    }
                }
            }
            return InteractionResult.PASS;
        });
    }
}
