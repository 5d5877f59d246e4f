// Stands in for androidx.appcompat.app.AppLocalesStorageHelper (package-private there).
package f;

import android.content.Context;
import android.util.Xml;

import java.io.FileInputStream;

import org.xmlpull.v1.XmlPullParser;

public final class u_2 {
    // Reads the application_locales attribute of the stored locales record; "" when there is none.
    public static String b(Context context) {
        try (FileInputStream in = context.openFileInput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG && "locales".equals(parser.getName())) {
                    return parser.getAttributeValue(null, "application_locales");
                }
            }
        } catch (Exception e) {
        }
        // Unlike the library, an empty or unreadable record is not deleted.
        return "";
    }

    // The serial executor that stores the locales.
    public static final class a_2 {
    }
}
