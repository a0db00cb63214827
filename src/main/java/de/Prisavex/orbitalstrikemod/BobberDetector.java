/*
 * Each server tick this checks every player with an active fishing hook, and if the rod's display
 * name matches a HANDLERS key, it aims along the player's view up to 300 blocks. On a block hit it
 * waits 5 ticks, then removes the hook, fires the matching strike at that block and adds one
 * damage to the rod, breaking it with sound and particles at max damage. Two per-player id sets
 * make each cast fire at most once. A three-entry history of selected slots is used to find the
 * rod's slot. All delays go through scheduleTick, which re-posts itself to the server executor
 * until the level's game time reaches the target.
 */
package de.Prisavex.orbitalstrikemod;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class BobberDetector {

    /**
     * Maximum reach of the view ray, in blocks.
     */
    private static final double RAYCAST_DISTANCE = 300.0;
    /**
     * Partial tick 0, so the ray starts from the player's position and rotation in the current
     * tick.
     */
    private static final float RAYCAST_TICK_DELTA = 0f;

    /**
     * With fluids excluded, water and lava do not stop the ray, so the strike lands on the block
     * beneath them.
     */
    private static final boolean INCLUDE_FLUIDS = false;

    /**
     * Ticks between detection and firing.
     */
    private static final int BOBBER_KILL_DELAY = 5;
    /**
     * Added to the player's Y so the break particles appear above the feet.
     */
    private static final double PARTICLE_HEIGHT_OFFSET = 1.3;

    /**
     * Key is the rod's exact hover name, such as "Stab Shot". Stab Shot adds 20 ticks of its own,
     * so it fires 25 ticks after detection.
     */
    private static final Map<String, BiConsumer<ServerLevel, BlockPos>> HANDLERS = new HashMap<>();

    static {
        HANDLERS.put("Nuke Shot", (world, pos) -> LaserStrikeHandler.triggerLaserStrike(world, pos, null));
        HANDLERS.put("Stab Shot", (world, pos) -> scheduleTick(world, 20, () -> StabStrikeHandler.triggerStabStrike(world, pos, null)));
        HANDLERS.put("Slow Nuke", (world, pos) -> SlowOrbitalStrikeHandler.triggerSlowNuke(world, pos, null));
        HANDLERS.put("Nuke", (world, pos) -> WembuNukeHandler.triggerWembuNuke(world, pos, null));
        HANDLERS.put("Cube Strike", (world, pos) -> CubeStrikeHandler.triggerCubeStrike(world, pos));
    }

    /**
     * Ids whose current hook has already fired; an id is only removed on a tick where that player
     * has no hook.
     */
    private static final Set<Integer> triggered = new HashSet<>();
    /**
     * Ids with a delayed strike still pending; cleared at the end of that task.
     */
    private static final Set<Integer> payloadScheduled = new HashSet<>();
    /**
     * Last rod slot found per player; removed together with triggered.
     */
    private static final Map<Integer, Integer> playerRodSlot = new HashMap<>();
    /**
     * Selected slots, most recent first, with -1 for an empty entry.
     */
    private static final Map<Integer, int[]> playerRecentSlots = new HashMap<>();

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                FishingHook bobber = player.fishing;
                int playerId = player.getId();

                int currentSlot = player.getInventory().getSelectedSlot();
                // New players get a fresh array, which is stored on the first tick because a real
                // slot never equals -1. Example: {2,-1,-1} then switching to 5 gives {5,2,-1}.
                int[] recentSlots = playerRecentSlots.getOrDefault(playerId, new int[]{-1, -1, -1});
                if (recentSlots[0] != currentSlot) {
                    recentSlots[2] = recentSlots[1];
                    recentSlots[1] = recentSlots[0];
                    recentSlots[0] = currentSlot;
                    playerRecentSlots.put(playerId, recentSlots);
                }

                // Both sets must be clear, so a hook that already fired, or one whose strike is
                // still pending, is ignored.
                if (bobber != null && !triggered.contains(playerId) && !payloadScheduled.contains(playerId)) {
                    // Hole Namen der Rute
                    String rodName = player.getMainHandItem().getHoverName().getString();
                    // The main hand is checked first and the offhand is the fallback. With no
                    // match the player is skipped for this tick, and the check runs again next
                    // tick.
                    if (!HANDLERS.containsKey(rodName)) {
                        rodName = player.getOffhandItem().getHoverName().getString();
                        if (!HANDLERS.containsKey(rodName)) continue;
                    }

                    final String finalRodName = rodName;
                    int rodSlot = -1;

                    ItemStack offhand = player.getOffhandItem();
                    // If the offhand holds the same name, it wins even when the main hand matched;
                    // 40 is the index later passed to getItem and setItem.
                    if (offhand.getHoverName().getString().equals(finalRodName)) {
                        rodSlot = 40;
                    }
                    if (rodSlot == -1) {
                        int[] slots = playerRecentSlots.getOrDefault(playerId, new int[]{-1, -1, -1});
                        // Searches the history most recent first and takes the first slot whose
                        // stack carries the rod's name.
                        for (int s : slots) {
                            if (s != -1) {
                                ItemStack stack = player.getInventory().getItem(s);
                                if (stack.getHoverName().getString().equals(finalRodName)) {
                                    rodSlot = s;
                                    break;
                                }
                            }
                        }
                    }

                    // Nothing is marked yet, so a rod that is not found just leads to another try
                    // next tick.
                    if (rodSlot == -1) continue;

                    playerRodSlot.put(playerId, rodSlot);
                    int finalRodSlot = rodSlot;

                    // A miss (sky, or beyond 300 blocks) leaves the player unmarked, so aiming at
                    // a block later, while the hook is still out, still fires.
                    HitResult hitResult = player.pick(RAYCAST_DISTANCE, RAYCAST_TICK_DELTA, INCLUDE_FLUIDS);
                    if (hitResult.getType() != HitResult.Type.BLOCK) continue;

                    BlockPos target = ((BlockHitResult) hitResult).getBlockPos();
                    ServerLevel world = player.level();

                    // Both marks are set before scheduling so the ticks during the delay skip this
                    // player.
                    triggered.add(playerId);
                    payloadScheduled.add(playerId);

                    // The task uses the hook, player, name, slot and target captured now, not
                    // their state 5 ticks later.
                    scheduleTick(world, BOBBER_KILL_DELAY, () -> {
                        // The hook may already have been reeled in during the delay.
                        if (bobber.isAlive()) bobber.discard();

                        // Spawne Strike
                        HANDLERS.get(finalRodName).accept(world, target);

                        // Hole aktuellen Rod-Stack und Break-Logik
                        ItemStack liveRod = player.getInventory().getItem(finalRodSlot);
                        // Whatever stack is in the captured slot when the task runs is the one
                        // damaged, as long as it is a fishing rod.
                        if (!liveRod.isEmpty() && liveRod.getItem() instanceof FishingRodItem) {
                            // Rods from /rod start at max damage minus one, so with max 64 the
                            // damage goes from 63 to 64 and the first strike breaks the rod.
                            liveRod.setDamageValue(liveRod.getDamageValue() + 1);
                            if (liveRod.getDamageValue() >= liveRod.getMaxDamage()) {
                                // A null player argument lets every nearby player hear the sound.
                                world.playSound(null, player.getX(), player.getY(), player.getZ(),
                                        SoundEvents.ITEM_BREAK, SoundSource.PLAYERS, 1f, 1f);

                                // Ten item particles with a spread of 0.1 on each axis and a speed
                                // of 0.1.
                                world.sendParticles(
                                        new ItemParticleOption(
                                                ParticleTypes.ITEM,
                                                liveRod.getItem()),
                                        player.getX(), player.getY() + PARTICLE_HEIGHT_OFFSET, player.getZ(),
                                        10, 0.1, 0.1, 0.1, 0.1);

                                player.getInventory().setItem(finalRodSlot, ItemStack.EMPTY);
                            }
                        }

                        // triggered stays set, so firing again needs a tick with no hook, that is,
                        // a new cast.
                        payloadScheduled.remove(playerId);
                    });
                } else if (bobber == null) {
                    // Reset runs only when the hook is gone, which re-arms the player for the next
                    // cast.
                    triggered.remove(playerId);
                    playerRodSlot.remove(playerId);
                }
            }
        });
    }

    /**
     * Re-posts itself to the server executor until game time reaches the target. Example: time
     * 1000 plus delay 5 runs the task on the first check at time 1005 or later; a delay of 0 runs
     * on the first check.
     */
    private static void scheduleTick(ServerLevel world, int delayTicks, Runnable task) {
        long targetTime = world.getGameTime() + delayTicks;
        world.getServer().execute(new Runnable() {
            @Override
            public void run() {
                if (world.getGameTime() >= targetTime) task.run();
                else world.getServer().execute(this);
            }
        });
    }
}
