/*
 * Plain holder with a setter for every field and a getter for every field except selected. It runs
 * no checks, so nothing keeps the three lists the same length, and callers must keep their indexes
 * aligned.
 */
package com.dravadex.yunduoketang.view.bean;

import com.dravadex.yunduoketang.database.bean.TikuUserExerciseAnswerNet;
import com.dravadex.yunduoketang.view.typeEnum.TopicType;

import java.util.List;

/**
 * One topic type on the answer card: its topics' pages, answers (null when unanswered) and marks.
 */
public class AnswerCardBean {
    /**
     * Stored as given, with no range check against the lists.
     */
    private int currentPosition;
    private TopicType topicType;
    private List<TikuUserExerciseAnswerNet> correctList;
    private List<Integer> positionList;
    /**
     * Has a setter but no getter, so nothing can read it back through this class.
     */
    private boolean selected;
    private List<Boolean> markerList;

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public TopicType getTopicType() {
        return topicType;
    }

    public void setTopicType(TopicType topicType) {
        this.topicType = topicType;
    }

    public List<TikuUserExerciseAnswerNet> getCorrectList() {
        return correctList;
    }

    public void setCorrectList(List<TikuUserExerciseAnswerNet> correctList) {
        this.correctList = correctList;
    }

    public List<Integer> getPositionList() {
        return positionList;
    }

    public void setPositionList(List<Integer> positionList) {
        this.positionList = positionList;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<Boolean> getMarkerList() {
        return markerList;
    }

    public void setMarkerList(List<Boolean> markerList) {
        this.markerList = markerList;
    }
}
