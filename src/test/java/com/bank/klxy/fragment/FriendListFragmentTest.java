/*
 * Checks MainActivity's Mine tab route to FriendListActivity for a certified user with a two-level
 * invite tree, and the certification gate for a new user. The first test builds two direct
 * invitees, one marked super, and one invitee of that super friend, then reads the direct and
 * second-level counts from the two tab buttons and finds rows by masked mobile. The second test
 * shows the gate's dialog with no activity started, then certifies the user and opens the list
 * straight away to see the empty team.
 */
package com.bank.klxy.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.bank.klxy.MainActivity;
import com.bank.klxy.R;
import com.bank.klxy.Screens;
import com.bank.klxy.TestHost;
import com.bank.klxy.activity.mine.FriendListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Friends: the users the user invited, and those they invited in turn. */
@RunWith(RobolectricTestRunner.class)
public class FriendListFragmentTest {
    @Rule
    public final Screens screens = new Screens();

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Keeps the first three digits and everything from index 7 on, so an 11-digit number such as
     * 13800001234 becomes 138****1234; a mobile shorter than 7 characters would throw.
     */
    private static String masked(Map<String, Object> user) {
        String mobile = (String) user.get("mobile");
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    @Test
    public void friendsListsTheDirectAndTheSecondLevelTeam() {
        Map<String, Object> user = TestHost.certifiedUser();
        Map<String, Object> superFriend = TestHost.invitee(user);
        superFriend.put("is_super", "1");
        TestHost.invitee(user);
        // The third invitee belongs to the super friend, so the user's direct count is 2 and the
        // second-level count 1.
        Map<String, Object> second = TestHost.invitee(superFriend);

        MainActivity main = screens.startMainOnTab(3);
        main.findViewById(R.id.view_pager).findViewById(R.id.ll_friend).performClick();
        FriendListActivity friends = screens.startNext(FriendListActivity.class);
        // Waits on btn1 because the team comes from the server; btn2 is then read without waiting
        // once btn1 shows its count.
        TestHost.waitFor(() -> "我的直推(2)".equals(text(friends.findViewById(R.id.btn1))));
        assertEquals("我的间推(1)", text(friends.findViewById(R.id.btn2)));
        View pages = friends.findViewById(R.id.viewPager);
        View first = TestHost.row(pages, masked(superFriend));
        assertEquals("超级会员", text(first.findViewById(R.id.tv_desc)));
        // The second direct invitee was not made super, and its row is expected to carry the
        // not-certified label.
        TestHost.waitForText(pages, "未实名认证");

        // The second button switches the pager to the second-level team, where the super friend's
        // invitee appears.
        friends.findViewById(R.id.btn2).performClick();
        TestHost.waitForText(pages, masked(second));
    }

    @Test
    public void friendsWaitForTheCertificationAndANewTeamIsEmpty() {
        TestHost.loginAsNewUser();
        screens.startMainOnTab(3).findViewById(R.id.view_pager).findViewById(R.id.ll_friend).performClick();
        // A new user is not certified, so the click must start no activity and show the
        // certification dialog instead.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Screens.dialogWith("请进行实名认证");

        TestHost.certifiedUser();
        // The list is opened directly now that the user is certified, without going back through
        // the tab.
        FriendListActivity friends = screens.start(FriendListActivity.class, null);
        TestHost.waitForText(friends.findViewById(R.id.viewPager), "暂无好友!");
        TestHost.waitFor(() -> "我的直推(0)".equals(text(friends.findViewById(R.id.btn1))));
    }
}
