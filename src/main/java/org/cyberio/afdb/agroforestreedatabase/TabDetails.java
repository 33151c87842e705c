/*
 * Shows one section of a species, using only the extras of the intent that started it.
 * species_name becomes the action-bar title, tab_name the heading, and tab_content the body. A
 * missing extra makes getStringExtra return null, and that text then shows empty.
 */
package org.cyberio.afdb.agroforestreedatabase;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

//this activity shows one section of a species, as SpDetails hands it on
public class TabDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar's navigation arrow finishes this screen, which returns to whatever started
        // it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getIntent().getStringExtra("species_name"));
        }

        TextView tabName = (TextView) findViewById(R.id.tabName);
        TextView tabContent = (TextView) findViewById(R.id.tabContent);
        // No database is read here; the section text arrives complete from the screen that started
        // this one.
        tabName.setText(getIntent().getStringExtra("tab_name"));
        tabContent.setText(getIntent().getStringExtra("tab_content"));
    }
}
