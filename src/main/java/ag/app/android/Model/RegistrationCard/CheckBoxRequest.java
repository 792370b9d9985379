/*
 * Carries one checkbox's name, its checked state and whether it is mandatory, as plain
 * Serializable fields. The fields are set through the setters or the three-argument constructor.
 */
package ag.app.android.Model.RegistrationCard;

import java.io.Serializable;

public class CheckBoxRequest implements Serializable {

    private String CheckboxName;
    private boolean IsChecked;
    private boolean IsMandatory;

    public CheckBoxRequest() {
    }

    public String getCheckboxName() {
        return this.CheckboxName;
    }

    public boolean isChecked() {
        return this.IsChecked;
    }

    public boolean isMandatory() {
        return this.IsMandatory;
    }

    public void setCheckboxName(String param) {
        this.CheckboxName = param;
    }

    public void setChecked(boolean param) {
        this.IsChecked = param;
    }

    public void setMandatory(boolean param) {
        this.IsMandatory = param;
    }

    /**
     * The checked and mandatory flags are adjacent booleans, so passing them in swapped order
     * still compiles.
     */
    public CheckBoxRequest(
            String checkboxName,
            boolean isChecked,
            boolean isMandatory) {
        this.CheckboxName = checkboxName;
        this.IsChecked = isChecked;
        this.IsMandatory = isMandatory;
    }
}
