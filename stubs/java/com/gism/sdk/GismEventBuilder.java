/*
 * Stand-in for UC Gism's event builders (com.gism.sdk.GismEventBuilder), used by
 * SWUCActionSDKReflect by name for its pay and register events.
 */
package com.gism.sdk;

import com.gism.sdk.event.IGismEvent;

/**
 * Each builder only records its setters' values and builds an event whose text lists them, e.g.
 * "register success=true type=null" when no type was set.
 */
public final class GismEventBuilder {
    private GismEventBuilder() {
    }

    public static PayEventBuilder onPayEvent() {
        return new PayEventBuilder();
    }

    public static RegisterEventBuilder onRegisterEvent() {
        return new RegisterEventBuilder();
    }

    public static class PayEventBuilder {
        private boolean success;
        private float amount;
        private String channel;

        public PayEventBuilder isPaySuccess(boolean success) {
            this.success = success;
            return this;
        }

        public PayEventBuilder payAmount(float amount) {
            this.amount = amount;
            return this;
        }

        public PayEventBuilder payChannelName(String channel) {
            this.channel = channel;
            return this;
        }

        public IGismEvent build() {
            return new IGismEvent.Event("pay success=" + success + " amount=" + amount + " channel=" + channel);
        }
    }

    public static class RegisterEventBuilder {
        private boolean success;
        private String type;

        public RegisterEventBuilder isRegisterSuccess(boolean success) {
            this.success = success;
            return this;
        }

        public RegisterEventBuilder registerType(String type) {
            this.type = type;
            return this;
        }

        public IGismEvent build() {
            return new IGismEvent.Event("register success=" + success + " type=" + type);
        }
    }
}
