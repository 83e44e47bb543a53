package com.alvedor.videocall.start;

import com.alvedor.videocall.stubs.LocalServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Paths;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Hosts the app under Robolectric as a device would run it: the local server stand-in is started
 * on 127.0.0.1 and the three BASE_URL settings point at it before the app is created, and network
 * callbacks reach the app on the main looper (Retrofit posts them there only on a Dalvik VM).
 */
public class AppRunner extends RobolectricTestRunner {

    public static final String USERNAME = "api";
    public static final String PASSWORD = "PASSWORD_PLACEHOLDER";
    public static final String NEWS_API_KEY = "NEWS_API_KEY_PLACEHOLDER";

    /** One server for the whole run, shared by the app and the code that drives it. */
    public static final LocalServer SERVER = startServer();

    private static LocalServer startServer() {
        LocalServer server = new LocalServer(Paths.get("stubs/server-data"), USERNAME, PASSWORD, NEWS_API_KEY);
        try {
            server.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("videocall.api.url", server.apiUrl());
        System.setProperty("videocall.games.url", server.gamesUrl());
        System.setProperty("videocall.news.url", server.newsUrl());
        System.setProperty("java.vm.name", "Dalvik");
        // Nothing off this machine is reached: other hosts (the seed data's icon URLs) go through a
        // closed local port and fail at once, while 127.0.0.1 is reached directly.
        for (String scheme : new String[] {"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", "9");
        }
        return server;
    }

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // The server lives outside the app's sandbox, so the app and its driver share one instance.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.alvedor.videocall.stubs")
                .doNotAcquireClass(AppRunner.class)
                .build();
    }
}
