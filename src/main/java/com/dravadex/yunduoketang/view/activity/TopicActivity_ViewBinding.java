/*
 * Binds TopicActivity's views through ButterKnife's Utils. The two-argument constructor looks up
 * each view by id under source, casts it to the field's type and stores it on the activity. For
 * seven of them it also installs a DebouncingOnClickListener that calls the matching method. Those
 * seven views are kept in fields of their own so unbind can remove the listeners later. Construct
 * it once the activity's layout is set, and call unbind only once, because a second call throws.
 */
package com.dravadex.yunduoketang.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.widget.MyChronometer;
import com.dravadex.yunduoketang.view.widget.ViewPager;

/**
 * Finds the answering screen's views by id, stores them in its fields and sends seven views'
 * clicks to its methods; unbind undoes all of it.
 */
public class TopicActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on the null to reject a second call.
   */
  private TopicActivity target;

  /**
   * Kept only so unbind can clear the listener; each is the same view object stored in the
   * matching activity field.
   */
  private View backClickView;
  private View menuClickView;
  private View lastTopicClickView;
  private View nextTopicClickView;
  private View answerCardClickView;
  private View handExamClickView;
  private View liTimeClickView;

  /**
   * Searches the whole window from the decor view, so the activity's layout must already be set.
   */
  public TopicActivity_ViewBinding(TopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopicActivity_ViewBinding(final TopicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mBack' and method 'backClick'");
    target.mBack = Utils.castView(view, R.id.toolbar_left, "field 'mBack'", Button.class);
    backClickView = view;
    // DebouncingOnClickListener ignores a click that comes before the previous one has been reset,
    // so a fast double tap calls backClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'mMenu' and method 'option'");
    target.mMenu = Utils.castView(view, R.id.toolbar_right, "field 'mMenu'", Button.class);
    menuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.option();
      }
    });
    // Views without a click method are found and cast in one step and not kept here, since unbind
    // only has to null their activity fields.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.topic_seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.mTopicViewPager = Utils.findRequiredViewAsType(source, R.id.topic_view_pager, "field 'mTopicViewPager'", ViewPager.class);
    target.mProgressText = Utils.findRequiredViewAsType(source, R.id.topic_progress_text, "field 'mProgressText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.last_topic, "field 'last_topic' and method 'lastTopic'");
    target.last_topic = Utils.castView(view, R.id.last_topic, "field 'last_topic'", TextView.class);
    lastTopicClickView = view;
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
    // li_time stays a plain View, so no cast is needed.
    target.li_time = view;
    liTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.timeClick();
      }
    });
    // A missing id in these last lookups throws after the earlier fields and listeners are already
    // set.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.my_favorite_empty, "field 'emptyView'", ImageView.class);
    target.li_content = Utils.findRequiredView(source, R.id.li_content, "field 'li_content'");
    target.mExamTimer = Utils.findRequiredViewAsType(source, R.id.exam_timer, "field 'mExamTimer'", MyChronometer.class);
  }

  @Override
  public void unbind() {
    TopicActivity target = this.target;
    // Clearing target first makes any later unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the activity stops holding its views.
    target.mBack = null;
    target.mTitle = null;
    target.mMenu = null;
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

    // Removing the listeners drops their references to target, so the views no longer keep the
    // activity reachable.
    backClickView.setOnClickListener(null);
    backClickView = null;
    menuClickView.setOnClickListener(null);
    menuClickView = null;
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
