/*
 * Connects a VideoTopicActivity to the views of its layout. The constructor looks up each required
 * view by id and stores it in the activity's fields. It also attaches click listeners that call
 * the activity's previous-topic, next-topic, answer-card, hand-in and timer handlers. The views
 * that carry listeners are kept here as well, so unbind can detach those listeners after it has
 * cleared every field the constructor set. unbind may run only once.
 */
package com.dravadex.yunduoketang.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.widget.MyChronometer;
import com.dravadex.yunduoketang.view.widget.ViewPager;

public class VideoTopicActivity_ViewBinding implements Unbinder {
  private VideoTopicActivity target;

  /**
   * Kept only so unbind can remove the click listeners; by then the activity's own fields are
   * already nulled, so these are the last references to the views.
   */
  private View lastTopicClickView;
  private View nextTopicClickView;
  private View answerCardClickView;
  private View handExamClickView;
  private View liTimeClickView;

  public VideoTopicActivity_ViewBinding(VideoTopicActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public VideoTopicActivity_ViewBinding(final VideoTopicActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, and the quoted
    // text names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.topic_seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.mTopicViewPager = Utils.findRequiredViewAsType(source, R.id.topic_view_pager, "field 'mTopicViewPager'", ViewPager.class);
    target.mProgressText = Utils.findRequiredViewAsType(source, R.id.topic_progress_text, "field 'mProgressText'", TextView.class);
    View view;
    // For views that need both a field and a click handler, the raw view is looked up once, cast
    // for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.last_topic, "field 'last_topic' and method 'lastTopic'");
    target.last_topic = Utils.castView(view, R.id.last_topic, "field 'last_topic'", TextView.class);
    lastTopicClickView = view;
    // The debouncing listener ignores further clicks until its re-enable has been posted on the
    // main thread, so a fast double tap calls lastTopic once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lastTopic();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_topic, "field 'next_topic' and method 'nextTopic'");
    target.next_topic = Utils.castView(view, R.id.next_topic, "field 'next_topic'", TextView.class);
    nextTopicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextTopic();
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_answer_card, "field 'topic_answer_card' and method 'showAnswerCard'");
    target.topic_answer_card = Utils.castView(view, R.id.topic_answer_card, "field 'topic_answer_card'", TextView.class);
    answerCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showAnswerCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.hand_exam, "field 'hand_exam' and method 'exam'");
    target.hand_exam = Utils.castView(view, R.id.hand_exam, "field 'hand_exam'", TextView.class);
    handExamClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exam();
      }
    });
    view = Utils.findRequiredView(source, R.id.li_time, "field 'li_time' and method 'timeClick'");
    // li_time is stored as a plain View, so no cast step is needed.
    target.li_time = view;
    liTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.timeClick();
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.my_favorite_empty, "field 'emptyView'", ImageView.class);
    target.li_content = Utils.findRequiredView(source, R.id.li_content, "field 'li_content'");
    target.mExamTimer = Utils.findRequiredViewAsType(source, R.id.exam_timer, "field 'mExamTimer'", MyChronometer.class);
  }

  @Override
  public void unbind() {
    VideoTopicActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to views of a layout that is being
    // torn down.
    target.mTitle = null;
    target.mSeekBar = null;
    target.mTopicViewPager = null;
    target.mProgressText = null;
    target.last_topic = null;
    target.next_topic = null;
    target.topic_answer_card = null;
    target.hand_exam = null;
    target.li_time = null;
    target.emptyView = null;
    target.li_content = null;
    target.mExamTimer = null;

    // Listeners are removed before the views are released, because each anonymous listener holds
    // the activity and would keep it reachable through the view.
    lastTopicClickView.setOnClickListener(null);
    lastTopicClickView = null;
    nextTopicClickView.setOnClickListener(null);
    nextTopicClickView = null;
    answerCardClickView.setOnClickListener(null);
    answerCardClickView = null;
    handExamClickView.setOnClickListener(null);
    handExamClickView = null;
    liTimeClickView.setOnClickListener(null);
    liTimeClickView = null;
  }
}
