/*
 * Runs as a plain Java program: main hands the single test to JUnit, which runs it under
 * Robolectric with native graphics so the screen can be drawn to a real bitmap. The test starts
 * ApiServer over stubs/apiserver/data and points the app at it. It builds the chosen activity and
 * waits until the content or the error view shows. It then prints every visible non-empty text
 * depth-first and saves the window as a PNG. The screen choice travels from main to the test
 * through the runapp.screen property.
 */
package com.fennomex.shoppingguide;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aixiao.goods.all.good.mall.R;
import com.fennomex.shoppingguide.network.ApiServiceFactory;
import com.fennomex.shoppingguide.page.personal.invite.InviteActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import apiserver.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app here under Robolectric, against the API stand-in serving stubs/apiserver/data: the category
 * page, or with the argument "invite" the invite screen. Prints the texts on the screen and writes
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    public static void main(String[] args) {
        // Robolectric loads this class again in its own class loader: the choice goes over as a property.
        System.setProperty("runapp.screen", args.length > 0 ? args[0] : "");
        // Set before JUnit starts, so Robolectric sees it when it loads.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // The exit status is 0 only when the test passed, so scripts can check the run.
        System.exit(JUnitCore.runClasses(RunApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // Relative path: the program must run from the project root.
        ApiServer server = new ApiServer(new File("stubs/apiserver/data"), 0);
        System.setProperty(ApiServiceFactory.BASE_URL_PROPERTY, server.url());
        boolean invite = System.getProperty("runapp.screen", "").equals("invite");
        // Any argument other than "invite", or none, opens MainActivity.
        Class<? extends Activity> screen = invite ? InviteActivity.class : MainActivity.class;
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        ApiTestBase.idleUntil(() -> {
            // The category content is out of the view tree while the skeleton shows.
            View content = activity.findViewById(invite ? R.id.layout_action : R.id.linear_category_base);
            return activity.findViewById(R.id.load_error).isShown() || content != null && content.isShown();
        });
        // A little longer for the images.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        View decor = activity.getWindow().getDecorView();
        print(decor);
        // Drawn at the decor view's laid-out size; a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new android.graphics.Canvas(bitmap));
        // The target folder must already exist, since FileOutputStream does not create
        // directories.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/screen.png");
        server.stop();
    }

    private static void print(View view) {
        // Hidden views and their whole subtrees are skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
