// Stand-in for the 3-D Secure library's device-data result (atd.result, absent from the served
// com.adyen.threeds:adyen-3ds2 2.2.8): a value read from the device, or the reason it is missing.
package atd.result;

public abstract class DataResult {

    public static class Value<T> extends DataResult {
        private final T value;

        Value(final T value) {
            this.value = value;
        }

        public T getValue() {
            return value;
        }
    }

    public static final class DataResultFactory {
        public static final class StringValue extends Value<String> {
            public StringValue(final String value) {
                super(value);
            }
        }

        public static final class BooleanValue extends Value<Boolean> {
            public BooleanValue(final boolean value) {
                super(value);
            }
        }

        public static final class IntValue extends Value<Integer> {
            public IntValue(final int value) {
                super(value);
            }
        }
    }

    public static final class Failure extends DataResult {
        public enum FailureReason {
            NULL_OR_BLANK, MISSING_PERMISSION, UNSUPPORTED_OR_DEPRECATED
        }

        private final FailureReason reason;

        public Failure(final FailureReason reason) {
            this.reason = reason;
        }

        public FailureReason getReason() {
            return reason;
        }
    }
}
