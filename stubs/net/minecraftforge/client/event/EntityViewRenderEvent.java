// Stand-in for Forge's EntityViewRenderEvent.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class EntityViewRenderEvent extends Event {
    private final double renderPartialTicks;

    public EntityViewRenderEvent(double renderPartialTicks) { this.renderPartialTicks = renderPartialTicks; }

    public double getRenderPartialTicks() { return renderPartialTicks; }

    /**
     * Only pitch is kept; Forge's CameraSetup also carries yaw and roll.
     */
    public static class CameraSetup extends EntityViewRenderEvent {
        private float pitch;

        public CameraSetup(double renderPartialTicks, float pitch) {
            super(renderPartialTicks);
            this.pitch = pitch;
        }

        public float getPitch() { return pitch; }
        public void setPitch(float pitch) { this.pitch = pitch; }
    }
}
