/*
 * Robolectric tests that check the generated R constants and the manifest against what the
 * resources loader actually returns. The first test walks each public nested class of R by
 * reflection, checks that each id maps back to its type and entry name, then exercises it by type;
 * the second reads the manifest's application entry.
 */
package jp.taltato.vampire2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void everyIdInRNamesAResourceOfItsTypeThatResolves() throws Exception {
        Resources resources = app.getResources();
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // R fields are static, so a null receiver reads their id value.
                int id = field.getInt(null);
                assertEquals(type.getSimpleName(), resources.getResourceTypeName(id));
                assertEquals(field.getName(), resources.getResourceEntryName(id));
                switch (type.getSimpleName()) {
                    case "string":
                        // Strings named ending in "id" must be empty and all others non-empty.
                        assertEquals(field.getName().endsWith("id"), resources.getString(id).isEmpty());
                        break;
                    case "drawable":
                        // Every drawable must report an intrinsic width of exactly one pixel.
                        assertEquals(1, resources.getDrawable(id, null).getIntrinsicWidth());
                        break;
                    case "raw":
                        try (InputStream in = resources.openRawResource(id)) {
                            // read returns -1 only on an empty stream, so each raw file needs at
                            // least one byte.
                            assertNotEquals(-1, in.read());
                        }
                        break;
                    default:
                        // Other types go to setTheme, so the check is only that the call does not
                        // throw.
                        app.setTheme(id);
                }
            }
        }
    }

    @Test
    public void manifestGivesTheAppItsLabelIconAndTheme() {
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals("Vampire2", info.loadLabel(app.getPackageManager()).toString());
        assertEquals(R.drawable.ic_launcher, info.icon);
        assertEquals(R.style.AppTheme, info.theme);
    }
}
