// Stand-in for the Polyv player SDK (served by no registry): a video view listener.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnVideoStatusListener {
    void onStatus(int status);
}
