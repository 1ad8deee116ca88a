/*
 * Covers the share-earnings list, the card editor, the image picker and the chat screen against
 * the stub backend. Tests switch the stored user id with as() before opening a screen. They wait
 * on asynchronous loads, and check results in toasts, adapters and server.store(). The card editor
 * test prepares a picture with Gallery, opens the picker from the editor, and answers it through
 * Gallery.pickFirst. The chat test logs into JMessageClient first, then opens the same
 * conversation twice to check that a sent message stays in the history.
 */
package com.valnora.sunshine.quanzi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.RedPackShareReleaseInforMationActivity;
import com.valnora.sunshine.actview.RedPacketShareEarnListActivity;
import com.valnora.sunshine.actview.SelectImageActivity;
import com.valnora.sunshine.adapter.RedPacketShareEarnListAdapter;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.jg.activity.ChatActivity;
import com.valnora.sunshine.utils.SharedPrefUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;
import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CardAndChatTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        // DialogHelper is reached through getInstance(), so a dialog it still holds is closed
        // after every test.
        DialogHelper.getInstance().close();
    }

    /**
     * Saves the user id that screens opened later in the test run as.
     */
    private static void as(String userId) {
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", userId);
    }

    @Test
    public void earningsListPagesAndASharePaysOnce() throws Exception {
        // User 2 opens the earnings list of card id 1.
        as("2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedPacketShareEarnListActivity.class);
        intent.putExtra("id", "1");
        RedPacketShareEarnListActivity a = Robolectric.buildActivity(RedPacketShareEarnListActivity.class, intent).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        RedPacketShareEarnListAdapter adapter = (RedPacketShareEarnListAdapter) rv.getAdapter();
        // The first page holds five entries, newest first.
        TestBackend.waitFor(() -> adapter.getData().size() == 5);
        assertEquals("郑六", adapter.getData().get(0).getNickname());
        // Laying out the list shows its end, which loads the second page with one more entry, for
        // six in all.
        TestBackend.layout(rv);
        TestBackend.waitFor(() -> adapter.getData().size() == 6);
        // The first share puts user 2's entry at the top and pays 0.50. The second share is
        // refused, so the card ends with 6 + 1 = 7 share rows.
        a.findViewById(R.id.tv_share).performClick();
        TestBackend.waitFor(() -> "李小花".equals(adapter.getData().get(0).getNickname()));
        assertEquals("分享成功，获得0.50元", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.tv_share).performClick();
        TestBackend.waitFor(() -> "您已经分享过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(7, server.store().filter("card_shares", "yong_id", "1").size());
    }

    @Test
    public void theCardEditorSavesANewPictureAndTellsTheHomePage() throws Exception {
        as("1");
        // Counts the broadcasts, so the test can prove the home page is told exactly once.
        AtomicInteger told = new AtomicInteger();
        BroadcastManager.getInstance(RuntimeEnvironment.getApplication()).addAction("com.valnora.laifucun.updata.MY_USER_HOMEPAGE",
                new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        told.incrementAndGet();
                    }
                });
        // The picture must be on the device before the picker opens, so that the picker lists it.
        Gallery.putPicture("card.png");
        RedPackShareReleaseInforMationActivity a = Robolectric.buildActivity(RedPackShareReleaseInforMationActivity.class).setup().get();
        EditText title = a.findViewById(R.id.et_title);
        // The editor fills the title from the user's existing card once the load returns.
        TestBackend.waitFor(() -> "桃源村土特产".equals(title.getText().toString()));
        // An empty title is refused with a toast before anything is saved.
        title.setText("");
        a.findViewById(R.id.text_right).performClick();
        TestBackend.waitFor(() -> "请输入名片标题".equals(ShadowToast.getTextOfLatestToast()));
        title.setText("桃源村年货");
        TestBackend.waitForToken(a);
        // Add image starts the picker for a result, and Gallery.pickFirst answers it with the
        // first picture.
        a.findViewById(R.id.tv_add_img).performClick();
        Gallery.pickFirst(a);
        a.findViewById(R.id.text_right).performClick();
        // A successful save finishes the editor, and only then are the broadcast count and the
        // stored card checked.
        TestBackend.waitFor(a::isFinishing);
        assertEquals(1, told.get());
        BroadcastManager.getInstance(RuntimeEnvironment.getApplication()).destroy("com.valnora.laifucun.updata.MY_USER_HOMEPAGE");
        assertEquals("桃源村年货", server.store().find("cards", "user_id", "1").getString("mingpian_title"));
        // The stored picture is the uploaded file's address on the stub server, not the local
        // file.
        assertEquals(server.origin() + "img/u1.jpg", server.store().find("cards", "user_id", "1").getString("mingpian_tu"));
    }

    @Test
    public void thePickerKeepsToItsLimit() throws Exception {
        // Two pictures and a limit of one. The second pick is refused, and the counter stays at
        // 1/1.
        Gallery.putPicture("a.png");
        Gallery.putPicture("b.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectImageActivity.class);
        intent.putExtra("maxNum", 1);
        SelectImageActivity picker = Robolectric.buildActivity(SelectImageActivity.class, intent).setup().get();
        RecyclerView rv = picker.findViewById(R.id.recyclerView);
        TestBackend.layout(rv);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The first click rebinds the list, so it is laid out again before the second row is read.
        TestBackend.layout(rv);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("最多选择1张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("完成(1/1)", ((TextView) picker.findViewById(R.id.text_right)).getText().toString());
    }

    @Test
    public void chatSendsToTheTargetAndRefusesAnEmptyMessage() throws Exception {
        // The chat screen needs a logged-in client, so user yps_2 logs in first, and the callback
        // ignores the result.
        JMessageClient.login("yps_2", "im_pwd", new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("conv_title", "张大山");
        intent.putExtra("targetId", "yps_1");
        intent.putExtra("targetAppKey", "YOUR_JPUSH_APP_KEY");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        assertEquals("张大山", ((TextView) chat.findViewById(R.id.text_title)).getText().toString());
        // Sending with an empty input shows a toast and adds nothing.
        chat.findViewById(R.id.tv_send).performClick();
        assertEquals("消息不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) chat.findViewById(R.id.et_content)).setText("你好，桃子还有吗");
        chat.findViewById(R.id.tv_send).performClick();
        RecyclerView rv = chat.findViewById(R.id.recyclerView);
        // The message list gains one item once the send completes.
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // A second screen for the same target shows the sent message at position 0, so the message
        // lives in the conversation history and not only in the first screen.
        ChatActivity again = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        RecyclerView rv2 = again.findViewById(R.id.recyclerView);
        TestBackend.layout(rv2);
        assertEquals("你好，桃子还有吗", ((TextView) rv2.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content)).getText().toString());
        // The input is cleared after a successful send.
        assertTrue(((EditText) chat.findViewById(R.id.et_content)).getText().toString().isEmpty());
    }
}
