package com.quadarix.mapssdk;

import java.util.Map;

/**
 * A url with {name} placeholders that generate fills in.
 */
final class URITemplate {

    private String template;

    URITemplate() {}

    URITemplate(String template) {
        this.template = template;
    }

    final void setTemplate(String template) {
        this.template = template;
    }

    /**
     * Placeholders without a value are left as they are.
     */
    final String generate(Map<String, String> values) {
        String result = template;
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (entry.getValue() != null) {
                result = result.replace("{" + entry.getKey() + "}", entry.getValue());
            }
        }
        return result;
    }
}
