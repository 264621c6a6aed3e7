/*
 * Builds a dialog with a title, a text and one button from fragment arguments. newInstance stores
 * both texts in a Bundle, and onCreateDialog reads them back each time the dialog is built, so
 * they survive the fragment being recreated.
 */
package com.beltevia.gwentcheck;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * A dialog with a title, a text and one button that closes it.
 */
public class Fragment_Dialog extends DialogFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_CONTENT = "content";

    /**
     * The framework recreates a fragment through this no-argument constructor, which is why the
     * texts travel in arguments.
     */
    public Fragment_Dialog() {
    }

    public static Fragment_Dialog newInstance(String title, String content) {
        Fragment_Dialog fragment = new Fragment_Dialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CONTENT, content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null listener on the positive button means a click only dismisses the dialog.
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString(ARG_TITLE))
                .setMessage(getArguments().getString(ARG_CONTENT))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
