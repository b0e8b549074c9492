// Stand-in for Forge's Property.
package net.minecraftforge.common.config;

public class Property {
    final char type;
    String comment = "";
    boolean changed;
    private final String name;
    private String value;

    Property(String name, String value, char type) {
        this.name = name;
        this.value = value;
        this.type = type;
    }

    public String getName() { return name; }

    public String getString() { return value; }

    public void set(String value) {
        this.value = value;
        changed = true;
    }
}
