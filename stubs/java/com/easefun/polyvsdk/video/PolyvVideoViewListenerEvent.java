// Stand-in for the Polyv player SDK (served by no registry): the video view's play events.
package com.easefun.polyvsdk.video;

import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnSeekCompleteListener2;

public interface PolyvVideoViewListenerEvent {
    void setOnPreparedListener(IPolyvOnPreparedListener2 listener);

    void setOnSeekCompleteListener(IPolyvOnSeekCompleteListener2 listener);

    void setOnCompletionListener(IPolyvOnCompletionListener2 listener);
}
