// Stand-in for Minecraft's Container.
package net.minecraft.inventory;

public class Container {
    /**
     * Does nothing; Minecraft sends changed slots to its listeners.
     */
    public void func_75142_b() { }
}
