/*
 * Checks that pressing Enter on the start screen starts the Avenger activity, read from the
 * component of the next started intent, and that the start screen is finishing afterwards.
 */
package com.dalbeza.avenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestStartActivityTest {
    @Test
    public void enterOpensTheGameAndClosesTheStartScreen() {
        TestStartActivity start = Robolectric.buildActivity(TestStartActivity.class).setup().get();
        start.findViewById(R.id.button_enter).performClick();
        assertEquals(Avenger.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }
}
