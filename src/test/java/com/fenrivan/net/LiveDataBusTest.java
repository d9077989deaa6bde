/*
 * Checks that LiveDataBus does not replay a value set before an observer subscribed: the observer
 * on the "wxcode" channel sees nothing at once and then only the value set afterwards.
 */
package com.fenrivan.net;

import static org.junit.Assert.assertEquals;

import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveDataBusTest {

    @Test
    public void anObserverGetsOnlyValuesSetAfterItSubscribed() {
        // A set-up activity is an active lifecycle owner, so setValue reaches the observer at
        // once, before the assertions run.
        AppCompatActivity owner = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LiveDataBus.get().with("wxcode").setValue("old code");

        List<String> seen = new ArrayList<>();
        LiveDataBus.get().with("wxcode", String.class).observe(owner, seen::add);
        assertEquals(0, seen.size());

        LiveDataBus.get().with("wxcode").setValue("new code");
        assertEquals(1, seen.size());
        assertEquals("new code", seen.get(0));
    }
}
