package com.solravex.tesalocklibrary;

import java.util.Date;

/**
 * A site the user holds a key for, as listed to the app.
 */
public class SiteCard {
    public final Integer id;
    public final String siteId;
    public final String name;
    public final String cardName;
    public final Date startDate;
    public final Date endDate;

    SiteCard(DatabaseSite site) {
        this.id = site.getId();
        this.siteId = site.getRemoteId();
        this.name = site.getOverriddenName() != null ? site.getOverriddenName() : site.getName();
        this.cardName = site.getCardInfo();
        this.startDate = site.getStartDate();
        this.endDate = site.getEndDate();
    }

    @Override
    public String toString() {
        return "SiteCard{id=" + id + ", siteId=" + siteId + ", name=" + name + ", cardName=" + cardName + '}';
    }
}
