// Stand-in für Minecrafts Entity.
package net.minecraft.world.entity;

public abstract class Entity {
    private static int nextId = 1;

    private final int id = nextId++;
    private double x;
    private double y;
    private double z;
    private double deltaY;
    private boolean removed;

    public int getId() {
        return id;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Nur die Richtung nach unten wird für den Bericht behalten. */
    public void setDeltaMovement(double x, double y, double z) {
        this.deltaY = y;
    }

    public boolean isAlive() {
        return !removed;
    }

    /**
     * This only flags the entity, which stays in Level.entities, whereas Minecraft removes a
     * discarded entity from its level.
     */
    public void discard() {
        removed = true;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + (deltaY < 0 ? " falling" : "");
    }
}
