/*
 * Checks that PackageUtils.isAppInstalled reports whether the PackageManager knows a package name:
 * the app under test is found, while the full-version package named in resources is only found
 * after Robolectric's shadow package manager installs it.
 */
package com.misatia.puzzle.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.misatia.puzzle.AppTestCase;
import com.misatia.puzzle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PackageUtilsTest extends AppTestCase {

    @Test public void tellsInstalledFromMissingPackages() {
        PackageManager pm = app().getPackageManager();
        String fullVersion = app().getString(R.string.full_version_package_name);
        assertTrue(PackageUtils.isAppInstalled(pm, app().getPackageName()));
        assertFalse(PackageUtils.isAppInstalled(pm, fullVersion));

        PackageInfo installed = new PackageInfo();
        installed.packageName = fullVersion;
        // A PackageInfo carrying only a package name is enough for the lookup to succeed.
        shadowOf(pm).installPackage(installed);
        assertTrue(PackageUtils.isAppInstalled(pm, fullVersion));
    }
}
