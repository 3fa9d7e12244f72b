/*
 * Gives each test a new temporary data folder and an ApiServer started over it, and points
 * ApiServiceFactory at that server through a system property before each test. Tests write JSON
 * files into the folder with write. They then poll with idleUntil while the main looper runs.
 * colorOf reads the top-left pixel of an ImageView's bitmap.
 */
package com.fennomex.shoppingguide;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.fennomex.shoppingguide.network.ApiServiceFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the API stand-in on a free port over a data folder of the test's own, with the app pointed at it.
 */
public abstract class ApiTestBase {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    protected ApiServer server;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the server choose a free port, so the address comes from url() after it
        // starts.
        server = new ApiServer(data.getRoot(), 0);
        // Tests call startServer again after stopping the server; that builds a new server and
        // resets this property.
        System.setProperty(ApiServiceFactory.BASE_URL_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected void write(String file, String json) throws IOException {
        // File names are relative to the data folder root.
        Files.write(new File(data.getRoot(), file).toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper, its clock going forward, until the condition holds. */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds: 4 seconds of looper time and about 2 seconds of real sleep before
        // the test fails.
        for (int i = 0; i < 200; i++) {
            if (condition.getAsBoolean()) return;
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            // The real sleep gives background threads, such as network calls, time to post their
            // results.
            Thread.sleep(10);
        }
        fail("condition not met");
    }

    protected static int colorOf(ImageView view) {
        // Returns 0 when the drawable is missing or is not a bitmap.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0) : 0;
    }
}
