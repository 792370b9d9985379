/*
 * Holds a single program id string; the no-argument constructor leaves it null until setProgramId
 * is called.
 */
package ag.app.android.Model.Hotel;

import java.io.Serializable;

public class Loyalty implements Serializable {
    private String ProgramId;

    public Loyalty(){}

    public Loyalty(String programId) {
        ProgramId = programId;
    }

    public String getProgramId() {
        return ProgramId;
    }

    public void setProgramId(String programId) {
        ProgramId = programId;
    }
}
