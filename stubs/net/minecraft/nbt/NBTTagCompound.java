// Stand-in for Minecraft's NBTTagCompound: keeps and returns what was set.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound {
    private final Map<String, Object> tags = new HashMap<>();

    private Number number(String key) {
        Object v = tags.get(key);
        return v instanceof Number ? (Number) v : 0;
    }

    public boolean func_74764_b(String key) { return tags.containsKey(key); }
    public void func_82580_o(String key) { tags.remove(key); }
    public int func_74762_e(String key) { return number(key).intValue(); }
    public void func_74768_a(String key, int value) { tags.put(key, value); }
    public long func_74763_f(String key) { return number(key).longValue(); }
    public void func_74772_a(String key, long value) { tags.put(key, value); }
    public float func_74760_g(String key) { return number(key).floatValue(); }
    public void func_74776_a(String key, float value) { tags.put(key, value); }
    public boolean func_74767_n(String key) { return number(key).byteValue() != 0; }
    public void func_74757_a(String key, boolean value) { tags.put(key, (byte) (value ? 1 : 0)); }
    public void func_74782_a(String key, NBTTagCompound value) { tags.put(key, value); }

    public NBTTagCompound func_74775_l(String key) {
        Object v = tags.get(key);
        return v instanceof NBTTagCompound ? (NBTTagCompound) v : new NBTTagCompound();
    }

    /**
     * Nested compounds are replaced whole here; Minecraft merges a compound into an existing
     * compound under the same key.
     */
    public void func_179237_a(NBTTagCompound other) { tags.putAll(other.func_74737_b().tags); }

    public NBTTagCompound func_74737_b() {
        NBTTagCompound copy = new NBTTagCompound();
        tags.forEach((k, v) -> copy.tags.put(k, v instanceof NBTTagCompound ? ((NBTTagCompound) v).func_74737_b() : v));
        return copy;
    }
}
