/*
 * Finds the launcher activity through the package manager instead of naming it, so the cast to
 * MainActivity fails if the manifest points elsewhere. It then prints each word's rows, draws the
 * window into a bitmap with Robolectric's native graphics, and checks the opening verse.
 */
package com.torrilio.greekinterlinearbible;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.torrilio.greekinterlinearbible.layout.FlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Starts the app as Android would: MyApplication, then the manifest's launcher activity. Prints
 * what the screen shows and writes target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h700dp-xhdpi")
public class StartTest extends AppTest {

    @Test
    public void startsOnJohn316() throws Exception {
        // setPackage limits the match to this app's own activities.
        final Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        final ResolveInfo resolveInfo = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        @SuppressWarnings("unchecked")
        final Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(resolveInfo.activityInfo.name), launcher)
                .setup().visible().get();
        idle();

        final String reference = reference(activity);
        System.out.println("Toolbar: " + reference);
        final FlowLayout page = currentPage((MainActivity) activity);
        for (int i = 0; i < page.getChildCount(); i++) {
            System.out.println("Word " + (i + 1) + ": " + rows((ViewGroup) page.getChildAt(i)));
        }

        final View root = activity.getWindow().getDecorView();
        final Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // This is a relative path, resolved from the working directory, and the target folder must
        // already exist or the stream cannot be opened.
        final File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());

        // These checks come after the output is written, so the printout and image exist even when
        // the checks fail.
        assertEquals("John 3:16", reference);
        assertEquals(25, page.getChildCount());
        assertTrue(rows((ViewGroup) page.getChildAt(0)).contains("Οὕτως"));
    }
}
