/*
 * A Robolectric test whose single method calls launch to get the launcher activity running, then
 * has print walk its content view depth-first, writing each visible non-empty TextView indented
 * two spaces per nesting level.
 */
package org.cyberio.afdb.agroforestreedatabase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start command (README): Robolectric plays Android. The launcher activity is found
 * through the manifest as Android finds it, started, and the text on its screen printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity launcher = launch();
        System.out.println("== " + launcher.getClass().getName());
        print(launcher.findViewById(android.R.id.content), "");
    }

    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This intent targets the manifest's MAIN/LAUNCHER activity; if none is declared it is
        // null and the next line cannot resolve a class.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the activity through create, start, resume and visible, so its views exist
        // before printing; passing the intent makes it the activity's getIntent().
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    private static void print(View view, String indent) {
        // Returning here skips a hidden view's whole subtree, since children are visited only
        // below.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Subclasses such as Button also match; empty text prints nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
