/*
 * Builds the sync endpoint URLs for a solution by filling a URITemplate with the solution id and,
 * for most endpoints, a language. Every method uses QuadaRix.getAPIKey() when appName is null. The
 * language comes from the caller when given, otherwise from the pending language of an initialized
 * LanguageManager, and otherwise from QuadaRix.getLanguage(). locationsUrl can also send the
 * applied user role keys, and solutionsUrl sends no language.
 */
package com.quadarix.mapssdk;

import java.util.HashMap;

/**
 * Builds the sync endpoint URLs. A null appName falls back to QuadaRix.getInstanceName().
 */
final class SyncUrls {

    /**
     * Has no language parameter, so the language is always resolved from LanguageManager or
     * QuadaRix and never from the caller.
     */
    public static String datasetUrl(String appName) {
        HashMap<String, String> parameters = new HashMap<>(2);
        URITemplate tmpl = new URITemplate("https://api.backend.example/sync/dataset?solutionId={solutionId}&lr={lang}&v=5");
        if (appName == null) {
            appName = QuadaRix.getAPIKey();
        }
        String lang = null;
        // The pending code from LanguageManager, when initialized and non-null, takes precedence
        // over QuadaRix.getLanguage().
        if (LanguageManager.isInitialized()) {
            // pendingLanguage can itself be null, and in that case the next step falls back to
            // QuadaRix.getLanguage().
            lang = LanguageManager.getInstance().pendingLanguage;
        }
        if (lang == null) {
            lang = QuadaRix.getLanguage();
        }
        // Placeholders are filled by name from this map, so the keys must match the braces in the
        // template: solutionId and lang.
        parameters.put("solutionId", appName);
        parameters.put("lang", lang);
        return tmpl.generate(parameters);
    }

    /**
     * A non-null lang is used exactly as given; only a null lang triggers the LanguageManager and
     * QuadaRix lookup.
     */
    public static String buildingsUrl(String appName, String lang) {
        HashMap<String, String> parameters = new HashMap<>(2);
        URITemplate tmpl = new URITemplate("https://api.backend.example/sync/buildings?solutionId={solutionId}&lr={lang}&v=5");
        if (appName == null) {
            appName = QuadaRix.getAPIKey();
        }
        if (lang == null) {
            lang = null;
            if (LanguageManager.isInitialized()) {
                lang = LanguageManager.getInstance().pendingLanguage;
            }
            if (lang == null) {
                lang = QuadaRix.getLanguage();
            }
        }
        parameters.put("solutionId", appName);
        parameters.put("lang", lang);
        return tmpl.generate(parameters);
    }

    /**
     * Venues endpoint, with the same appName and language resolution as buildingsUrl.
     */
    public static String venuesUrl(String appName, String lang) {
        HashMap<String, String> parameters = new HashMap<>(2);
        URITemplate tmpl = new URITemplate("https://api.backend.example/sync/venues?solutionId={solutionId}&lr={lang}&v=5");
        if (appName == null) {
            appName = QuadaRix.getAPIKey();
        }
        if (lang == null) {
            lang = null;
            if (LanguageManager.isInitialized()) {
                lang = LanguageManager.getInstance().pendingLanguage;
            }
            if (lang == null) {
                lang = QuadaRix.getLanguage();
            }
        }
        parameters.put("solutionId", appName);
        parameters.put("lang", lang);
        return tmpl.generate(parameters);
    }

    /**
     * Roles are sent only for the locations endpoint; no other URL here includes them.
     */
    public static String locationsUrl(String appName, String lang) {
        String urlTemplate = "https://api.backend.example/sync/locations?solutionId={solutionId}&lr={lang}&v=5";
        // Switches to the role-aware template only when the applied role list is non-null and
        // non-empty; otherwise the plain template is kept.
        if(QuadaRix.getAppliedUserRoles() != null && !QuadaRix.getAppliedUserRoles().isEmpty()){
            urlTemplate = "https://api.backend.example/sync/locations?solutionId={solutionId}&lr={lang}&appUserRoleIds={appUserRoleIds}&v=5";
        }
        HashMap<String, String> parameters = new HashMap<>(2);
        URITemplate tmpl = new URITemplate(urlTemplate);
        if (appName == null) {
            appName = QuadaRix.getAPIKey();
        }
        if (lang == null) {
            lang = null;
            if (LanguageManager.isInitialized()) {
                lang = LanguageManager.getInstance().pendingLanguage;
            }
            if (lang == null) {
                lang = QuadaRix.getLanguage();
            }
        }
        // The joined keys are stored whenever the role list is non-null, but only the role-aware
        // template has an appUserRoleIds placeholder for them.
        if(QuadaRix.getAppliedUserRoles() != null){
            StringBuilder appliedUserRoleIds = new StringBuilder();
            for(UserRole userRole : QuadaRix.getAppliedUserRoles()){
                // The first key is added bare and each later key gets a comma in front, so two
                // roles with keys A and B give A,B, with no leading or trailing comma.
                if(appliedUserRoleIds.length() == 0){
                    appliedUserRoleIds.append(userRole.getKey());
                } else {
                    appliedUserRoleIds.append("," + userRole.getKey());
                }
            }
            parameters.put("appUserRoleIds",  appliedUserRoleIds.toString());
        }

        parameters.put("solutionId", appName);
        parameters.put("lang", lang);
        return tmpl.generate(parameters);
    }

    /**
     * App config endpoint, with the same appName and language resolution as buildingsUrl.
     */
    public static String appConfigUrl(String appName, String lang) {
        HashMap<String, String> parameters = new HashMap<>(2);
        URITemplate tmpl = new URITemplate("https://api.backend.example/sync/appconfig?solutionId={solutionId}&lr={lang}&v=5");
        if (appName == null) {
            appName = QuadaRix.getAPIKey();
        }
        if (lang == null) {
            lang = null;
            if (LanguageManager.isInitialized()) {
                lang = LanguageManager.getInstance().pendingLanguage;
            }
            if (lang == null) {
                lang = QuadaRix.getLanguage();
            }
        }
        parameters.put("solutionId", appName);
        parameters.put("lang", lang);
        return tmpl.generate(parameters);
    }

    /**
     * App user roles endpoint; it sends only the solution id and language, not the applied role
     * keys.
     */
    public static String appUserRolesUrl(String appName, String lang) {
        HashMap<String, String> parameters = new HashMap<>(2);
        URITemplate tmpl = new URITemplate("https://api.backend.example/sync/appuserroles?solutionId={solutionId}&lr={lang}&v=5");
        if (appName == null) {
            appName = QuadaRix.getAPIKey();
        }
        if (lang == null) {
            lang = null;
            if (LanguageManager.isInitialized()) {
                lang = LanguageManager.getInstance().pendingLanguage;
            }
            if (lang == null) {
                lang = QuadaRix.getLanguage();
            }
        }
        parameters.put("solutionId", appName);
        parameters.put("lang", lang);
        return tmpl.generate(parameters);
    }

    /**
     * Graph endpoint, with the same appName and language resolution as buildingsUrl.
     */
    public static String graphUrl(String appName, String lang) {
        HashMap<String, String> parameters = new HashMap<>(2);
        URITemplate tmpl = new URITemplate("https://api.backend.example/sync/graph?solutionId={solutionId}&lr={lang}&v=5");
        if (appName == null) {
            appName = QuadaRix.getAPIKey();
        }
        if (lang == null) {
            lang = null;
            if (LanguageManager.isInitialized()) {
                lang = LanguageManager.getInstance().pendingLanguage;
            }
            if (lang == null) {
                lang = QuadaRix.getLanguage();
            }
        }
        parameters.put("solutionId", appName);
        parameters.put("lang", lang);
        return tmpl.generate(parameters);
    }

    /**
     * Route layer endpoint, with the same appName and language resolution as buildingsUrl.
     */
    public static String routeLayerUrl(String appName, String lang) {
        HashMap<String, String> parameters = new HashMap<>(2);
        URITemplate tmpl = new URITemplate("https://api.backend.example/sync/routelayer?solutionId={solutionId}&lr={lang}&v=5");
        if (appName == null) {
            appName = QuadaRix.getAPIKey();
        }
        if (lang == null) {
            lang = null;
            if (LanguageManager.isInitialized()) {
                lang = LanguageManager.getInstance().pendingLanguage;
            }
            if (lang == null) {
                lang = QuadaRix.getLanguage();
            }
        }
        parameters.put("solutionId", appName);
        parameters.put("lang", lang);
        return tmpl.generate(parameters);
    }

    /**
     * Categories endpoint; its map gets a smaller capacity hint but still receives both solutionId
     * and lang.
     */
    public static String categoriesUrl(String appName, String lang) {
        HashMap<String, String> parameters = new HashMap<>(1);
        URITemplate tmpl = new URITemplate("https://api.backend.example/sync/categories?solutionId={solutionId}&lr={lang}&v=5");
        if (appName == null) {
            appName = QuadaRix.getAPIKey();
        }
        if (lang == null) {
            lang = null;
            if (LanguageManager.isInitialized()) {
                lang = LanguageManager.getInstance().pendingLanguage;
            }
            if (lang == null) {
                lang = QuadaRix.getLanguage();
            }
        }
        parameters.put("solutionId", appName);
        parameters.put("lang", lang);
        return tmpl.generate(parameters);
    }

    /**
     * Fills only the solution id; no language is resolved or sent.
     */
    public static String solutionsUrl(String appName) {
        HashMap<String, String> parameters = new HashMap<>(1);
        URITemplate tmpl = new URITemplate("https://api.backend.example/sync/solutions?solutionId={solutionId}&v=5");
        if (appName == null) {
            appName = QuadaRix.getAPIKey();
        }
        parameters.put("solutionId", appName);
        return tmpl.generate(parameters);
    }

}
