/*
 * Stand-in for com.bytedance.sdk.openadsdk.AdSlot of the Pangle (CSJ) ad SDK, which no registry
 * serves. Only the builder calls the app makes; the stand-in SDK fills no slot, so it keeps none
 * of the values.
 */
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    private AdSlot() {
    }

    public static final class Builder {
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
