// Stand-in for the game.
package net.minecraft.world.entity.player;

import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    private final Inventory inventory = new Inventory(this);
    public AbstractContainerMenu f_36096_;

    public Player(Level level) {
        super(level);
    }

    public Inventory m_150109_() {
        return inventory;
    }

    /**
     * Always gives container id 1, where the game counts ids up for each menu it opens.
     */
    public void m_5893_(MenuProvider provider) {
        f_36096_ = provider.m_7208_(1, inventory, this);
    }
}
