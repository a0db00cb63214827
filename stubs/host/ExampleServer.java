// Beispiel-Start, Stand-in für den Host: ein Server mit einem Spieler, Eingaben siehe README.
package host;

import static java.lang.Integer.parseInt;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.DoubleSummaryStatistics;
import java.util.List;
import java.util.TreeMap;
import java.util.stream.Collectors;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.ItemStack;

public class ExampleServer {

    public static void main(String[] args) throws Exception {
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = new ServerPlayer(server.overworld());
        server.getPlayerList().getPlayers().add(player);
        CommandSourceStack source = new CommandSourceStack(player);
        Inventory inventory = player.getInventory();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" +");
            try {
                switch (words[0]) {
                    case "tab" -> System.out.println(
                            server.getDispatcher().getCompletionSuggestions(line.substring(line.indexOf('/') + 1), source));
                    case "use" -> use(player);
                    case "look" -> player.lookAt = new BlockPos(parseInt(words[1]), parseInt(words[2]), parseInt(words[3]));
                    case "slot" -> inventory.setSelectedSlot(parseInt(words[1]));
                    case "swap" -> {
                        ItemStack mainHand = player.getMainHandItem();
                        inventory.setItem(inventory.getSelectedSlot(), player.getOffhandItem());
                        inventory.setItem(Inventory.SLOT_OFFHAND, mainHand);
                    }
                    case "tick" -> {
                        for (int i = words.length > 1 ? parseInt(words[1]) : 1; i > 0; i--) server.tick();
                        report(server.overworld(), player.fishing != null);
                    }
                    case "inv" -> {
                        for (int slot = 0; slot <= Inventory.SLOT_OFFHAND; slot++) {
                            ItemStack stack = inventory.getItem(slot);
                            if (!stack.isEmpty()) System.out.println("slot " + slot + ": " + stack.getHoverName().getString()
                                    + ", damage " + stack.getDamageValue() + "/" + stack.getMaxDamage());
                        }
                    }
                    default -> {
                        if (!line.startsWith("/")) throw new IllegalArgumentException("unknown input");
                        server.getDispatcher().execute(line.substring(1), source);
                    }
                }
            } catch (CommandSyntaxException | RuntimeException e) {
                System.out.println("error: " + e.getMessage());
            }
        }
    }

    /** Rechtsklick: erst die Haupthand, dann die Nebenhand; eine Angel wird ausgeworfen oder eingeholt. */
    public static void use(ServerPlayer player) {
        // Tries the main hand first, then the offhand, and stops at the first hand a listener
        // handles or that holds a rod, as vanilla does.
        for (InteractionHand hand : InteractionHand.values()) {
            if (UseItemCallback.EVENT.invoker().interact(player, player.level(), hand) != InteractionResult.PASS) return;
            if (player.getItemInHand(hand).getItem() instanceof FishingRodItem) {
                // Casting and reeling in only create or discard the hook. Vanilla's FishingRodItem
                // also plays the throw and retrieve sounds.
                if (player.fishing != null) player.fishing.discard();
                else player.fishing = new FishingHook(player);
                System.out.println(player.fishing != null ? "rod cast" : "rod reeled in");
                return;
            }
        }
    }

    private static void report(ServerLevel level, boolean bobberOut) {
        System.out.println("game time " + level.getGameTime());
        if (!level.explosions.isEmpty()) {
            System.out.println("explosions: " + level.explosions.size() + " of power " + level.explosions.get(0)[3]
                    + area(level.explosions));
        }
        level.entities.stream().collect(Collectors.groupingBy(Entity::toString, TreeMap::new, Collectors.toList()))
                .forEach((kind, entities) -> System.out.println("entities: " + entities.size() + " " + kind
                        + area(entities.stream().map(e -> new double[]{e.getX(), e.getY(), e.getZ()}).toList())));
        level.sounds.forEach(sound -> System.out.println("sound: " + sound));
        level.particles.forEach(particles -> System.out.println("particles: " + particles));
        if (bobberOut) System.out.println("bobber out");
        level.explosions.clear();
        level.entities.clear();
        level.sounds.clear();
        level.particles.clear();
    }

    private static String area(List<double[]> points) {
        String text = " in";
        for (int a = 0; a < 3; a++) {
            int axis = a;
            DoubleSummaryStatistics range = points.stream().mapToDouble(point -> point[axis]).summaryStatistics();
            text += String.format(" %c %.1f..%.1f", 'x' + a, range.getMin(), range.getMax());
        }
        return text;
    }
}
