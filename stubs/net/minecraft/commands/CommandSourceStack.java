// Stand-in für Minecrafts CommandSourceStack.
package net.minecraft.commands;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;

    public CommandSourceStack(ServerPlayer player) {
        this.player = player;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required");
        return player;
    }

    public ServerLevel getLevel() {
        return player.level();
    }

    /**
     * broadcastToOps is ignored here, unlike Minecraft, where a true flag also sends the message
     * to operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) {
        player.sendSystemMessage(message.get());
    }
}
