// Stand-in für Minecrafts MinecraftServer.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final ServerLevel overworld = new ServerLevel(this);
    private final PlayerList playerList = new PlayerList();
    private List<Runnable> tasks = new ArrayList<>();
    private int tickCount;

    public MinecraftServer() {
        // Listeners get null for the registry access and environment, which Fabric supplies in a
        // real server.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return dispatcher;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public int getTickCount() {
        return tickCount;
    }

    /** Die Aufgabe läuft im nächsten Tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Ein Tick: Spielzeit + 1, die fälligen Aufgaben, dann END_SERVER_TICK. */
    public void tick() {
        tickCount++;
        List<Runnable> due = tasks;
        tasks = new ArrayList<>();
        due.forEach(Runnable::run);
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
