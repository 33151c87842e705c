/*
 * Robolectric tests for the screens that ExpandedList's toolbar menu opens for a species. These
 * are the list of section pages with its single-section page, the short summary page with a
 * description that hides and shows, and the master-detail list of sections with sharing, Up, and
 * the two-pane layout on wide screens. Each test reaches its screen through fromSpeciesMenu, which
 * sets the species with showSpecies and fires a menu item found by its title.
 */
package org.cyberio.afdb.agroforestreedatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 7 to 9: the screens that ExpandedList's menu opens for the species it shows. */
public class SpeciesScreensTest extends Screens {

    /**
     * The Countries text for species 5, checked on both the single-pane and the two-pane detail.
     */
    private static final String MANGO_COUNTRIES = "Native to:\nIndia\n\nExotic in:\nKenya, Tanzania, Mexico";

    /** Opens ExpandedList for a species, taps the item of its toolbar's menu, checks what it starts. */
    private static <T extends Activity> T fromSpeciesMenu(int id, String name, String item, Class<T> screen) {
        Menu menu = ((Toolbar) showSpecies(id, name).findViewById(R.id.toolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(item)) {
                // performIdentifierAction runs the item's action as a tap would, and opened then
                // checks which screen was started.
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                return opened(screen);
            }
        }
        // fail throws, so the return below only satisfies the compiler.
        fail("no menu item " + item);
        return null;
    }

    @Test
    public void sectionListOpensASection() {
        SpDetails details = fromSpeciesMenu(2, "Grevillea robusta", "Section pages", SpDetails.class);
        assertEquals("Grevillea robusta", title(details));
        ListView sections = (ListView) details.findViewById(R.id.descriptorsList);
        // This list has its own order: Species Description comes first, Local Names third, and
        // there is no Related Links.
        assertEquals(Arrays.asList("Species Description", "Natural Habitat", "Local Names", "Propagation",
                "Countries", "Fuel Use Description", "Timber Use Description", "Shade/Shelter Description"),
                rows(sections, R.id.speciesDescription1));

        tap(sections, R.id.speciesDescription1, "Timber Use Description");
        TabDetails tab = opened(TabDetails.class);
        assertEquals("Grevillea robusta", title(tab));
        assertEquals("Timber Use Description", text(tab, R.id.tabName));
        // The section's text reaches TabDetails through the tab_content extra.
        assertEquals("The wood is used for furniture and building.",
                text(tab, R.id.tabContent));
    }

    @Test
    public void shortSpeciesPageTogglesTheTextUnderAHeading() {
        SpeciesDetail page = fromSpeciesMenu(5, "Mangifera indica", "Summary", SpeciesDetail.class);
        assertEquals("Mangifera indica", text(page, R.id.spName));
        assertEquals("Tropical forest of South Asia.",
                text(page, R.id.speciesHabitat));
        TextView description = (TextView) page.findViewById(R.id.speciesDescription);
        assertEquals("An evergreen tree up to 30 m with a dense crown.", description.getText().toString());

        // One click on the heading hides the description and the next click shows it again.
        page.findViewById(R.id.descriptionHeading).performClick();
        assertEquals(View.GONE, description.getVisibility());
        page.findViewById(R.id.descriptionHeading).performClick();
        assertEquals(View.VISIBLE, description.getVisibility());
    }

    /**
     * Records the intent that Up asks for instead of navigating. It is public and static so that
     * Robolectric can create it without an outer instance.
     */
    public static class UpRecorder extends SpeciesExpandedDetailActivity {
        Intent up;

        @Override
        public boolean navigateUpTo(Intent upIntent) {
            up = upIntent;
            return true;
        }
    }

    private static SpeciesExpandedListActivity sectionsOf(int id, String name) {
        return fromSpeciesMenu(id, name, "Share a section", SpeciesExpandedListActivity.class);
    }

    /** A row of the list as the RecyclerView makes it. */
    private static View row(SpeciesExpandedListActivity list, int position) {
        RecyclerView recycler = (RecyclerView) list.findViewById(R.id.speciesexpanded_list);
        // Creates and binds a holder for one position directly, which gives the row as the adapter
        // draws it without laying out the RecyclerView.
        RecyclerView.ViewHolder holder = recycler.getAdapter().createViewHolder(recycler, 0);
        recycler.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static List<String> sections(SpeciesExpandedListActivity list) {
        List<String> titles = new ArrayList<>();
        RecyclerView recycler = (RecyclerView) list.findViewById(R.id.speciesexpanded_list);
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(list, i).findViewById(R.id.content)).getText().toString());
        }
        return titles;
    }

    private static void tapSection(SpeciesExpandedListActivity list, String title) {
        row(list, sections(list).indexOf(title)).performClick();
    }

    @Test
    public void masterDetailShowsAndSharesASection() {
        SpeciesExpandedListActivity list = sectionsOf(5, "Mangifera indica");
        assertEquals("Mangifera indica", title(list));
        // The mango list has 23 sections, while ExpandedList showed it only five.
        assertEquals(23, sections(list).size());
        assertEquals(Arrays.asList("Species Description", "Natural Habitat", "Local Names"),
                sections(list).subList(0, 3));

        tapSection(list, "Countries");
        SpeciesExpandedDetailActivity detail = opened(SpeciesExpandedDetailActivity.class);
        assertEquals(MANGO_COUNTRIES, text(detail, R.id.speciesexpanded_detail));
        assertEquals("Countries",
                ((CollapsingToolbarLayout) detail.findViewById(R.id.toolbar_layout)).getTitle().toString());

        // The share button starts a chooser that wraps an ACTION_SEND carrying the shown section
        // text.
        detail.findViewById(R.id.fab).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(MANGO_COUNTRIES, send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());

        // Robolectric keeps no task to go up in: the screen keeps the intent that Up asks for
        UpRecorder recorder = Robolectric.buildActivity(UpRecorder.class, detail.getIntent()).setup().get();
        // The home item leads to navigateUpTo, and the intent it gets must name the list activity.
        shadowOf(recorder).clickMenuItem(android.R.id.home);
        assertEquals(SpeciesExpandedListActivity.class.getName(), recorder.up.getComponent().getClassName());
    }

    @Test
    public void masterDetailShowsTheSpeciesChosenNow() {
        // Opening mango first checks that the second list shows the species chosen now, not the
        // one shown before.
        sectionsOf(5, "Mangifera indica");
        SpeciesExpandedListActivity list = sectionsOf(2, "Grevillea robusta");
        assertEquals("Grevillea robusta", title(list));
        tapSection(list, "Countries");
        SpeciesExpandedDetailActivity detail = opened(SpeciesExpandedDetailActivity.class);
        assertEquals("Native to:\nAustralia\n\nExotic in:\nKenya, India, Tanzania",
                text(detail, R.id.speciesexpanded_detail));
    }

    @Test
    @Config(qualifiers = "w900dp")
    public void masterDetailOnAWideScreenShowsTheSectionBesideTheList() {
        SpeciesExpandedListActivity list = sectionsOf(5, "Mangifera indica");
        tapSection(list, "Countries");
        // Runs the fragment transaction now, so the detail view exists before it is read.
        list.getSupportFragmentManager().executePendingTransactions();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        View beside = list.findViewById(R.id.speciesexpanded_detail_container);
        assertEquals(MANGO_COUNTRIES,
                ((TextView) beside.findViewById(R.id.speciesexpanded_detail)).getText().toString());

        // on a narrow screen later, the list opens the section on a screen of its own
        RuntimeEnvironment.setQualifiers("w320dp");
        tapSection(sectionsOf(5, "Mangifera indica"), "Countries");
        assertEquals(MANGO_COUNTRIES, text(opened(SpeciesExpandedDetailActivity.class), R.id.speciesexpanded_detail));
    }
}
