package com.quavoza.severed;

import example.Console;

import net.minecraft.launchwrapper.LaunchClassLoader;

import org.junit.runners.BlockJUnit4ClassRunner;
import org.junit.runners.model.InitializationError;

/**
 * Runs a test class as the game runs the mod: loaded again through the example's LaunchClassLoader, with
 * the coremod's transformer, so each test class has its own fresh game.
 */
public class Launched extends BlockJUnit4ClassRunner {
    public Launched(Class<?> test) throws InitializationError {
        super(reload(test));
    }

    private static Class<?> reload(Class<?> test) throws InitializationError {
        try {
            LaunchClassLoader loader = Console.loader();
            for (String prefix : new String[]{"org.junit.", "junit.", "org.hamcrest."})
                loader.addClassLoaderExclusion(prefix);
            return loader.loadClass(test.getName());
        } catch (Exception e) {
            throw new InitializationError(e);
        }
    }
}
