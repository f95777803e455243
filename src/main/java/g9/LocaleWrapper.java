/*
 * Copies the context's configuration, sets only its locale from the language code, and returns a
 * context built on that copy. The passed context keeps its own resources.
 */
package g9;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Gives a context whose resources load in a given language.
 */
public class LocaleWrapper {
    public static Context wrap(Context context, String language) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        return context.createConfigurationContext(configuration);
    }
}
