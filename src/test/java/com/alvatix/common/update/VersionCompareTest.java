/*
 * Tests compareVersion with the app's version first and the server's second; true means the
 * server's is newer.
 */
package com.alvatix.common.update;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Which server versions count as newer than the app's own (and so are offered for download). */
public class VersionCompareTest {

    @Test
    public void onlyAHigherOrLongerServerVersionIsNewer() {
        assertFalse("the same version is up to date", UpdateManager.compareVersion("1.2.0", "1.2.0"));
        assertTrue(UpdateManager.compareVersion("1.2.0", "1.3.0"));
        assertFalse("a lower minor stops the walk", UpdateManager.compareVersion("1.2.0", "1.1.9"));
        // An extra trailing segment on the server side counts as newer when all shared segments
        // are equal.
        assertTrue(UpdateManager.compareVersion("1.2.0", "1.2.0.1"));
        // A non-numeric segment yields false rather than newer.
        assertFalse(UpdateManager.compareVersion("1.2.0", "1.x.0"));
        assertFalse("a shorter but lower server version", UpdateManager.compareVersion("1.3", "1.2.0"));
        // The first differing segment, 2 against 3, decides before the length difference matters.
        assertTrue("a shorter but higher server version", UpdateManager.compareVersion("1.2.0.1", "1.3"));
    }
}
