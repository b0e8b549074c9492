/*
 * Starts a game for "Player", either in a new temporary folder or in a given one, and runs console
 * lines while System.out is captured. The captured text is echoed to the real output and returned
 * so tests can search it.
 */
package com.quavoza.severed;

import example.Game;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;

/** Starts the example's game in a fresh folder and plays console lines, returning what they print. */
final class Play {
    static Game start() {
        try {
            return new Game(Files.createTempDirectory("severed").toFile(), "Player");
        } catch (IOException e) {
            // Failing to create the folder turns into an unchecked exception, so the test errors
            // here.
            throw new IllegalStateException(e);
        }
    }

    static Game start(File runDir) {
        return new Game(runDir, "Player");
    }

    static String lines(Game game, String... lines) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            for (String line : lines)
                game.execute(line);
        } finally {
            // This runs in finally so that a line that throws does not leave System.out captured.
            System.setOut(out);
        }
        out.print(buffer);
        return buffer.toString();
    }

    private Play() {
    }
}
