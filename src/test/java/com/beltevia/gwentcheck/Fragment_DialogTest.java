/*
 * Opens the info and about entries of the main activity's toolbar menu. For each, it checks that a
 * Fragment_Dialog tagged "fragment alert" shows the expected title and text and that its one
 * button closes it. choose runs one entry end to end, idling the main looper after the menu action
 * and after the click so the dialog's transaction and dismissal have run.
 */
package com.beltevia.gwentcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Fragment_DialogTest {

    static void choose(Activity_Main activity, int item, String title, int text) {
        Menu menu = ((Toolbar) activity.findViewById(R.id.action_bar)).getMenu();
        menu.performIdentifierAction(item, 0);
        Activity_MainTest.idle();
        // The dialog is reached through the fragment the menu handler shows under this tag, not
        // through the window.
        AlertDialog dialog = (AlertDialog) ((Fragment_Dialog) activity.getSupportFragmentManager()
                .findFragmentByTag("fragment alert")).getDialog();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals(activity.getString(text),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity_MainTest.idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void infoAndAboutShowTheirTexts() {
        Activity_Main activity = Robolectric.setupActivity(Activity_Main.class);
        // Idling first lets the toolbar's menu be built before an item is performed.
        Activity_MainTest.idle();
        choose(activity, R.id.action_info, "Gwent", R.string.text_info);
        choose(activity, R.id.action_about, "About", R.string.text_about);
    }
}
