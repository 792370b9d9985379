package ag.app.android.Model.BookAStay;

import java.io.Serializable;

/**
 * One guest of an occupancy: its type ("AD" adult, "CH" child) and age.
 */
public class Pax implements Serializable {

    private String type;
    private int age;

    public Pax(String type, int age) {
        this.type = type;
        this.age = age;
    }
}
