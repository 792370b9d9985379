/*
 * Describes one configurable checkbox: its name, a description and read-more text, each in a plain
 * form and an HTML form, whether it is enabled and mandatory, and a hotel id. It also holds two
 * pieces of local state, the checked mark and whether to show an error. Those two are set only
 * through their setters.
 */
package ag.app.android.Model.RegistrationCard;

import java.io.Serializable;

public class CheckBoxRules implements Serializable {
    /**
     * Every text comes in a plain and an HTML version, and nothing here converts one into the
     * other.
     */
    private String ReadMoreAsHTML;
    private String ReadMore;
    private String DescriptionAsHTML;
    private String Description;
    private boolean IsMandatory;
    private boolean IsEnabled;
    private String CheckboxName;
    private String HotelId;

    /**
     * Neither showError nor IsChecked is assigned by the full constructor, so both start false.
     */
    private boolean showError;
    private boolean IsChecked;

    public CheckBoxRules() {
    }

    public String getCheckboxName() {
        return this.CheckboxName;
    }

    public String getDescription() {
        return this.Description;
    }

    public String getDescriptionAsHTML() {
        return this.DescriptionAsHTML;
    }

    public String getHotelId() {
        return this.HotelId;
    }

    /**
     * The enabled and mandatory flags use get-prefixed getters, while IsChecked and showError use
     * is-prefixed ones.
     */
    public boolean getIsEnabled() {
        return this.IsEnabled;
    }

    public boolean getIsMandatory() {
        return this.IsMandatory;
    }

    public String getReadMore() {
        return this.ReadMore;
    }

    public String getReadMoreAsHTML() {
        return this.ReadMoreAsHTML;
    }

    public boolean isChecked() {
        return this.IsChecked;
    }

    public boolean isShowError() {
        return this.showError;
    }

    public void setCheckboxName(String param) {
        this.CheckboxName = param;
    }

    public void setChecked(boolean param) {
        this.IsChecked = param;
    }

    public void setDescription(String param) {
        this.Description = param;
    }

    public void setDescriptionAsHTML(String param) {
        this.DescriptionAsHTML = param;
    }

    public void setHotelId(String param) {
        this.HotelId = param;
    }

    public void setIsEnabled(boolean param) {
        this.IsEnabled = param;
    }

    public void setIsMandatory(boolean param) {
        this.IsMandatory = param;
    }

    public void setReadMore(String param) {
        this.ReadMore = param;
    }

    public void setReadMoreAsHTML(String param) {
        this.ReadMoreAsHTML = param;
    }

    public void setShowError(boolean param) {
        this.showError = param;
    }

    /**
     * Sets the eight configured fields in order. The two adjacent String parameters of each pair,
     * plain and HTML, can be swapped without a compile error.
     */
    public CheckBoxRules(
            String readMoreAsHTML,
            String readMore,
            String descriptionAsHTML,
            String description,
            boolean isMandatory,
            boolean isEnabled,
            String checkboxName,
            String hotelId) {
        this.ReadMoreAsHTML = readMoreAsHTML;
        this.ReadMore = readMore;
        this.DescriptionAsHTML = descriptionAsHTML;
        this.Description = description;
        this.IsMandatory = isMandatory;
        this.IsEnabled = isEnabled;
        this.CheckboxName = checkboxName;
        this.HotelId = hotelId;
    }
}
