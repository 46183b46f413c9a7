// Stand-in for the game.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
