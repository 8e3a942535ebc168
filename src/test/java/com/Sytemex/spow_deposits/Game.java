package com.Sytemex.spow_deposits;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.stream.Stream;

/**
 * Drives the host (net.minecraft.client.main.Main, in stubs/) in-process, a line at a time, and
 * returns what it printed. Each start gets a class loader of its own, so the game and the mod
 * start as fresh as in a new process, on the same game folder.
 */
public class Game {
    private final Path folder;
    private Object host;
    private Method line;

    public Game(Path folder) {
        this.folder = folder;
    }

    /** Starts the game; returns what the start printed. */
    public String start() {
        return capture(() -> {
            URL[] classPath = Stream.of(System.getProperty("java.class.path").split(File.pathSeparator))
                    .filter(entry -> !entry.endsWith("test-classes"))
                    .map(entry -> {
                        try {
                            return Path.of(entry).toUri().toURL();
                        } catch (Exception e) {
                            throw new IllegalStateException(e);
                        }
                    }).toArray(URL[]::new);
            Class<?> main = new URLClassLoader(classPath, ClassLoader.getPlatformClassLoader()).loadClass("net.minecraft.client.main.Main");
            host = main.getConstructor(Path.class).newInstance(folder);
            line = main.getMethod("line", String.class);
        });
    }

    /** Runs console lines; returns what they printed. */
    public String run(String... lines) {
        return capture(() -> {
            for (String each : lines) line.invoke(host, each);
        });
    }

    public interface Action {
        void run() throws Exception;
    }

    public static String capture(Action action) {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            System.setOut(console);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }
}
