/*
 * Checks the static helpers that read the app's manifest and device state under Robolectric, using
 * the application context from AppTestCase. The metadata tests read values declared in the
 * manifest. The class lookup test first writes extra entries straight into the package info held
 * by the shadow package manager, so the helper finds them when it reads metadata. The telephony
 * test changes the shadow SIM state between calls to the same method.
 */
package com.misatia.ac.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.misatia.puzzle.AppTestCase;
import com.misatia.puzzle.animation.FloatEvaluator;
import com.misatia.puzzle.animation.TypeEvaluator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApplicationUtilsTest extends AppTestCase {

    private static final String PACKAGE = "com.misatia.puzzle.we.free";

    @Test public void manifestGivesMetadataVersionPackageAndEulaKey() throws Exception {
        assertEquals("stand-in-banner-unit", ApplicationUtils.getMetadataString(app(), "admob_unit_id"));
        assertEquals("stand-in-api-key", ApplicationUtils.getMetadataString(app(), "tapfortap_api_key"));
        assertEquals("1.0", ApplicationUtils.getVersion(app()));
        assertEquals(PACKAGE, ApplicationUtils.getPackageName(app()));
        // The EULA key is the package name with _EULA_1 appended, here
        // com.misatia.puzzle.we.free_EULA_1.
        assertEquals(PACKAGE + "_EULA_1", ApplicationUtils.getEulaKey(app()));
    }

    @Test public void classFromMetadataOnlyWhenItCanBeInstantiated() throws Exception {
        // getInternalMutablePackageInfo gives the shadow's own package info, so strings put into
        // its metaData bundle show up in later metadata reads within this test.
        Bundle metaData = shadowOf(app().getPackageManager())
                .getInternalMutablePackageInfo(PACKAGE).applicationInfo.metaData;
        metaData.putString("evaluator_class", FloatEvaluator.class.getName());
        metaData.putString("missing_class", "com.misatia.puzzle.animation.NoSuchEvaluator");
        // Integer names a class that loads but has no no-argument constructor, so it covers a
        // class that exists yet cannot be instantiated.
        metaData.putString("no_default_constructor", Integer.class.getName());

        assertEquals(FloatEvaluator.class,
                ApplicationUtils.getClassFromMetadata(app(), "evaluator_class", TypeEvaluator.class));
        assertNull(ApplicationUtils.getClassFromMetadata(app(), "missing_class", TypeEvaluator.class));
        assertNull(ApplicationUtils.getClassFromMetadata(app(), "no_default_constructor", Object.class));
        // A key that is absent from the metadata also yields null rather than an exception.
        assertNull(ApplicationUtils.getClassFromMetadata(app(), "not_declared", TypeEvaluator.class));
    }

    @Test public void isTelephoneNeedsAKnownSim() {
        TelephonyManager telephony = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        // Only a ready SIM counts as a telephone; the absent and unknown states below both give
        // false.
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        assertTrue(ApplicationUtils.isTelephone(app()));
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertFalse(ApplicationUtils.isTelephone(app()));
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_UNKNOWN);
        assertFalse(ApplicationUtils.isTelephone(app()));
    }
}
