/*
 * Checks under Robolectric that the thank-you screen ignores the back button and finishes only
 * when its OK button is clicked.
 */
package com.dorritor.smartmakeup.edit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorritor.smartmakeup.R;
import com.dorritor.smartmakeup.activity.ThankYouActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThankYouActivityTest {

    @Test
    public void okClosesTheAppAndBackDoesNothing() {
        ThankYouActivity thanks = Robolectric.buildActivity(ThankYouActivity.class).setup().get();
        // Back is pressed first, so the later isFinishing check shows that the OK click, not back,
        // ended the activity.
        thanks.onBackPressed();
        assertFalse(thanks.isFinishing());
        thanks.findViewById(R.id.thankYouBtnOk).performClick();
        assertTrue(thanks.isFinishing());
    }
}
