// Stand-in for the olympic SDK's violation record and its builder.
package monitor.olympic.sdk.core;

public class ViolationError {
    public final String type;
    public final Integer policy;
    public final String message, stackTrace, exceptionMessage;
    public final Throwable throwable;

    private ViolationError(Builder b) {
        type = b.type;
        policy = b.policy;
        message = b.message;
        stackTrace = b.stackTrace;
        exceptionMessage = b.exceptionMessage;
        throwable = b.throwable;
    }

    @Override
    public String toString() {
        return type + " policy=" + policy + " message=" + message + " exceptionMessage=" + exceptionMessage
                + " throwable=" + throwable;
    }

    public static class Builder {
        private final String type;
        private Integer policy;
        private String message, stackTrace, exceptionMessage;
        private Throwable throwable;

        public Builder(String type) { this.type = type; }

        public Builder setPolicy(Integer policy) { this.policy = policy; return this; }
        public Builder setMessage(String message) { this.message = message; return this; }
        public Builder setStackTrace(String stackTrace) { this.stackTrace = stackTrace; return this; }
        public Builder setExceptionMessage(String exceptionMessage) { this.exceptionMessage = exceptionMessage; return this; }
        public Builder setThrowable(Throwable throwable) { this.throwable = throwable; return this; }

        public ViolationError build() { return new ViolationError(this); }
    }
}
