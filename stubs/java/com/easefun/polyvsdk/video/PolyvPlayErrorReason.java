// Stand-in for the Polyv player SDK (served by no registry): the kinds of play errors.
package com.easefun.polyvsdk.video;

public class PolyvPlayErrorReason {
    public @interface PlayErrorReason {
    }
}
