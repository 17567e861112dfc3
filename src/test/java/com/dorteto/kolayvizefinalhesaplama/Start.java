/*
 * Finds the first screen from the manifest's launch intent and the second from the intent the
 * splash itself starts, so neither class is named in the code. show builds the activity from the
 * intent and runs its posted work. It then draws the window's decor view into an ARGB bitmap and
 * writes it out as PNG.
 */
package com.dorteto.kolayvizefinalhesaplama;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (mvn -B test -Dtest=Start): Robolectric stands in for the device. It opens the
 * launcher, lets the splash's 2 s run, opens the screen the splash starts, and for each screen
 * prints its class name and saves a picture of it as target/&lt;name&gt;.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when no launcher activity is declared, and show
        // would then fail on it.
        Activity splash = show(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // If the splash started nothing within the 2 s, this intent is null and show fails.
        show(shadowOf(splash).getNextStartedActivity());
    }

    private Activity show(Intent intent) throws Exception {
        // asSubclass throws if the component is not an Activity. Passing the intent on keeps its
        // extras.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so this relies on setup having laid out the
        // decor view.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // FileOutputStream does not create folders, so target must already exist under the working
        // directory.
        try (FileOutputStream out = new FileOutputStream("target/" + type.getSimpleName() + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(type.getName());
        return activity;
    }
}
