package com.dravadex.yunduoketang.view.event;

/**
 * Posted when a lecture's study progress (ms) has reached the server.
 */
public class SubmitStudyEvent {
    private long lectureId;
    private long studyLength;

    public SubmitStudyEvent(long lectureId, long studyLength) {
        this.lectureId = lectureId;
        this.studyLength = studyLength;
    }

    public long getLectureId() {
        return lectureId;
    }

    public long getStudyLength() {
        return studyLength;
    }
}
