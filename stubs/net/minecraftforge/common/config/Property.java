// Stand-in for Forge's Property.
package net.minecraftforge.common.config;

public class Property {
    final char type;
    String comment = "";
    private String value;

    Property(String value, char type) {
        this.value = value;
        this.type = type;
    }

    public String getString() { return value; }

    public void set(String value) { this.value = value; }
}
