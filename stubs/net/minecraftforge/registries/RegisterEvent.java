// Stand-in for the game.
package net.minecraftforge.registries;

import java.util.Map;

/**
 * Only wraps a map, unlike Forge.
 */
public class RegisterEvent {
    final Map<?, ?> registry;

    public RegisterEvent(Map<?, ?> registry) {
        this.registry = registry;
    }
}
