/*
 * Saves a base URL typed into the about screen's dialog, both to shared preferences under
 * "baseurl" and to the running EXApplication.
 */
package com.alvatix.hotel;

import android.content.DialogInterface;
import android.widget.EditText;

final class BaseUrlDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    BaseUrlDialogListener(AboutActivity aboutactivity, EditText edittext)
    {
        activity = aboutactivity;
        input = edittext;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        String s = input.getText().toString();
        // Empty input leaves the current base URL unchanged. The text is not trimmed, so a value
        // made only of spaces is still saved.
        if (s.length() > 0)
        {
            android.content.SharedPreferences.Editor editor = EXApplication.getInstance().sharedPreferences.edit();
            editor.putString("baseurl", s);
            // commit writes synchronously, so the preference is stored before the in-memory value
            // changes.
            editor.commit();
            EXApplication.getInstance().setBaseUrl(s);
        }
    }

    final AboutActivity activity;
    private final EditText input;
}
