package com.music.sound.speaker.volume.booster.equalizer.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ads.model.AppConfig;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as Android would, serves it ads configs of the tests' own, and closes every
 * screen it started after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static final String CONFIG_URL = System.getProperty("ads.config.url");
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void closeAll() {
        System.setProperty("ads.config.url", CONFIG_URL);
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).pause().stop().destroy();
        }
    }

    /**
     * Launches OneAC, waits for the screen it opens, and starts that screen.
     */
    protected MainActivity startApp() {
        Activity launcher = start(Robolectric.buildActivity(OneAC.class, new Intent(Intent.ACTION_MAIN)));
        Intent next = null;
        for (int i = 0; i < 1000 && next == null; i++) {
            settle(10);
            next = shadowOf(launcher).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return start(Robolectric.buildActivity(MainActivity.class, next));
    }

    protected <T extends Activity> T start(ActivityController<T> controller) {
        started.add(controller);
        return controller.setup().get();
    }

    /**
     * Lets real threads run for a while and the main looper catch up.
     */
    protected static void settle(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Serves the stubs' config, changed by edit, through the config setting.
     */
    protected static void serve(Consumer<AppConfig> edit) throws Exception {
        AppConfig config;
        try (FileReader reader = new FileReader(new File(new java.net.URI(CONFIG_URL)))) {
            config = new Gson().fromJson(reader, AppConfig.class);
        }
        edit.accept(config);
        File file = File.createTempFile("config", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), config.toJSON().getBytes());
        System.setProperty("ads.config.url", file.toURI().toString());
    }
}
