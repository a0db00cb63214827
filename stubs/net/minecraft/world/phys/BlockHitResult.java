// Stand-in für Minecrafts BlockHitResult.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult extends HitResult {
    private final BlockPos blockPos;

    /**
     * No hit location or face here.
     */
    public BlockHitResult(BlockPos blockPos) {
        super(Type.BLOCK);
        this.blockPos = blockPos;
    }

    public BlockPos getBlockPos() {
        return blockPos;
    }
}
