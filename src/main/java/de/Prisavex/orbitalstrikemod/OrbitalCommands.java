/*
 * Adds commands and a tick-driven payload queue. /paiload queues a strike type, a position and the
 * sender. /fire, or using an "Orbital" rod, sets activeWorld, and while it is set the tick handler
 * fires one queued entry every 60 ticks in that world. When the queue is empty it clears
 * activeWorld, so entries added later wait for a new activation. /rod gives a fishing rod named
 * for BobberDetector, and /stabmode sets the StabConfig mode.
 */
package de.Prisavex.orbitalstrikemod;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class OrbitalCommands implements ModInitializer {

    /**
     * The player is null when a queued command came from a non-player source.
     */
    public static class PayloadEntry {
        public final String type;
        public final BlockPos pos;
        public final ServerPlayer player;

        public PayloadEntry(String type, BlockPos pos, ServerPlayer player) {
            this.type = type;
            this.pos = pos;
            this.player = player;
        }
    }

    /**
     * FIFO filled by /paiload and drained by the tick handler, both on the server thread.
     */
    public static final Queue<PayloadEntry> PAYLOAD_QUEUE = new LinkedList<>();
    /**
     * Every queued position fires in this world, whichever world it was queued from; null means
     * the queue is paused.
     */
    public static ServerLevel activeWorld = null;
    /**
     * Ticks left before the next entry may fire.
     */
    private static int cooldown = 0;
    private static final int DELAY_TICKS = 60; // 3 Sekunden (60 Ticks)
    /**
     * Underscore spellings, because word() arguments cannot hold spaces; they are mapped to the
     * spaced names on execution.
     */
    private static final List<String> PAYLOAD_TYPES = List.of("Nuke_Shot", "Stab_Shot", "Slow_Nuke", "Nuke", "Cube_Strike");

    @Override
    public void onInitialize() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> registerCommands(dispatcher));

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (activeWorld == null) return;

            // Draining the queue also deactivates it, so new entries need /fire again.
            if (PAYLOAD_QUEUE.isEmpty()) {
                activeWorld = null;
                cooldown = 0;
                return;
            }

            if (cooldown > 0) {
                cooldown--;
                return;
            }

            PayloadEntry entry = PAYLOAD_QUEUE.poll();
            if (entry != null) {
                // Unmatched types fall back to the laser strike.
                switch (entry.type) {
                    case "Nuke Shot" -> LaserStrikeHandler.triggerLaserStrike(activeWorld, entry.pos, entry.player);
                    case "Stab Shot" -> StabStrikeHandler.triggerStabStrike(activeWorld, entry.pos, entry.player);
                    case "Slow Nuke" -> SlowOrbitalStrikeHandler.triggerSlowNuke(activeWorld, entry.pos, entry.player);
                    case "Nuke" -> WembuNukeHandler.triggerWembuNuke(activeWorld, entry.pos, entry.player);
                    case "Orbital" -> LaserStrikeHandler.triggerLaserStrike(activeWorld, entry.pos, entry.player);
                    case "Cube Strike" -> CubeStrikeHandler.triggerCubeStrike(activeWorld, entry.pos);
                    default -> LaserStrikeHandler.triggerLaserStrike(activeWorld, entry.pos, entry.player);
                }

                // Example: an entry fires at tick T with the cooldown set to 59. Ticks T+1 to T+59
                // count it down to 0 and T+60 fires, so entries are 60 ticks apart. The first
                // entry fires on the first tick after activation.
                cooldown = DELAY_TICKS - 1; // dieser Tick zählt schon zur Wartezeit
            }
        });
    }

    private void registerCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Payload-Queue-Befehl
        dispatcher.register(Commands.literal("paiload")
                .then(Commands.argument("type", StringArgumentType.word())
                        .suggests((ctx, builder) -> {
                            // Case-insensitive prefix match on the partial input.
                            String input = builder.getRemaining().toLowerCase();
                            PAYLOAD_TYPES.stream().filter(s -> s.toLowerCase().startsWith(input)).forEach(builder::suggest);
                            return builder.buildFuture();
                        })
                        .then(Commands.argument("pos", BlockPosArgument.blockPos())
                                .executes(ctx -> {
                                    // getPlayer returns null for the console, which is then stored
                                    // in the entry.
                                    ServerPlayer player = ctx.getSource().getPlayer();
                                    String rawType = StringArgumentType.getString(ctx, "type");
                                    // Wandle z.B. "cube_strike" zu "Cube Strike"
                                    String type = switch (rawType.toLowerCase()) {
                                        case "cube_strike" -> "Cube Strike";
                                        case "nuke_shot" -> "Nuke Shot";
                                        case "stab_shot" -> "Stab Shot";
                                        case "slow_nuke" -> "Slow Nuke";
                                        case "nuke" -> "Nuke";
                                        default -> "Nuke Shot";
                                    };
                                    BlockPos pos = BlockPosArgument.getBlockPos(ctx, "pos");
                                    // Only queued; nothing fires until the queue is activated.
                                    PAYLOAD_QUEUE.add(new PayloadEntry(type, pos, player));
                                    ctx.getSource().sendSuccess(() -> Component.literal("Payload '" + type + "' queued at " + pos), false);
                                    return 1;
                                }))));

        // Fire-Befehl
        dispatcher.register(Commands.literal("fire")
                .executes(ctx -> {
                    // Activates the queue in the sender's level.
                    activeWorld = ctx.getSource().getLevel();
                    ctx.getSource().sendSuccess(() -> Component.literal("Payload queue activated!"), false);
                    return 1;
                }));

        // Rod-Befehl
        dispatcher.register(Commands.literal("rod")
                .then(Commands.argument("name", StringArgumentType.greedyString())
                        .suggests((context, builder) -> {
                            List<String> options = List.of("Nuke_Shot", "Stab_Shot", "Slow_Nuke", "Nuke", "Orbital", "Cube_Strike");
                            String input = builder.getRemaining().toLowerCase();
                            options.stream().filter(s -> s.toLowerCase().startsWith(input)).forEach(builder::suggest);
                            return builder.buildFuture();
                        })
                        .executes(ctx -> {
                            ServerPlayer player = ctx.getSource().getPlayerOrException();
                            String rawName = StringArgumentType.getString(ctx, "name");
                            // Wandle "cube_strike" zu "Cube Strike"
                            String name = switch (rawName.toLowerCase()) {
                                case "cube_strike" -> "Cube Strike";
                                case "nuke_shot" -> "Nuke Shot";
                                case "stab_shot" -> "Stab Shot";
                                case "slow_nuke" -> "Slow Nuke";
                                case "nuke" -> "Nuke";
                                case "wembu_nuke" -> "Nuke";
                                case "orbital" -> "Orbital";
                                default -> rawName;
                            };
                            ItemStack rod = new ItemStack(Items.FISHING_ROD);
                            // One below max damage, so one strike breaks the rod.
                            rod.setDamageValue(rod.getMaxDamage() - 1);
                            rod.set(DataComponents.CUSTOM_NAME, Component.literal(name));
                            player.getInventory().add(rod);
                            ctx.getSource().sendSuccess(() -> Component.literal("You received a rod named \"" + name + "\"."), false);
                            return 1;
                        })));

        // Stabmode-Befehl
        dispatcher.register(Commands.literal("stabmode")
                .then(Commands.argument("mode", StringArgumentType.word())
                        .suggests((ctx, builder) -> {
                            List<String> options = List.of("default", "redstone");
                            String input = builder.getRemaining().toLowerCase();
                            options.stream().filter(s -> s.startsWith(input)).forEach(builder::suggest);
                            return builder.buildFuture();
                        })
                        .executes(ctx -> {
                            String mode = StringArgumentType.getString(ctx, "mode");
                            // Case-insensitive; an unknown mode leaves the mode unchanged and
                            // replies with usage text.
                            switch (mode.toLowerCase()) {
                                case "default" -> {
                                    StabConfig.setMode(StabConfig.StabMode.DEFAULT);
                                    ctx.getSource().sendSuccess(() -> Component.literal("Stab Shot Mode: DEFAULT"), false);
                                }
                                case "redstone" -> {
                                    StabConfig.setMode(StabConfig.StabMode.REDSTONE);
                                    ctx.getSource().sendSuccess(() -> Component.literal("Stab Shot Mode: REDSTONE"), false);
                                }
                                default -> ctx.getSource().sendSuccess(() -> Component.literal("Ungültiger Mode! Nutze: default | redstone"), false);
                            }
                            return 1;
                        })));
    }
}
