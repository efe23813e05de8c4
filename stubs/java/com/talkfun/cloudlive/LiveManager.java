// Stand-in for the live players (Talkfun and the others; served by no registry): it keeps the
// chat's filtered words and enters the room its access token opens, without a live stream.
package com.talkfun.cloudlive;

public class LiveManager {
    private String screenWord;
    private String roomToken;

    /** The words the chat hides, one a line. */
    public void setScreenWord(String screenWord) {
        this.screenWord = screenWord;
    }

    public String getScreenWord() {
        return screenWord;
    }

    public void enterRoom(String accessToken) {
        roomToken = accessToken;
    }

    /** The access token of the room entered, or null. */
    public String getRoomToken() {
        return roomToken;
    }
}
