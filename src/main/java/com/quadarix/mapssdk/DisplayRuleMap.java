/*
 * Holds display rules keyed by lowercased name and flags itself dirty whenever a rule is stored,
 * so DisplayRuleManager knows to rebuild its merged rules. It also hands out cluster ids from one
 * static counter shared by every map.
 */
package com.quadarix.mapssdk;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

@SuppressWarnings({"CanBeFinal", "FieldCanBeLocal"})
final class DisplayRuleMap
{
    final static String TAG = "ak";

    HashMap<String, LocationDisplayRule> rulesByName = new HashMap<>();
    boolean dirty = false;

    private static int idCounter = 0;

    // Returns 1, 2, … up to Integer.MAX_VALUE, then wraps back to 1, so it never returns 0.
    public static int nextId()
    {
        if(idCounter == Integer.MAX_VALUE)
            idCounter = 0;
        return ++idCounter;
    }

    public DisplayRuleMap() {}

    public final void clear()
    {
        rulesByName.clear();
        dirty = false;
    }

    public final LocationDisplayRule getRule(String ruleName)
    {
        if(ruleName == null)
            return null;
        return rulesByName.get(ruleName.toLowerCase(Locale.ROOT));
    }

    // A rule with a null name is rejected. A rule with the same lowercased name replaces the
    // earlier one, and a rule without a cluster id gets the next one.
    public final boolean putRule(LocationDisplayRule rule)
    {
        if(rule == null)
            return false;
        String ruleName = rule.getName();
        if(ruleName != null)
        {
            if(!rule.hasClusterId())
                rule.clusterId = nextId();

            rulesByName.put(ruleName.toLowerCase(Locale.ROOT), rule);
            dirty = true;
            return true;
        }
        return false;
    }

    public final boolean putRules(List<LocationDisplayRule> rules)
    {
        if(rules ==  null)
            return false;
        if(rules.isEmpty())
            return false;
        boolean isOk = false;
        for(LocationDisplayRule r : rules)
        {
            if(putRule(r))
                isOk = true;
        }
        if(isOk)
        {
            dirty = true;
            return true;
        }
        return false;
    }

}
