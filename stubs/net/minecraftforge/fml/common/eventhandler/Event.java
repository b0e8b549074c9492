// Stand-in for Forge's Event.
package net.minecraftforge.fml.common.eventhandler;

public class Event {
    private boolean canceled;

    public enum Result { DENY, DEFAULT, ALLOW }

    public boolean isCancelable() { return getClass().isAnnotationPresent(Cancelable.class); }
    public boolean isCanceled() { return canceled; }
    /**
     * Forge throws for non-cancelable events.
     */
    public void setCanceled(boolean cancel) { canceled = cancel; }
}
