package org.cyberio.afdb.agroforestreedatabase;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the detail items of the selected species, built from the tab titles
 * and contents stored in GlobalVariables.
 */
public class ExpandedDetails {

  /**
   * Static fields initialize in order on first use of this class, from the titles then in
   * GlobalVariables. resetValues rebuilds the items from the titles and contents it holds later.
   */
  private static GlobalVariables globvar = GlobalVariables.getInstance();
    /**
     * The detail items.
     */
    public static List<SpeciesDetail> ITEMS = new ArrayList<SpeciesDetail>();

    /**
     * A map of the detail items, by ID.
     */
    public static Map<String, SpeciesDetail> ITEM_MAP = new HashMap<String, SpeciesDetail>();
    private static final ArrayList<String> titles = globvar.getAllTitles();
    private static int lsize = titles.size();
    /**
     * COUNT is the last index. With no titles it is -1, and the loop adds nothing.
     */
    private static int COUNT = (lsize-1);

    static {
        // Add one item per tab.
        for (int i = 0; i <= COUNT; i++) {
            addItem(new SpeciesDetail( String.valueOf(i), globvar.getTabTitle(i), globvar.getTabContent(i)));
            Log.v("Item name==>>>>", globvar.getTabTitle(i)+"  item info ==>"+globvar.getTabContent(i));
            Log.v("Tab Content =>>", globvar.getTabContent(0));
        }
    }

    private static void addItem(SpeciesDetail item) {
        // SpeciesDetail does not override equals, so contains only matches the very same instance.
        if(ITEMS.contains(item)){
            ITEM_MAP.put(item.id, item);
        }
        else {
            ITEMS.add(item);
            ITEM_MAP.put(item.id, item);
        }
    }

    private static SpeciesDetail createDetailItem(int position) {
        return new SpeciesDetail(String.valueOf(position), globvar.getTabTitle(position), globvar.getTabContent(position));
    }

    /**
     * Rebuilds the items from the titles and contents that GlobalVariables holds now, one per tab.
     */
    public void resetValues() {
        ITEMS =new ArrayList<SpeciesDetail>();
        ITEM_MAP=new HashMap<String, SpeciesDetail>();
        for (int i = 0; i < globvar.getAllTitles().size(); i++) {
            addItem(createDetailItem(i));
        }
    }


    /**
     * A species item representing a piece of content.
     */
    public static class SpeciesDetail {
        public String id;
        public String content;
        public String details;

        public SpeciesDetail(String id, String content, String details) {
            this.id = id;
            this.content = content;
            this.details = details;
        }

        @Override
        public String toString() {
            return content;
        }
    }
}
