// Stand-in for the AWS SDK's S3ClientOptions (not served).
package com.amazonaws.services.s3;

public class S3ClientOptions {
    /**
     * Never read here, so, unlike in the SDK, acceleration has no effect.
     */
    private final boolean accelerateModeEnabled;

    private S3ClientOptions(boolean accelerateModeEnabled) {
        this.accelerateModeEnabled = accelerateModeEnabled;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean accelerateModeEnabled;

        public Builder setAccelerateModeEnabled(boolean accelerateModeEnabled) {
            this.accelerateModeEnabled = accelerateModeEnabled;
            return this;
        }

        public S3ClientOptions build() {
            return new S3ClientOptions(accelerateModeEnabled);
        }
    }
}
