/*
 * Describes a room type: codes for the room, its type and its characteristic, Content descriptions
 * for type and characteristic, a String description, and occupancy limits as ints. The class
 * stores these values without checking them. Nothing here keeps minimums at or below maximums or
 * ties maxPax to adults plus children.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;

public class HotelBedsRoomDetail implements Serializable {

    private String characteristic;
    private Content characteristicDescription;
    private String code;
    private String description;
    /**
     * Occupancy ints default to 0 after the no-arg constructor, so an unset limit can't be told
     * apart from a real zero.
     */
    private int maxAdults;
    private int maxChildren;
    /**
     * Stored apart from maxAdults and maxChildren. For example, maxAdults 2 and maxChildren 2 with
     * maxPax 3 is accepted as is.
     */
    private int maxPax;
    /**
     * There is a minimum for adults but no matching minimum for children.
     */
    private int minAdults;
    private int minPax;
    private String type;
    private Content typeDescription;

    public HotelBedsRoomDetail() {
    }

    public String getCharacteristic() {
        return characteristic;
    }

    public Content getCharacteristicDescription() {
        return characteristicDescription;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public int getMaxAdults() {
        return maxAdults;
    }

    public int getMaxChildren() {
        return maxChildren;
    }

    public int getMaxPax() {
        return maxPax;
    }

    public int getMinAdults() {
        return minAdults;
    }

    public int getMinPax() {
        return minPax;
    }

    public String getType() {
        return type;
    }

    public Content getTypeDescription() {
        return typeDescription;
    }

    public void setCharacteristic(String characteristic) {
        this.characteristic = characteristic;
    }

    public void setCharacteristicDescription(Content characteristicDescription) {
        this.characteristicDescription = characteristicDescription;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMaxAdults(int maxAdults) {
        this.maxAdults = maxAdults;
    }

    public void setMaxChildren(int maxChildren) {
        this.maxChildren = maxChildren;
    }

    public void setMaxPax(int maxPax) {
        this.maxPax = maxPax;
    }

    public void setMinAdults(int minAdults) {
        this.minAdults = minAdults;
    }

    public void setMinPax(int minPax) {
        this.minPax = minPax;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeDescription(Content typeDescription) {
        this.typeDescription = typeDescription;
    }

    /**
     * Takes eleven values in an order that differs from the field declarations. After code, type
     * and characteristic come five ints: minPax, maxPax, maxAdults, maxChildren, minAdults. A
     * misordered call compiles and silently swaps limits; for example, a minAdults value given in
     * the first int slot is stored as minPax.
     */
    public HotelBedsRoomDetail(String code, String type, String characteristic, int minPax, int maxPax, int maxAdults, int maxChildren, int minAdults, String description, Content typeDescription, Content characteristicDescription) {
        this.code = code;
        this.type = type;
        this.characteristic = characteristic;
        this.minPax = minPax;
        this.maxPax = maxPax;
        this.maxAdults = maxAdults;
        this.maxChildren = maxChildren;
        this.minAdults = minAdults;
        this.description = description;
        this.typeDescription = typeDescription;
        this.characteristicDescription = characteristicDescription;
    }
}
