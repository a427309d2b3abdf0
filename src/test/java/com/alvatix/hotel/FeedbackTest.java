/*
 * Opens FeedbackActivity from SettingActivity and sends two messages. The first is refused as too
 * short: a toast, nothing on the server, and the screen stays open. The second is accepted: the
 * screen closes, and the server receives the message followed by the e-mail in angle brackets.
 */
package com.alvatix.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Feedback from settings: a short message is refused; a long one reaches the server with the e-mail. */
public class FeedbackTest extends AppTestCase {

    @Test
    public void shortMessageRefusedLongOneSentWithMail() throws Exception {
        SettingActivity settings = SettingsTest.openSettings();
        settings.findViewById(R.id.feedback).performClick();
        FeedbackActivity feedback = open(settings, FeedbackActivity.class);
        EditText msg = (EditText) feedback.findViewById(R.id.feedback_msg);
        EditText mail = (EditText) feedback.findViewById(R.id.feedback_mail);

        // Even padded with spaces, this message is below the length the screen accepts.
        msg.setText("  太慢了123  ");
        feedback.findViewById(R.id.feedback_btn).performClick();
        assertEquals(feedback.getString(R.string.feedback_too_short), ShadowToast.getTextOfLatestToast());
        assertTrue(server.feedback().isEmpty());
        assertFalse(feedback.isFinishing());

        msg.setText("希望能增加更多城市的酒店");
        mail.setText("me@example.com");
        feedback.findViewById(R.id.feedback_btn).performClick();
        waitFor(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast());
        // The server keeps each feedback as text. The e-mail is appended after a space, in angle
        // brackets.
        assertEquals("希望能增加更多城市的酒店 <me@example.com>", server.feedback().get(0));
    }
}
