/*
 * Base activity that gives each subclass a shared options menu. menu_base_activity_options is
 * inflated for it, and the info and about entries each open a Fragment_Dialog with a fixed title
 * and a string resource as its content. Any other item falls through to the default AppCompat
 * handling.
 */
package com.beltevia.gwentcheck;

import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

public class BaseActivityOptions extends AppCompatActivity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_base_activity_options, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // ret starts as true, so the two handled items report the event as consumed. Only
        // unhandled items take the superclass's answer.
        boolean ret = true;
        int id = item.getItemId();
        if (id == R.id.action_info) {
            showAlertDialog("Gwent", getString(R.string.text_info));
        } else if (id == R.id.action_about) {
            showAlertDialog("About", getString(R.string.text_about));
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    public void showAlertDialog(String title, String content) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment_Dialog alertDialog = Fragment_Dialog.newInstance(title, content);
        alertDialog.show(fm, "fragment alert");
    }
}
