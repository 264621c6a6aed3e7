/*
 * Checks that the manifest names CardsBackupAgent as the backup agent. Once created, the agent
 * must have a helper under the key "prefs" that backs up exactly the one preferences file named
 * OwnedSharedPrefs.PREFS_NAME.
 */
package com.beltevia.gwentcheck;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.backup.BackupHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CardsBackupAgentTest {

    @Test
    public void manifestsAgentBacksUpTheOwnedCards() {
        assertEquals(CardsBackupAgent.class.getName(),
                RuntimeEnvironment.getApplication().getApplicationInfo().backupAgentName);

        CardsBackupAgent agent = Robolectric.buildBackupAgent(CardsBackupAgent.class).create().get();
        // The helpers are read through the agent's private dispatcher, so this depends on the
        // framework's field names mDispatcher, mHelpers and mPrefGroups.
        Map<String, BackupHelper> helpers =
                ReflectionHelpers.getField(ReflectionHelpers.getField(agent, "mDispatcher"), "mHelpers");
        assertArrayEquals(new String[]{OwnedSharedPrefs.PREFS_NAME},
                ReflectionHelpers.getField(helpers.get("prefs"), "mPrefGroups"));
    }
}
