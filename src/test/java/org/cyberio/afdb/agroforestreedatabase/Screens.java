package org.cyberio.afdb.agroforestreedatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** What the tests share: a new process of the app for each test, and the user's taps. */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {

    /**
     * This runs before every test in the subclasses.
     */
    @Before
    public void newProcess() throws Exception {
        // DatabaseAccess keeps the Context of the test that first asked for it
        Field instance = DatabaseAccess.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // With the field cleared, the next getInstance builds DatabaseAccess with the current
        // test's Context.
        instance.set(null, null);
    }

    /** Checks that the app asked for screen last, and starts it as Android would. */
    static <T extends Activity> T opened(Class<T> screen) {
        // Each call takes the next recorded start. A second call gets the one after it, or null.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // This fails if the app started a different screen, or started none.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The recorded intent is passed on, so the screen sees the extras it was started with.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** ExpandedList for a species, chosen as every path into it chooses one. */
    static ExpandedList showSpecies(int id, String name) {
        // The id and name are set before setup() builds the screen.
        GlobalVariables.getInstance().setspecies_id(id);
        GlobalVariables.getInstance().setspeciesname(name);
        return Robolectric.buildActivity(ExpandedList.class).setup().get();
    }

    /** The text that each row of list shows in its TextView textId. */
    static List<String> rows(AdapterView<?> list, int textId) {
        List<String> texts = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes each row be made fresh, with nothing left over from another
            // row.
            View row = adapter.getView(i, null, list);
            texts.add(((TextView) row.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Taps the row of list whose TextView textId shows text. */
    static void tap(AdapterView<?> list, int textId, String text) {
        int position = rows(list, textId).indexOf(text);
        if (position < 0) {
            // The message lists the rows that are there, to show what the list held instead.
            fail("no row " + text + " in " + rows(list, textId));
        }
        // The click carries the row's view, position and id, as a real tap does.
        list.performItemClick(list.getAdapter().getView(position, null, list), position,
                list.getAdapter().getItemId(position));
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String title(AppCompatActivity activity) {
        return activity.getSupportActionBar().getTitle().toString();
    }
}
