// Stand-in für Minecrafts Player.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class Player extends Entity {
    public FishingHook fishing;
    public BlockPos lookAt;
    public final List<String> messages = new ArrayList<>();
    private final Inventory inventory = new Inventory();

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getMainHandItem() {
        return inventory.getItem(inventory.getSelectedSlot());
    }

    public ItemStack getOffhandItem() {
        return inventory.getItem(Inventory.SLOT_OFFHAND);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? getMainHandItem() : getOffhandItem();
    }

    public void sendSystemMessage(Component message) {
        messages.add(message.getString());
        System.out.println("[Chat] " + message.getString());
    }

    /** Der angeschaute Block, wenn seine Mitte höchstens distance entfernt ist, sonst MISS. */
    public HitResult pick(double distance, float partialTicks, boolean includeFluids) {
        // Distance is measured from the feet, not the eyes as in Minecraft, and no blocks in
        // between are checked.
        if (lookAt != null && Math.hypot(Math.hypot(lookAt.getX() + 0.5 - getX(), lookAt.getY() + 0.5 - getY()),
                lookAt.getZ() + 0.5 - getZ()) <= distance) {
            return new BlockHitResult(lookAt);
        }
        return new HitResult(HitResult.Type.MISS);
    }
}
