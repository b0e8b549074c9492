// Stand-in for Forge's InputUpdateEvent.
package net.minecraftforge.client.event;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.MovementInput;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class InputUpdateEvent extends PlayerEvent {
    /**
     * The input is dropped; Forge keeps it for getMovementInput.
     */
    public InputUpdateEvent(EntityPlayer player, MovementInput input) { super(player); }
}
