// Stand-in für Fabric Loaders ModInitializer.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
