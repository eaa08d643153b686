/*
 * Checks readLocaleTags against the language record in app private storage. With no file it gives
 * an empty string, and with a record it gives the application_locales attribute as stored.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app language record that startup reads back to restore the chosen locales. */
@RunWith(RobolectricTestRunner.class)
public class LocaleStorageTest {

    @Test
    public void readsStoredTagsAndGivesEmptyWithoutRecord() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        assertEquals("", LocaleStorage.readLocaleTags(context));

        // The record is written as XML under LocaleStorage.FILE, and the tags come back unchanged,
        // with the comma and order kept.
        try (FileOutputStream out = context.openFileOutput(LocaleStorage.FILE, Context.MODE_PRIVATE)) {
            out.write(("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>"
                    + "<locales application_locales=\"fr-FR,de\" />").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals("fr-FR,de", LocaleStorage.readLocaleTags(context));
    }
}
