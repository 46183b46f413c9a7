// Stand-in for the game.
package net.minecraft.world.inventory;

import net.minecraftforge.common.extensions.IForgeMenuType;

public class MenuType<T extends AbstractContainerMenu> {
    public final IForgeMenuType<T> factory;

    public MenuType(IForgeMenuType<T> factory) {
        this.factory = factory;
    }
}
