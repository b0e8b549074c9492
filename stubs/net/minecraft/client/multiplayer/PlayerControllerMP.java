// Stand-in for Minecraft's PlayerControllerMP: the client's side of an attack.
package net.minecraft.client.multiplayer;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

public class PlayerControllerMP {
    /**
     * No packet goes to the server, unlike Minecraft.
     */
    public void func_78764_a(EntityPlayer player, Entity target) {
        player.func_71059_n(target);
        player.func_184821_cY();
    }
}
