// Stand-in für Minecrafts InteractionResult.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    PASS
}
