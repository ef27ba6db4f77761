/*
 * Stand-in for UC Gism's event type (com.gism.sdk.event.IGismEvent); the stand-in's events carry
 * a text of what they were built from.
 */
package com.gism.sdk.event;

public interface IGismEvent {

    final class Event implements IGismEvent {
        private final String text;

        public Event(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }
}
