/*
 * Writes a config with two limb loss values and armless mode before start. It then checks that the
 * values load and that the file is saved back with defaults added. It checks that the config
 * screen lists its five categories, and that a change applies only on a config-changed event for
 * severed. Last, it checks that the console config command rejects an unknown key and writes a
 * valid one back.
 */
package com.quavoza.severed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quavoza.severed.client.ConfigFactory;

import example.Game;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.config.GuiConfig;
import net.minecraftforge.fml.client.config.IConfigElement;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;

import org.junit.Test;
import org.junit.runner.RunWith;

/** J10: the settings file, the config screen and a change made there. */
@RunWith(Launched.class)
public class SettingsTest {
    @Test
    public void editedFileIsReadScreenListsCategoriesAndChangesApply() throws Exception {
        File run = Files.createTempDirectory("severed").toFile();
        File cfg = new File(run, "config/severed.cfg");
        cfg.getParentFile().mkdirs();
        Files.write(cfg.toPath(), ("\"limb loss\" {\n    S:severChanceAtZero=0.5\n    S:severChanceOnBrokenHit=7\n}\n"
                + "\"challenge modes\" {\n    B:armlessMode=true\n}\n").getBytes("UTF-8"));
        Game game = Play.start(run);
        assertEquals(0.5, Settings.breakChance, 1e-6);
        // The file gives severChanceOnBrokenHit as 7, yet 1 is expected, so chances above 1 are
        // read as 1.
        assertEquals(1, Settings.brokenHitChance, 1e-6);
        assertTrue(Settings.armlessMode);
        String saved = new String(Files.readAllBytes(cfg.toPath()), "UTF-8");
        // useGibbedEffects was not in the written file, so finding it shows that the default was
        // added when the file was saved.
        assertTrue(saved.contains("S:severChanceAtZero=0.5") && saved.contains("B:useGibbedEffects=true"));

        List<String> names = new ArrayList<>();
        // The screen gets a null parent and is built only so its configElements can be read.
        for (IConfigElement e : ((GuiConfig) new ConfigFactory().createConfigGui(null)).configElements)
            names.add(e.getName());
        assertEquals("[challenge modes, equipment, limb loss, recovery, visuals]", names.toString());

        // This changes only the Configuration. breakChance must keep 0.5 through an event for
        // another mod id and change only on the event for severed.
        Settings.config.getCategory("limb loss").get("severChanceAtZero").set("0.25");
        MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent("othermod"));
        assertEquals(0.5, Settings.breakChance, 1e-6);
        MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent("severed"));
        assertEquals(0.25, Settings.breakChance, 1e-6);

        assertEquals("Error: Unknown setting 'severChance'", Play.lines(game, "config severChance 1").trim());
        // At chance 1, 4 damage takes the left arm from its full 4 health to 0 and severs it. The
        // new value must also be saved to the file.
        Play.lines(game, "config severChanceAtZero 1", "hurt left_arm 4");
        assertTrue(State.missing(game.player, Limb.LEFT_ARM));
        assertTrue(new String(Files.readAllBytes(cfg.toPath()), "UTF-8").contains("S:severChanceAtZero=1"));
    }
}
