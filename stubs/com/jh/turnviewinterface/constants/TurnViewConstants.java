package com.jh.turnviewinterface.constants;

/** Stand-in for the turn view (carousel) component's constants. */
public class TurnViewConstants {
    /** What a carousel item belongs to. */
    public enum TurnViewBizType {
        News(1), QGP(2);

        private final int value;

        TurnViewBizType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The type of this value, or null for an unknown value. */
        public static TurnViewBizType valueOf(int value) {
            for (TurnViewBizType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }
}
