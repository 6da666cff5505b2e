/*
 * Builds a Locale from a language code and writes it into the Context's resource configuration in
 * place; both methods return the same Context they were given.
 */
package com.zensaren.instoremobilepos.extra;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies the language stored in PrefManager ("" means English) to a Context's resources.
 */
public class LocaleHelper {

    public static Context onAttach(Context context) {
        // The stored preference goes through ConstantClass.getLanguageCode before it becomes a
        // Locale.
        String lang = ConstantClass.getLanguageCode(new PrefManager(context).getLanguageCode());
        return setLocale(context, lang);
    }

    public static Context setLocale(Context context, String language) {
        Locale locale = new Locale(language);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }
}
