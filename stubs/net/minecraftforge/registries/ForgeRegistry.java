// Stand-in for Forge's ForgeRegistry: keeps what is registered, in order.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final List<V> values = new ArrayList<>();

    /**
     * Accepts null, unlike Forge, which rejects it.
     */
    @Override public void register(V value) { values.add(value); }

    public List<V> getValues() { return values; }
}
