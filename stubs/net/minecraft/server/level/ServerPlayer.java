// Stand-in für Minecrafts ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final ServerLevel level;

    public ServerPlayer(ServerLevel level) {
        this.level = level;
        // Always starts at x and z 0.5 here.
        setPos(0.5, ServerLevel.SURFACE_Y, 0.5);
    }

    public ServerLevel level() {
        return level;
    }
}
