/*
 * Holds a single integer named UUID, set through the constructor or setter and 0 when built
 * without arguments.
 */
package ag.app.android.Model.KeyChain;

public class LockServiceCode {

    private int UUID;

    public LockServiceCode(int UUID) {
        this.UUID = UUID;
    }

    public int getUUID() {
        return UUID;
    }

    public void setUUID(int UUID) {
        this.UUID = UUID;
    }

    public LockServiceCode() {
    }
}
