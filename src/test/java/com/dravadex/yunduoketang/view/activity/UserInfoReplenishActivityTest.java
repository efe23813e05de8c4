/*
 * Checks the profile-completion screen that an exam opens before its paper. start signs a user in,
 * registers them with the test server and opens the screen with exam extras; open also waits for
 * the profile to load. The shared screen controller lets ModifyUserInfoActivityTest's editor and
 * answer helpers route the field editors' results back. A complete profile returns the paper
 * extras with result 6, while an incomplete one is blocked until its empty fields are filled.
 */
package com.dravadex.yunduoketang.view.activity;

import static com.dravadex.yunduoketang.view.activity.ModifyUserInfoActivityTest.answer;
import static com.dravadex.yunduoketang.view.activity.ModifyUserInfoActivityTest.click;
import static com.dravadex.yunduoketang.view.activity.ModifyUserInfoActivityTest.editor;
import static com.dravadex.yunduoketang.view.activity.ModifyUserInfoActivityTest.pick;
import static com.dravadex.yunduoketang.view.activity.ModifyUserInfoActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.ServerTest;
import com.dravadex.yunduoketang.view.activity.modify.ModifyGroupActivity;
import com.dravadex.yunduoketang.view.activity.modify.ModifySingleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import schoolserver.SchoolServer;

public class UserInfoReplenishActivityTest extends ServerTest {

    private ActivityController<UserInfoReplenishActivity> screen;

    /** Opens the screen as an exam asks for it, once the user's row shows the name. */
    private UserInfoReplenishActivity open(long userId, String name) throws Exception {
        UserInfoReplenishActivity activity = start(userId);
        // The education row fills only after the profile has loaded, so waiting on it keeps the
        // name check from running before the server answers.
        assertTrue(idleUntil(() -> !row(activity, R.id.userInfo_replenish_education_layout).isEmpty()));
        assertEquals(name, row(activity, R.id.userInfo_replenish_name_layout));
        return activity;
    }

    private UserInfoReplenishActivity start(long userId) {
        signIn(userId);
        // Registers the user on the server the same way ModifyUserInfoActivityTest does, so the
        // profile request has data to return.
        ModifyUserInfoActivityTest.signedIn(server, userId);
        // These extras mimic an exam's request; the paper fields are the ones checked in the
        // result once the profile is complete.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoReplenishActivity.class)
                .putExtra("type", "考试")
                .putExtra("paperName", "安全生产考试")
                .putExtra("remoteId", 7)
                .putExtra("effective_time_start", 1000L)
                .putExtra("effective_time_end", 2000L);
        screen = Robolectric.buildActivity(UserInfoReplenishActivity.class, intent).setup();
        return screen.get();
    }

    @Test
    public void aFieldTappedWithoutTheProfileOpensItsEditor() throws Exception {
        // Even with the profile request failing, tapping a row still opens its editor, prefilled
        // with the signed-in user's name.
        server.route("user/getCurrentUser", req -> SchoolServer.fail(1, "系统繁忙"));
        start(1001);
        ModifySingleActivity name = editor(screen, R.id.userInfo_replenish_name_layout, ModifySingleActivity.class);
        assertEquals("林海", ((EditText) name.findViewById(R.id.modify_edit)).getText().toString());
    }

    @Test
    public void completeUserGetsThePaperBack() throws Exception {
        UserInfoReplenishActivity activity = open(1002, "王明");
        click(activity.findViewById(R.id.user_dialog_button));
        assertTrue(activity.isFinishing());
        // The screen finishes with result code 6, and the paper extras come back under the keys
        // paper_name and remote_id plus the two time keys.
        assertEquals(6, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("安全生产考试", result.getStringExtra("paper_name"));
        assertEquals(7, result.getIntExtra("remote_id", 0));
        assertEquals(1000L, result.getLongExtra("effective_time_start", 0));
        assertEquals(2000L, result.getLongExtra("effective_time_end", 0));
    }

    @Test
    public void incompleteUserFillsInThenGetsThePaperBack() throws Exception {
        UserInfoReplenishActivity activity = open(1001, "林海");
        // An empty required field shows this placeholder, and pressing the button then gives a
        // toast and keeps the screen open.
        assertEquals("必填项", row(activity, R.id.userInfo_replenish_cardnumber_layout));
        click(activity.findViewById(R.id.user_dialog_button));
        assertEquals("请补全所有信息", toastText());
        assertFalse(activity.isFinishing());

        ModifySingleActivity card = editor(screen, R.id.userInfo_replenish_cardnumber_layout, ModifySingleActivity.class);
        ((EditText) card.findViewById(R.id.modify_edit)).setText("370202199001011234");
        click(card.findViewById(R.id.modify_save));
        // answer passes the editor's result back to the screen, which then shows the new value in
        // the row.
        answer(screen, card);
        assertTrue(idleUntil(() -> "370202199001011234".equals(row(activity, R.id.userInfo_replenish_cardnumber_layout))));
        // Picks the entry at index 1 in the location chooser.
        pick(activity.findViewById(R.id.userInfo_replenish_workunits_location_layout), "单位所在地", 1);
        assertTrue(idleUntil(() -> "烟台".equals(row(activity, R.id.userInfo_replenish_workunits_location_layout))));
        ModifyGroupActivity units = editor(screen, R.id.userInfo_replenish_workunits_layout, ModifyGroupActivity.class);
        ListView list = units.findViewById(R.id.modify_group_list);
        assertTrue(idleUntil(() -> list.getAdapter() != null));
        // The first unit is chosen once the list's adapter has been set.
        shadowOf(list).performItemClick(0);
        answer(screen, units);
        assertTrue(idleUntil(() -> "烟台港".equals(row(activity, R.id.userInfo_replenish_workunits_layout))));
        click(activity.findViewById(R.id.user_dialog_button));
        // With all three fields filled, the same button now returns result 6.
        assertEquals(6, shadowOf(activity).getResultCode());
    }
}
