package com.quavoza.severed;

import example.Console;

import java.lang.reflect.InvocationTargetException;

import net.minecraft.launchwrapper.LaunchClassLoader;

import org.junit.runners.BlockJUnit4ClassRunner;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;

/**
 * Runs each test as the game runs the mod: its class loaded again through a new LaunchClassLoader of the
 * example's, with the coremod's transformer, so every test has a fresh game.
 */
public class Launched extends BlockJUnit4ClassRunner {
    /**
     * JUnit builds this runner with the class from its own loader; each test below runs the same
     * class again from a fresh loader.
     */
    public Launched(Class<?> test) throws InitializationError {
        super(test);
    }

    @Override
    protected Statement methodInvoker(FrameworkMethod method, Object unused) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                // Every call gives a new loader, so each test gets its own game and its own copy
                // of the mod's static fields.
                LaunchClassLoader loader = Console.loader();
                // JUnit and Hamcrest must come from the parent loader, so the reloaded test and
                // the runner share one copy of those classes.
                for (String prefix : new String[]{"org.junit.", "junit.", "org.hamcrest."})
                    loader.addClassLoaderExclusion(prefix);
                Class<?> test = loader.loadClass(getTestClass().getName());
                try {
                    // The test method must be public and take no arguments, with a no-argument
                    // constructor. The instance JUnit passes in is ignored because it belongs to
                    // the other loader.
                    test.getMethod(method.getName()).invoke(test.getDeclaredConstructor().newInstance());
                } catch (InvocationTargetException e) {
                    // This unwraps the reflection wrapper, so a failed assertion reports as
                    // itself.
                    throw e.getCause();
                }
            }
        };
    }
}
