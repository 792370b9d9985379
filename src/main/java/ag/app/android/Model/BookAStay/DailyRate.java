/*
 * Holds one day's net and selling amounts as BigDecimal, plus an int offset. Unlike most sibling
 * models, it does not implement Serializable.
 */
package ag.app.android.Model.BookAStay;

import java.math.BigDecimal;

public class DailyRate {

    /**
     * BigDecimal keeps decimal amounts exact. Both amounts are null after the no-arg constructor,
     * so arithmetic on them then throws NullPointerException.
     */
    private BigDecimal dailyNet;
    private BigDecimal dailySellingRate;
    private int offset;

    public DailyRate() {
    }

    public BigDecimal getDailyNet() {
        return dailyNet;
    }

    public BigDecimal getDailySellingRate() {
        return dailySellingRate;
    }

    public int getOffset() {
        return offset;
    }

    public void setDailyNet(BigDecimal dailyNet) {
        this.dailyNet = dailyNet;
    }

    public void setDailySellingRate(BigDecimal dailySellingRate) {
        this.dailySellingRate = dailySellingRate;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Offset comes first, then net, then selling rate. The two BigDecimal arguments can be swapped
     * without a compile error.
     */
    public DailyRate(int offset, BigDecimal dailyNet,BigDecimal dailySellingRate) {
        this.offset = offset;
        this.dailyNet = dailyNet;
        this.dailySellingRate = dailySellingRate;
    }
}
