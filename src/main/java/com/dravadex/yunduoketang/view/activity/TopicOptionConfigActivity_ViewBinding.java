/*
 * Connects a topic option screen's layout to its activity: looks up views by id, stores some of
 * them in the activity's fields and routes their clicks to the activity's handler methods. The
 * constructor does all the wiring in one pass, and unbind undoes it. Six type buttons, three
 * category buttons and three number buttons share one handler per group. They are also gathered
 * into ordered lists on the activity, so a handler can compare the clicked button with its
 * siblings. The binding and the activity share the view references until unbind clears both sides.
 */
package com.dravadex.yunduoketang.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.dravadex.yunduoketang.R;

public class TopicOptionConfigActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled and whose handlers receive clicks. unbind sets it to
     * null, and that null is how a second unbind call is detected.
     */
    private TopicOptionConfigActivity target;

    /**
     * Each view field keeps a clickable view so unbind can remove its listener. This is needed
     * because unbind clears the activity's fields before it detaches listeners, and many of these
     * views, such as the type and category buttons, have no activity field at all.
     */
    private View view2131299769;
    private View view2131299856;
    private View view2131297965;
    private View view2131299426;
    private View view2131299427;
    private View view2131299428;
    private View view2131299429;
    private View view2131299430;
    private View view2131299431;
    private View view2131299407;
    private View view2131299408;
    private View view2131299409;
    private View view2131299423;
    private View view2131299424;
    private View view2131299425;
    private View view2131297963;

    /**
     * Binds against the window's decor view, so it must run after the activity has set its content
     * view. Otherwise the required lookups below find nothing and throw.
     */
    public TopicOptionConfigActivity_ViewBinding(TopicOptionConfigActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required: a missing id, or a view of the wrong class, throws
     * IllegalStateException naming the quoted field or method. The layout must therefore contain
     * every id used below.
     */
    public TopicOptionConfigActivity_ViewBinding(final TopicOptionConfigActivity target, View source) {
        this.target = target;

        View view;
        // The back button is both kept as mBack and wired to back(). The handler takes no
        // arguments, so it never sees the clicked view.
        view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mBack' and method 'back'");
        target.mBack = Utils.castView(view, R.id.toolbar_left, "field 'mBack'", Button.class);
        view2131299769 = view;
        // The debouncing listener drops a repeated click that arrives before the first one has
        // finished being dispatched. This stops a quick double tap from running back() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // These two text views are only stored; nothing listens to their clicks.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_bottom_title, "field 'tv_bottom_title' and method 'OnBottomViewClick'");
        target.tv_bottom_title = Utils.castView(view, R.id.tv_bottom_title, "field 'tv_bottom_title'", TextView.class);
        view2131299856 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnBottomViewClick(p0);
            }
        });
        // img_lx and img_ks share OnCTViewClick, so that handler must tell them apart by the view
        // it receives. Only img_lx is kept as a field.
        view = Utils.findRequiredView(source, R.id.img_lx, "field 'img_lx' and method 'OnCTViewClick'");
        target.img_lx = Utils.castView(view, R.id.img_lx, "field 'img_lx'", ImageView.class);
        view2131297965 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnCTViewClick(p0);
            }
        });
        // The six type buttons get listeners but no activity field here. Before the handler is
        // called, castParam converts the clicked view to SuperButton and throws if the view is
        // anything else.
        view = Utils.findRequiredView(source, R.id.sb_topictype1, "method 'onTypeViewClick'");
        view2131299426 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTypeViewClick(Utils.castParam(p0, "doClick", 0, "onTypeViewClick", 0, SuperButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_topictype2, "method 'onTypeViewClick'");
        view2131299427 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTypeViewClick(Utils.castParam(p0, "doClick", 0, "onTypeViewClick", 0, SuperButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_topictype3, "method 'onTypeViewClick'");
        view2131299428 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTypeViewClick(Utils.castParam(p0, "doClick", 0, "onTypeViewClick", 0, SuperButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_topictype4, "method 'onTypeViewClick'");
        view2131299429 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTypeViewClick(Utils.castParam(p0, "doClick", 0, "onTypeViewClick", 0, SuperButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_topictype5, "method 'onTypeViewClick'");
        view2131299430 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTypeViewClick(Utils.castParam(p0, "doClick", 0, "onTypeViewClick", 0, SuperButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_topictype6, "method 'onTypeViewClick'");
        view2131299431 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTypeViewClick(Utils.castParam(p0, "doClick", 0, "onTypeViewClick", 0, SuperButton.class));
            }
        });
        // The three category buttons follow the same pattern as the type buttons. Each click
        // reaches onCategoryViewClick as a SuperButton.
        view = Utils.findRequiredView(source, R.id.sb_category1, "method 'onCategoryViewClick'");
        view2131299407 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCategoryViewClick(Utils.castParam(p0, "doClick", 0, "onCategoryViewClick", 0, SuperButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_category2, "method 'onCategoryViewClick'");
        view2131299408 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCategoryViewClick(Utils.castParam(p0, "doClick", 0, "onCategoryViewClick", 0, SuperButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_category3, "method 'onCategoryViewClick'");
        view2131299409 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCategoryViewClick(Utils.castParam(p0, "doClick", 0, "onCategoryViewClick", 0, SuperButton.class));
            }
        });
        // Unlike the type and category buttons, the number buttons pass the raw View without a
        // cast. onNumberViewClick therefore receives a plain View.
        view = Utils.findRequiredView(source, R.id.sb_topicnumber1, "method 'onNumberViewClick'");
        view2131299423 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNumberViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_topicnumber2, "method 'onNumberViewClick'");
        view2131299424 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNumberViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_topicnumber3, "method 'onNumberViewClick'");
        view2131299425 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNumberViewClick(p0);
            }
        });
        // img_ks is wired only for clicks and is never stored on the activity. Its view field here
        // is the only reference unbind can use to detach it.
        view = Utils.findRequiredView(source, R.id.img_ks, "method 'OnCTViewClick'");
        view2131297963 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnCTViewClick(p0);
            }
        });

        // These are second lookups of ids already found above, so the lists hold the same button
        // objects that carry the listeners. Required lookups never return null, so the null filter
        // removes nothing. The lists always have 3, 3 and 6 entries, in the order of the ids'
        // numeric suffixes: numberViews index 0 is sb_topicnumber1.
        target.numberViews = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.sb_topicnumber1, "field 'numberViews'", SuperButton.class),
                Utils.findRequiredViewAsType(source, R.id.sb_topicnumber2, "field 'numberViews'", SuperButton.class),
                Utils.findRequiredViewAsType(source, R.id.sb_topicnumber3, "field 'numberViews'", SuperButton.class)
        );
        target.categoryViews = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.sb_category1, "field 'categoryViews'", SuperButton.class),
                Utils.findRequiredViewAsType(source, R.id.sb_category2, "field 'categoryViews'", SuperButton.class),
                Utils.findRequiredViewAsType(source, R.id.sb_category3, "field 'categoryViews'", SuperButton.class)
        );
        target.typeViews = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.sb_topictype1, "field 'typeViews'", SuperButton.class),
                Utils.findRequiredViewAsType(source, R.id.sb_topictype2, "field 'typeViews'", SuperButton.class),
                Utils.findRequiredViewAsType(source, R.id.sb_topictype3, "field 'typeViews'", SuperButton.class),
                Utils.findRequiredViewAsType(source, R.id.sb_topictype4, "field 'typeViews'", SuperButton.class),
                Utils.findRequiredViewAsType(source, R.id.sb_topictype5, "field 'typeViews'", SuperButton.class),
                Utils.findRequiredViewAsType(source, R.id.sb_topictype6, "field 'typeViews'", SuperButton.class)
        );
    }

    /**
     * Clears this.target first, so a second call hits the null check and throws instead of
     * clearing twice. It then nulls the activity's view fields and lists so the activity stops
     * holding views.
     */
    @Override
    public void unbind() {
        TopicOptionConfigActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBack = null;
        target.mTitle = null;
        target.tv_top_title = null;
        target.tv_bottom_title = null;
        target.img_lx = null;

        target.numberViews = null;
        target.categoryViews = null;
        target.typeViews = null;

        // Removing each listener drops the anonymous listener, which captures the activity. Each
        // view field is then nulled so the binding keeps no view either.
        view2131299769.setOnClickListener(null);
        view2131299769 = null;
        view2131299856.setOnClickListener(null);
        view2131299856 = null;
        view2131297965.setOnClickListener(null);
        view2131297965 = null;
        view2131299426.setOnClickListener(null);
        view2131299426 = null;
        view2131299427.setOnClickListener(null);
        view2131299427 = null;
        view2131299428.setOnClickListener(null);
        view2131299428 = null;
        view2131299429.setOnClickListener(null);
        view2131299429 = null;
        view2131299430.setOnClickListener(null);
        view2131299430 = null;
        view2131299431.setOnClickListener(null);
        view2131299431 = null;
        view2131299407.setOnClickListener(null);
        view2131299407 = null;
        view2131299408.setOnClickListener(null);
        view2131299408 = null;
        view2131299409.setOnClickListener(null);
        view2131299409 = null;
        view2131299423.setOnClickListener(null);
        view2131299423 = null;
        view2131299424.setOnClickListener(null);
        view2131299424 = null;
        view2131299425.setOnClickListener(null);
        view2131299425 = null;
        view2131297963.setOnClickListener(null);
        view2131297963 = null;
    }
}
