/*
 * Collects every resource name declared under src/main/res by reading folder names, file names and
 * XML text. It then checks, under Robolectric, that each name's generated R field holds the same
 * id that the runtime Resources lookup returns. definedResources builds the "type/name" set. The
 * test method splits each entry and uses reflection to reach the nested R class for that type.
 */
package com.zalrelia.podstool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    /**
     * Matches value declarations such as <style name="a.b">. Dots in the name become underscores,
     * because R field names cannot hold dots.
     */
    private static final Pattern VALUE = Pattern.compile("<(string|color|dimen|style|attr|bool|integer|array)\\s+name=\"([\\w.]+)\"");
    private static final Pattern ITEM = Pattern.compile("<item\\s+type=\"(\\w+)\"\\s+name=\"(\\w+)\"");
    private static final Pattern NEW_ID = Pattern.compile("@\\+id/(\\w+)");

    /** Every resource under res/ as "type/name". */
    private static Set<String> definedResources() throws Exception {
        Set<String> names = new LinkedHashSet<>();
        File[] dirs = new File("src/main/res").listFiles();
        assertNotNull(dirs);
        for (File dir : dirs) {
            // Everything after the first dash is dropped, so "drawable-hdpi" and "drawable" both
            // give type drawable, and the set removes the duplicates.
            String type = dir.getName().split("-")[0];
            for (File file : dir.listFiles()) {
                // Files that are not XML get empty text, so each adds only its file-name entry and
                // no @+id matches.
                String text = file.getName().endsWith(".xml") ? new String(Files.readAllBytes(file.toPath()), "UTF-8") : "";
                if (!type.equals("values")) {
                    // Keeps the file name up to its first dot, so "icon.9.png" becomes
                    // "drawable/icon".
                    names.add(type + "/" + file.getName().substring(0, file.getName().indexOf('.')));
                } else {
                    Matcher m = VALUE.matcher(text);
                    while (m.find()) names.add(m.group(1) + "/" + m.group(2).replace('.', '_'));
                    m = ITEM.matcher(text);
                    while (m.find()) names.add(m.group(1) + "/" + m.group(2));
                }
                // Runs for every folder, values included, so ids first declared with @+id anywhere
                // are checked too.
                Matcher m = NEW_ID.matcher(text);
                while (m.find()) names.add("id/" + m.group(1));
            }
        }
        return names;
    }

    @Test
    public void eachDefinedResourceHasItsRJavaId() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        Set<String> names = definedResources();
        // Fails if the scan found almost nothing, as happens when the working directory is not the
        // module root and the relative path finds no folders.
        assertTrue(names.size() > 10);
        for (String name : names) {
            String[] parts = name.split("/");
            // For "string/app_name" this loads R$string and reads its static field app_name. A
            // name with no field throws NoSuchFieldException and fails the test.
            int expected = R.class.getClassLoader().loadClass(R.class.getName() + "$" + parts[0]).getField(parts[1]).getInt(null);
            assertEquals(name, expected, res.getIdentifier(parts[1], parts[0], "com.zalrelia.podstool"));
        }
    }
}
