package com.quadarix.mapssdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * <p>
 * This Class handles the language of the SDK: it mediates between the app side default language
 * and the languages available in the solution, and notifies listeners about language changes.
 * </p>
 */
class LanguageManager {
    static final String TAG = "aw";

    //Language related Fields
    String currentLanguage = null;   // language code
    Solution solution = null;
    Locale locale = null;
    String pendingLanguage = null;

    //////////////////////////////////////////////LANGUAGE///////////////////////////////////////////
    private static LanguageManager instance;
    private static boolean initialized = false;

    private static final List<OnLanguageDidChangeListener> didChangeListeners
            = new ArrayList<>();
    private static final List<OnLanguageWillChangeListener> willChangeListeners
            = new ArrayList<>();

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * This replaces any existing instance. The listener lists are static, so they carry over to
     * the new instance.
     */
    public static void initialize() {
        instance = new LanguageManager();
        if (dbglog.isDeveloperMode()) {
            dbglog.LogI(TAG, "Initialized a new LanguageManager");
        }
        initialized = true;
    }

    /**
     * On a new instance pendingLanguage is still null, so the device locale's language is used.
     * With no solution set yet, setLanguage only queues it.
     */
    private LanguageManager() {
        String language;

        if (hasPendingLanguage()) {
            language = pendingLanguage;
        } else {
            language = Locale.getDefault().getLanguage();
            pendingLanguage = language;
        }

        //Default to english
        if (language == null) {
            language = "en";
            pendingLanguage = "en";
        }

        setLanguage(language);
    }

    public static LanguageManager getInstance() {
        if (!isInitialized()) {
            initialize();
        }
        return instance;
    }

    /**
     * This method exposes a list of all supported languages in SDK.
     */
    public static List<String> getSupportedLanguages() {
        final List<String> res = new ArrayList<>();
        // If the device language is English, "en" appears twice.
        res.add(Locale.getDefault().getLanguage());
        res.add("en");
        return res;
    }

    /**
     * This method exposes the default language of the SDK
     */
    public static String getDefaultLanguage() {
        return "en";
    }

    private boolean hasPendingLanguage() {
        return pendingLanguage != null;
    }

    private boolean canApplyLanguage() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogI(TAG, "Is Synchronizing : "
                    + QuadaRix.isSynchronizingContent()
                    + " Has solution: " + (solution != null));
        }
        return !QuadaRix.isSynchronizingContent() && solution != null;
    }


    /* ******************************************Public Methods********************************************* */

    public final String getCurrentLanguage() {
        // Returns "en" until a language has been applied.
        return currentLanguage != null ? currentLanguage : getDefaultLanguage();
    }

    public final void reset() {
        solution = null;
        pendingLanguage = null;
        locale = null;
        currentLanguage = null;
        // The listener lists are static, so clearing them affects every instance.
        didChangeListeners.clear();
        willChangeListeners.clear();
    }

    /**
     * Method that tells the LanguageManager to attempt to apply the given language.
     * If SDK is currently synchronizing content or has no solution, the given language
     * is queued instead of being applied.
     *
     * @param newLang to apply
     * @return true if the language is the current one or has been applied; false if it is
     * queued or not available.
     */
    public final boolean setLanguage(final String newLang) {
        final String oldLang = currentLanguage;
        return applyLanguage(oldLang, newLang);
    }

    public final boolean applyLanguage(final String oldLang, final String newLang) {
        // The same language in any letter case counts as applied and fires no listeners. A null
        // oldLang always goes on to the checks.
        if(oldLang != null && oldLang.equalsIgnoreCase(newLang)) {
            return true;
        }

        // While content is synchronizing or no solution is set, the language is stored in
        // pendingLanguage. A later applyPendingLanguage call retries it.
        if ( !canApplyLanguage() ) {
            pendingLanguage = newLang;
            if (dbglog.isDeveloperMode()) {
                dbglog.LogI(TAG, "Queing a language change: " + newLang);
            }
            return false;
        }
        // The requested language is applied; a queued language is only applied through newLang.
        String lang = newLang;
        lang = lang.toLowerCase();
        boolean isAvailableLang = isLanguageAvailable(lang);

        if (isAvailableLang) {
            // Will-change fires before the fields change. Did-change fires after, with the new
            // language as its first argument.
            notifyLanguageWillChange(oldLang, lang);
            currentLanguage = lang;
            locale = new Locale(currentLanguage);
            // The queue is only cleared on success. An unavailable language stays pending.
            pendingLanguage = null;
            notifyLanguageDidChange(currentLanguage, oldLang);
            return true;
        } else {
            if (dbglog.isDeveloperMode()) {
                dbglog.LogI(TAG, "Language wasn't changed due to invalid language");
            }
        }
        return false;
    }

    /**
     * Method that perform language adjustments based on current language queue.
     * In case of a valid language, it will be applied.
     * Otherwise, the solution default language will be applied, or the SDK default
     * language if the solution has none.
     */
    public final void applyPendingLanguage() {
        if (pendingLanguage == null) {
            return;
        }
        // The fallback order is the pending language, then the solution default, then "en".
        if (solution != null && isLanguageAvailable(pendingLanguage)) {
            setLanguage(pendingLanguage);
        } else if (solution != null && solution.getDefaultLanguage() != null) {
            setLanguage(solution.getDefaultLanguage());
        } else {
            setLanguage(getDefaultLanguage());
        }
    }

    //************************************Language Listeners***************************************//

    private static void notifyLanguageDidChange(String newLang, String oldLang) {
        // A listener that adds a listener during notification makes this for-each throw
        // ConcurrentModificationException.
        for (OnLanguageDidChangeListener listener : didChangeListeners) {
            if (listener != null) {
                listener.onLanguageDidChange(newLang, oldLang);
            }
        }
    }

    private static void notifyLanguageWillChange(String oldLang, String newLang) {
        for (OnLanguageWillChangeListener listener : willChangeListeners) {
            if (listener != null) {
                listener.onLanguageWillChange(oldLang, newLang);
            }
        }
    }

    /**
     * Assert if a given language is available according to solution.
     *
     * @return if the given language is available.
     */
    private boolean isLanguageAvailable(final String language) {
        // Codes shorter than two characters are rejected before the solution is consulted.
        if (language.length() < 2) {
            if (dbglog.isDeveloperMode()) { dbglog.LogW(TAG, "Language format not valid"); }
            return false;
        }
        // With no solution or no language list, no language is available.
        if (solution != null && solution.getAvailableLanguages() != null) {
            for (String solutionLang : solution.getAvailableLanguages()) {
                if (language.equalsIgnoreCase(solutionLang)) {
                    return true;
                }
            }
            if (dbglog.isDeveloperMode()) {
                dbglog.LogW(TAG, "Language not available for solution");
            }
        }
        return false;
    }

    public static void addLanguageWillChangeListener(OnLanguageWillChangeListener listener) {
        // Adding the same listener again is ignored, based on equals.
        if (!willChangeListeners.contains(listener)) {
            willChangeListeners.add(listener);
        }
    }

    public static void addLanguageDidChangeListener(OnLanguageDidChangeListener listener) {
        if (!didChangeListeners.contains(listener)) {
            didChangeListeners.add(listener);
        }
    }
}
