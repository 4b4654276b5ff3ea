/*
 * Stores a two-item list through one ListPreferences over store "t" and reads it back through a
 * new instance.
 */
package com.quavizo.app;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import storage.prefs.ListPreferences;

@RunWith(RobolectricTestRunner.class)
public class BuildSmokeTest {
    @Test public void listPreferencesKeepsAListAcrossInstances() {
        new ListPreferences(RuntimeEnvironment.getApplication(), "t").putList("k", Arrays.asList("a", "b"));
        // The new instance shows the list came from storage, not from the first object.
        List<Object> back = new ListPreferences(RuntimeEnvironment.getApplication(), "t").getList("k");
        assertEquals(Arrays.asList("a", "b"), back);
    }
}
