// Stand-in for Forge's Configuration: reads the file, adds missing keys with their defaults and comments, saves.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Configuration {
    private static final Pattern ENTRY = Pattern.compile("([BS]):\"?(.+?)\"?=(.*)");
    private final File file;
    private final Map<String, ConfigCategory> categories = new TreeMap<>();
    private boolean changed;

    public Configuration(File file) {
        this.file = file;
        if (!file.exists())
            return;
        try {
            ConfigCategory category = null;
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                line = line.trim();
                Matcher m = ENTRY.matcher(line);
                // Only B and S entries are read, and a nested category is taken as a top-level
                // one; Forge also reads other value types, lists and true nesting.
                if (line.endsWith("{"))
                    category = getCategory(line.substring(0, line.length() - 1).trim().replace("\"", ""));
                else if (line.equals("}"))
                    category = null;
                else if (category != null && m.matches())
                    category.put(m.group(2), new Property(m.group(2), m.group(3), m.group(1).charAt(0)));
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    private String get(String name, String category, String value, char type, String comment) {
        Property p = getCategory(category).get(name);
        if (p == null) {
            getCategory(category).put(name, p = new Property(name, value, type));
            changed = true;
        }
        p.comment = comment;
        return p.getString();
    }

    public boolean getBoolean(String name, String category, boolean value, String comment) {
        return Boolean.parseBoolean(get(name, category, Boolean.toString(value), 'B', comment + " [default: " + value + "]"));
    }

    public float getFloat(String name, String category, float value, float min, float max, String comment) {
        String s = get(name, category, Float.toString(value), 'S', comment + " [range: " + min + " ~ " + max + ", default: " + value + "]");
        try {
            return Math.max(min, Math.min(max, Float.parseFloat(s)));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    public boolean hasChanged() {
        boolean any = changed;
        for (ConfigCategory category : categories.values())
            for (Property p : category.values())
                any |= p.changed;
        return any;
    }

    public Set<String> getCategoryNames() { return categories.keySet(); }

    public ConfigCategory getCategory(String name) { return categories.computeIfAbsent(name, ConfigCategory::new); }

    public void save() {
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (PrintWriter out = new PrintWriter(file, "UTF-8")) {
            out.println("# Configuration file");
            for (ConfigCategory category : categories.values()) {
                out.println();
                out.println("\"" + category.getName() + "\" {");
                for (Map.Entry<String, Property> e : category.entrySet()) {
                    out.println("    # " + e.getValue().comment);
                    out.println("    " + e.getValue().type + ":" + e.getKey() + "=" + e.getValue().getString());
                    out.println();
                    e.getValue().changed = false;
                }
                out.println("}");
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
        changed = false;
    }
}
