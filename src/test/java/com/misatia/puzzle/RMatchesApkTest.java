/*
 * Checks that the R classes compiled into the tests agree with the resource table Robolectric
 * loads. For each static int field of each nested R type, the id is looked up, and its type and
 * entry name must equal the nested class and field names. The number of ids that resolve must
 * equal the count of public entries in public.xml, and this must hold for each of the four R
 * classes.
 */
package com.misatia.puzzle;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RMatchesApkTest {

    /** Every checked-in R id whose resource is shipped names that resource, in all four R classes. */
    @Test public void checkedInRNamesTheShippedResources() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        long pinned = Files.readAllLines(Paths.get("src/main/res/values/public.xml")).stream()
                .filter(l -> l.contains("<public ")).count();
        for (Class<?> r : new Class<?>[] {com.misatia.puzzle.we.free.R.class, com.misatia.puzzle.R.class,
                com.misatia.puzzle.we.R.class, com.misatia.ac.R.class}) {
            int shipped = 0;
            for (Class<?> type : r.getDeclaredClasses()) {
                for (Field f : type.getDeclaredFields()) {
                    // styleable fields hold attribute indexes rather than resource ids, so their
                    // ints would not map back to names.
                    if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class
                            || type.getSimpleName().equals("styleable")) continue;
                    String name;
                    try {
                        // An id missing from the loaded resources throws NotFoundException and is
                        // skipped, not counted.
                        name = res.getResourceTypeName(f.getInt(null)) + "/" + res.getResourceEntryName(f.getInt(null));
                    } catch (Resources.NotFoundException notShipped) {
                        continue;
                    }
                    assertEquals(type.getSimpleName() + "/" + f.getName(), name);
                    shipped++;
                }
            }
            // With N public lines in public.xml, each R class must resolve exactly N ids; an extra
            // or missing shipped id changes the count.
            assertEquals(r.getName(), pinned, shipped);
        }
    }
}
