/*
 * One test clicks each launcher entry in turn on the same MainActivity and checks the screen each
 * entry starts. The screens are the use list with four rows, the name search, the filter form with
 * the placeholder selected, and SpeciesList after a letter tap, with the letter stored.
 */
package org.cyberio.afdb.agroforestreedatabase;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;

public class MainActivityTest extends Screens {

    @Test
    public void theLauncherOpensEachOfItsScreens() throws Exception {
        MainActivity launcher = (MainActivity) StartApp.launch();
        assertEquals("Agroforestree Database", title(launcher));

        // Each opened call takes the next started intent, so the clicks and the checks must come
        // in the same order.
        launcher.findViewById(R.id.browseUses).performClick();
        assertEquals(4, ((ListView) opened(SpeciesUses.class).findViewById(R.id.UseList)).getCount());

        launcher.findViewById(R.id.searchName).performClick();
        opened(SearchSpecies.class);

        launcher.findViewById(R.id.searchFilters).performClick();
        Spinner country = (Spinner) opened(SearchForm.class).findViewById(R.id.country);
        // The placeholder selected first means no country filter.
        assertEquals("----Select Country----", country.getSelectedItem());

        tap((GridView) launcher.findViewById(R.id.letters), android.R.id.text1, "M");
        assertEquals("M", GlobalVariables.getInstance().get_searchletter());
        opened(SpeciesList.class);
    }
}
