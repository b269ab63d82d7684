package com.galvodex.socialonthemoon.ui.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.entity.plazaV2.ActDateInfo;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.rongyun.messageContent.SignUpMessage;
import com.galvodex.socialonthemoon.ui.MainActivity;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import backend.ActDate;
import backend.News;
import backend.Store;
import backend.User;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import static com.galvodex.socialonthemoon.TestSupport.account;
import static com.galvodex.socialonthemoon.TestSupport.click;
import static com.galvodex.socialonthemoon.TestSupport.login;
import static com.galvodex.socialonthemoon.TestSupport.newPhone;
import static com.galvodex.socialonthemoon.TestSupport.next;
import static com.galvodex.socialonthemoon.TestSupport.server;
import static com.galvodex.socialonthemoon.TestSupport.store;
import static com.galvodex.socialonthemoon.TestSupport.waitUntil;
import static com.galvodex.socialonthemoon.ui.message.ChatTest.openMessagesTab;
import static com.galvodex.socialonthemoon.ui.message.ChatTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The sign-up card in a private chat: only the date's publisher answers a pending sign-up; the
 * answer is stored by the server and the card then shows it without buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpCardTest {

    @Before
    public void setUp() {
        server();
        UserInfoSetting.clearUserInfo(RuntimeEnvironment.getApplication());
    }

    /** The Messages tab's first conversation. */
    private static ConversationActivity openChat(MainActivity main) {
        openMessagesTab(main);
        RecyclerView list = main.findViewById(R.id.rv_conversation);
        waitUntil(() -> list.getChildCount() == 1);
        click(list.getChildAt(0));
        return next(main, ConversationActivity.class);
    }

    @Test
    public void onlyThePublisherAcceptsAPendingSignUp() throws IOException {
        User her = account(newPhone(), "secret1", "小美", "2");
        User him = account(newPhone(), "secret1", "阿强", "1");
        Store store = store();
        ActDate date;
        synchronized (store) {
            date = new ActDate(store.nextId(), her.id, 1);
            date.actTheme = "看电影";
            date.dateStartTime = "2027-01-01 19:00";
            date.allowJoinGender = "3";
            store.dates.put(date.id, date);
        }
        // He signs up and sends her the card, as the plaza's 报名 does.
        MainActivity his = login(him.phone, "secret1");
        ActDateInfo info = ApiUtil.getActBaseDetail(date.id).execute().body().data;
        info.setActSign(ApiUtil.joinSingleDate(date.id, him.id).execute().body().data);
        Message card = Message.obtain(her.id, Conversation.ConversationType.PRIVATE,
                new SignUpMessage(new Gson().toJson(info).getBytes(StandardCharsets.UTF_8)));
        RongIM.getInstance().sendMessage(card, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            }
        });
        ConversationActivity chat = openChat(his);
        assertTrue(shows(chat, "等待对方处理"));
        assertFalse(shows(chat, "同意"));

        UserInfoSetting.clearUserInfo(RuntimeEnvironment.getApplication());
        ConversationActivity hers = openChat(login(her.phone, "secret1"));
        assertTrue(shows(hers, "对方报名了你的约会"));
        click(hers.findViewById(R.id.tv_agree));
        waitUntil(() -> shows(hers, "已同意"));
        assertEquals(View.GONE, hers.findViewById(R.id.ll_handle).getVisibility());
        synchronized (store) {
            assertEquals("3", date.signs.get(0).state);
            News news = store.news.get(store.news.size() - 1);
            assertEquals(him.id, news.toUserId);
            assertEquals("同意了你的约会报名", news.content);
        }
    }
}
