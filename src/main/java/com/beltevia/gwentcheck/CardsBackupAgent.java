/*
 * Registers the "cards" preferences file, where the owned-card sets are stored, with the Android
 * backup service under the key "prefs".
 */
package com.beltevia.gwentcheck;

import android.app.backup.BackupAgentHelper;
import android.app.backup.SharedPreferencesBackupHelper;

public class CardsBackupAgent extends BackupAgentHelper {

    public static final String PREFS_NAME = "cards";
    public static final String PREFS_BACKUP_KEY = "prefs";

    @Override
    public void onCreate() {
        SharedPreferencesBackupHelper helper =
                new SharedPreferencesBackupHelper(this, PREFS_NAME);
        addHelper(PREFS_BACKUP_KEY, helper);
    }
}
