/*
 * Hosts one chat screen. It reads the peer's id, name and tutoring group id from the launching
 * intent's extras, passes every extra to a ChatFragment added to the container, and sends Back to
 * that fragment. The static instance field points at the most recently created chat page, and only
 * that page clears it when destroyed. An intent for a different peer finishes this page and starts
 * a fresh one, so one chat page is kept per peer.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.content.Intent;
import android.os.Bundle;

import com.easemob.easeui.ui.EaseChatFragment;
import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;

public class ChatActivity extends BaseActivity
{

    /**
     * Set in onCreate and cleared in onDestroy only when it still refers to this page, so it may
     * be null when no chat page is alive.
     */
    public static ChatActivity instance;

    private EaseChatFragment chatFragment;

    /**
     * Left empty: the screen's content comes from the fragment added in onCreate.
     */
    @Override
    public void initView()
    {

    }

    String userId;

    String userName;

    String tutorGroupId;

    @Override
    public void onBackPressed()
    {
        // Back is handed entirely to the fragment and super.onBackPressed is not called, so
        // leaving the page is up to the fragment.
        chatFragment.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_chat);
        instance = this;
        // 会话人的ID
        userId = getIntent().getExtras().getString("userId");

        userName = getIntent().getExtras().getString("userName");

        tutorGroupId = getIntent().getExtras().getString("tutor_group_id");

        // The fragment gets the whole extras bundle and reads its own keys from it (userName,
        // tutor_group_id, focus_status, student_id), so callers must put them all in the launching
        // intent.
        chatFragment = new ChatFragment();
        //传入参数
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment)
               .commit();

        initView();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // A newer chat page may already have set itself here.
        if (instance == this)
            instance = null;
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        // 保证只有一个聊天页面
        String username = intent.getStringExtra("userId");
        // The stored userId must be non-null here; a matching id keeps this page and its fragment
        // and only passes the intent to super.
        if(userId.equals(username))
            super.onNewIntent(intent);
        else
        {
            // Finishing before starting drops the page for the old peer, and the new intent then
            // creates a fresh ChatActivity with its own fragment for the new peer.
            finish();
            startActivity(intent);
        }
    }
}
