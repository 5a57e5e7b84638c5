/*
 * Checks under Robolectric, with a bare Application, that AnimationUtils.heartAnimation sets a 900
 * ms animation on a view that repeats forever and reverses, and that clearAnimation removes it
 * again.
 */
package com.ixronex.oranges.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;
import android.view.animation.Animation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The pulsing labels of the brand list: a pulse runs until the label is cleared. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnimationUtilsTest {

    @Test
    public void heartPulsesUntilCleared() {
        View label = new View(RuntimeEnvironment.getApplication());
        AnimationUtils.heartAnimation(label);
        Animation pulse = label.getAnimation();
        // INFINITE with REVERSE makes each run play backwards after playing forwards, so the pulse
        // grows and shrinks without end.
        assertEquals(Animation.INFINITE, pulse.getRepeatCount());
        assertEquals(Animation.REVERSE, pulse.getRepeatMode());
        assertEquals(900, pulse.getDuration());
        AnimationUtils.clearAnimation(label);
        assertNull(label.getAnimation());
    }
}
