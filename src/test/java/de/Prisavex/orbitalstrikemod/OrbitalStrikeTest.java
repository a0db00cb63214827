/*
 * Drives the mod end to end through the stub server. Commands run through the dispatcher as the
 * test player, strikes are counted in the level's explosion and entity lists, and time moves only
 * by explicit server ticks. JUnit builds a new instance per test, so each test gets a fresh
 * server, level and player. OrbitalCommands keeps static state, though, so its queue and active
 * world are reset before each test. Counts are per strike: a stab shot is 200 explosions and a
 * nuke shot is 251 TNT entities.
 */
package de.Prisavex.orbitalstrikemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import host.ExampleServer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class OrbitalStrikeTest {
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel level = server.overworld();
    private final ServerPlayer player = new ServerPlayer(level);
    private final Inventory inventory = player.getInventory();

    /**
     * Runs the mod's main entrypoints once for the whole class, so their registrations are not
     * repeated for each test.
     */
    @BeforeAll
    static void loadMod() {
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
    }

    @BeforeEach
    void joinAndResetQueue() {
        server.getPlayerList().getPlayers().add(player);
        // PAYLOAD_QUEUE and activeWorld are static, so without this they would carry over from the
        // previous test's server.
        OrbitalCommands.PAYLOAD_QUEUE.clear();
        OrbitalCommands.activeWorld = level; // leere Queue: setzt den Cooldown zurück
        tick(1);
        // The redstone test changes a mode that is saved to a config file and outlives the test,
        // so every test starts by setting default mode.
        run("stabmode default");
    }

    /**
     * Wraps the checked CommandSyntaxException in an IllegalArgumentException, so lambdas passed
     * to assertThrows can call run and match that type.
     */
    private void run(String command) {
        try {
            server.getDispatcher().execute(command, new CommandSourceStack(player));
        } catch (CommandSyntaxException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    /**
     * Queues one more payload, fires the whole queue and ticks once, which is the tick on which
     * the first strike lands.
     */
    private void fire(String payload) {
        run("paiload " + payload);
        run("fire");
        tick(1);
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tick();
    }

    @Test
    void rodIsNamedAndOneUseFromBreaking() {
        run("rod nuke_shot");
        run("rod WEMBU_NUKE");
        run("rod Some Name");
        assertEquals("Nuke Shot", inventory.getItem(0).getHoverName().getString());
        // A vanilla fishing rod has 64 durability, so damage 63 leaves exactly one use.
        assertEquals(63, inventory.getItem(0).getDamageValue());
        // WEMBU_NUKE gets the display name Nuke, and a name that matches no payload is kept as
        // typed.
        assertEquals("Nuke", inventory.getItem(1).getHoverName().getString());
        assertEquals("Some Name", inventory.getItem(2).getHoverName().getString());
    }

    @Test
    void pailoadQueuesSuggestsAndRefusesBadPosition() {
        run("paiload stab_shot 10 64 20");
        assertTrue(player.messages.contains("Payload 'Stab Shot' queued at BlockPos{x=10, y=64, z=20}"));
        // The name orbital is accepted and queued as a Nuke Shot.
        run("paiload orbital 1 2 3");
        assertTrue(player.messages.contains("Payload 'Nuke Shot' queued at BlockPos{x=1, y=2, z=3}"));
        assertEquals(List.of("Nuke_Shot", "Nuke"),
                server.getDispatcher().getCompletionSuggestions("paiload n", new CommandSourceStack(player)));
        // With only two coordinates the command fails to parse and queues nothing, so the queue
        // still holds the two payloads above.
        assertThrows(IllegalArgumentException.class, () -> run("paiload nuke 1 2"));
        assertEquals(2, OrbitalCommands.PAYLOAD_QUEUE.size());
    }

    @Test
    void fireStrikesNextTickThenEverySixtyTicksAndDeactivates() {
        run("paiload stab_shot 10 64 20");
        // Two payloads are queued: the one above and the one that fire adds. The second lands 60
        // ticks after the first, so the count is still 200 after tick 59 and 400 at tick 60. One
        // tick later the empty queue clears activeWorld.
        fire("stab_shot 10 64 20");
        assertEquals(200, level.explosions.size());
        tick(59);
        assertEquals(200, level.explosions.size());
        tick(1);
        assertEquals(400, level.explosions.size());
        tick(1);
        assertNull(OrbitalCommands.activeWorld);
    }

    @Test
    void stabShotIsAColumnOfTwoHundredExplosions() {
        fire("stab_shot 10 64 20");
        double[] top = level.explosions.get(0);
        // The top explosion is at the block centre (10.5, 20.5), three blocks above y 64, with
        // power 4. The 200th explosion is 199 blocks below it.
        assertEquals(List.of(10.5, 67.0, 20.5, 4.0), List.of(top[0], top[1], top[2], top[3]));
        assertEquals(67.0 - 199, level.explosions.get(199)[1]);
    }

    @Test
    void stabmodeRedstoneIsSavedReadBackAndDropsTnt() throws Exception {
        run("stabmode redstone");
        run("stabmode foo");
        assertTrue(player.messages.contains("Ungültiger Mode! Nutze: default | redstone"));
        assertEquals("REDSTONE", Files.readString(Path.of("config", "orbitalstrike_stabmode.txt")));
        // A class loader with no parent loads StabConfig again, as on a restart, so getMode has to
        // read the saved file. The result is compared by toString because its class comes from the
        // other loader.
        URL classes = StabConfig.class.getProtectionDomain().getCodeSource().getLocation();
        try (URLClassLoader nextStart = new URLClassLoader(new URL[]{classes}, null)) {
            Object mode = nextStart.loadClass(StabConfig.class.getName()).getMethod("getMode").invoke(null);
            assertEquals("REDSTONE", mode.toString());
        }
        fire("stab_shot 3 64 3");
        // In redstone mode the stab shot drops TNT: 175 at y 114 and 100 at y 113, which is 50 and
        // 49 blocks above the target.
        assertEquals(175, level.entities.stream().filter(tnt -> tnt.getY() == 114.0).count());
        assertEquals(100, level.entities.stream().filter(tnt -> tnt.getY() == 113.0).count());
    }

    @Test
    void cubeStrikeFiresNineRowsOfNineStabShots() {
        fire("cube_strike 0 64 0");
        tick(1);
        // One tick after the fire tick the first row lands: nine stab shots, all at x -19.5, with
        // 200 explosions each.
        assertEquals(9 * 200, level.explosions.stream().filter(explosion -> explosion[0] == -19.5).count());
        tick(40);
        // Rows follow every 40 ticks, so after seven more gaps all nine rows, 81 stab shots, have
        // struck.
        assertEquals(2 * 9 * 200, level.explosions.size());
        tick(7 * 40);
        assertEquals(81 * 200, level.explosions.size());
    }

    @Test
    void nukeShotDropsTntRingAndBreaksQueuingPlayersRod() {
        run("rod nuke_shot");
        fire("nuke_shot 10 64 20");
        // Each of the 251 TNT sits at the block centre or about one block from it, ten blocks
        // above y 64, with a 20-tick fuse.
        assertEquals(251, level.entities.size());
        for (var tnt : level.entities) {
            double distance = Math.hypot(tnt.getX() - 10.5, tnt.getZ() - 20.5);
            assertTrue(distance < 0.01 || Math.abs(distance - 1) < 0.15);
            assertEquals(74.0, tnt.getY(), 0.05);
            assertEquals(20, ((PrimedTnt) tnt).getFuse());
        }
        // The rod in slot 0 had one use left, so the queued strike breaks it and plays the
        // item-break sound.
        assertTrue(inventory.getItem(0).isEmpty());
        assertTrue(level.sounds.get(0).startsWith("entity.item.break"));
    }

    @Test
    void nukeStrikesCentreAndFiveRingsAtOnce() {
        fire("nuke 0 64 0");
        // There are 41 strikes: the centre plus 5 rings of 8 shots each. Ring 5 lies 5 * 6 = 30
        // blocks out. Rounding puts the diagonal shots at (21, 21), about 29.7 blocks away, which
        // is inside the 1.5 tolerance.
        assertEquals(41 * 251, level.entities.size());
        assertEquals(8 * 251, level.entities.stream()
                .filter(tnt -> Math.abs(Math.hypot(tnt.getX() - 0.5, tnt.getZ() - 0.5) - 30) < 1.5).count());
    }

    @Test
    void slowNukeStrikesCentreFirstThenARingEveryTwentyTicks() {
        // The centre strikes first and ring r follows after r * 20 ticks. Tick 20 therefore brings
        // ring 1 (1 + 8 = 9 strikes), and tick 100 brings ring 5 (41 strikes).
        fire("slow_nuke 200 64 0");
        assertEquals(251, level.entities.size());
        tick(19);
        assertEquals(251, level.entities.size());
        tick(1);
        assertEquals(9 * 251, level.entities.size());
        tick(80);
        assertEquals(41 * 251, level.entities.size());
    }

    @Test
    void orbitalRodActivatesQueueWithoutCasting() {
        run("rod orbital");
        run("paiload stab_shot 5 64 5");
        ExampleServer.use(player);
        assertTrue(player.messages.contains("Orbital Strike sequence initiated!"));
        // A rod named orbital starts the queued sequence without casting a hook, and the strike
        // lands on the next tick.
        assertNull(player.fishing);
        tick(1);
        assertEquals(200, level.explosions.size());
    }

    @Test
    void castRodInEitherHandStrikesLookedAtBlockOncePerCastAndBreaks() {
        run("rod stab_shot");
        run("rod stab_shot");
        player.lookAt = new BlockPos(30, 64, 0);
        ExampleServer.use(player);
        // Six ticks after the cast the hook is gone. Twenty ticks later the column stands at x
        // 30.5, the centre of the looked-at block, and the rod in slot 0 has broken.
        tick(6);
        assertNull(player.fishing);
        tick(20);
        assertEquals(30.5, level.explosions.get(199)[0]);
        assertTrue(inventory.getItem(0).isEmpty());
        assertTrue(level.particles.get(0).startsWith("10 "));
        // Selecting the second rod and waiting strikes nothing; only a new cast does.
        inventory.setSelectedSlot(1);
        tick(40);
        assertEquals(200, level.explosions.size());
        ExampleServer.use(player);
        tick(30);
        assertEquals(400, level.explosions.size());
        run("rod stab_shot");
        // With the main hand empty, use falls through to the offhand rod, because
        // ExampleServer.use tries the hands in order.
        inventory.setItem(Inventory.SLOT_OFFHAND, inventory.getItem(0));
        inventory.setItem(0, ItemStack.EMPTY);
        ExampleServer.use(player);
        tick(30);
        assertEquals(600, level.explosions.size());
        run("rod nuke");
        run("rod cube_strike");
        inventory.setSelectedSlot(1);
        ExampleServer.use(player);
        tick(7);
        // Seven ticks after the cube_strike rod is cast, its first row of nine stab shots has
        // struck.
        assertEquals(600 + 9 * 200, level.explosions.size());
    }

    @Test
    void rodOfOtherNameOrBlockOutOfRangeStrikesNothing() {
        run("rod Some Name");
        player.lookAt = new BlockPos(30, 64, 0);
        ExampleServer.use(player);
        tick(40);
        ExampleServer.use(player);
        run("rod nuke_shot");
        inventory.setSelectedSlot(1);
        player.lookAt = new BlockPos(400, 64, 0);
        ExampleServer.use(player);
        tick(40);
        // Neither a rod with an unknown name nor a block 400 away causes a strike, and the second
        // hook stays out.
        assertTrue(player.fishing != null && level.entities.isEmpty() && level.explosions.isEmpty());
    }
}
