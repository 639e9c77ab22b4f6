/*
 * Binds the chat-join form: two text fields, each paired with a TextInputLayout view, plus two
 * buttons, under a ScrollView root. The inflate methods inflate R.layout.chat_join_view and
 * delegate to bind, which also works on any view already holding these ids. bind fetches the six
 * children in field order and throws on the first missing one, so no field of a returned instance
 * is null.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvelio.iptv.R;

public final class ChatJoinViewBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AppCompatButton chatJoinCancel;

  @NonNull
  public final TextInputEditText chatJoinChatCode;

  /**
   * A distinct view from chatJoinChatCode, and both ids are required. The same pairing holds for
   * chatJoinNickname and chatJoinNicknameLayout.
   */
  @NonNull
  public final TextInputLayout chatJoinChatCodeLayout;

  @NonNull
  public final AppCompatButton chatJoinJoin;

  @NonNull
  public final TextInputEditText chatJoinNickname;

  @NonNull
  public final TextInputLayout chatJoinNicknameLayout;

  public ChatJoinViewBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton chatJoinCancel,
      @NonNull TextInputEditText chatJoinChatCode,
      @NonNull TextInputLayout chatJoinChatCodeLayout, @NonNull AppCompatButton chatJoinJoin,
      @NonNull TextInputEditText chatJoinNickname,
      @NonNull TextInputLayout chatJoinNicknameLayout) {
    this.rootView = rootView;
    this.chatJoinCancel = chatJoinCancel;
    this.chatJoinChatCode = chatJoinChatCode;
    this.chatJoinChatCodeLayout = chatJoinChatCodeLayout;
    this.chatJoinJoin = chatJoinJoin;
    this.chatJoinNickname = chatJoinNickname;
    this.chatJoinNicknameLayout = chatJoinNicknameLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatJoinViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the returned binding's root is detached and has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatJoinViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always off at this call, so the inflater returns the ScrollView itself;
    // attaching, if asked, follows by hand.
    View root = inflater.inflate(R.layout.chat_join_view, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatJoinViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.chat_join_cancel;
      AppCompatButton chatJoinCancel = ViewBindings.findChildViewById(rootView, id);
      if (chatJoinCancel == null) {
        break missingId;
      }

      id = R.id.chat_join_chat_code;
      TextInputEditText chatJoinChatCode = ViewBindings.findChildViewById(rootView, id);
      if (chatJoinChatCode == null) {
        break missingId;
      }

      id = R.id.chat_join_chat_code_layout;
      TextInputLayout chatJoinChatCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatJoinChatCodeLayout == null) {
        break missingId;
      }

      id = R.id.chat_join_join;
      AppCompatButton chatJoinJoin = ViewBindings.findChildViewById(rootView, id);
      if (chatJoinJoin == null) {
        break missingId;
      }

      id = R.id.chat_join_nickname;
      TextInputEditText chatJoinNickname = ViewBindings.findChildViewById(rootView, id);
      if (chatJoinNickname == null) {
        break missingId;
      }

      id = R.id.chat_join_nickname_layout;
      TextInputLayout chatJoinNicknameLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatJoinNicknameLayout == null) {
        break missingId;
      }

      // The ScrollView cast is checked only now, after every lookup succeeded, and another root
      // type throws ClassCastException instead.
      return new ChatJoinViewBinding((ScrollView) rootView, chatJoinCancel, chatJoinChatCode,
          chatJoinChatCodeLayout, chatJoinJoin, chatJoinNickname, chatJoinNicknameLayout);
    }
    // id still holds the failed lookup. If only chat_join_nickname is missing, the first four
    // checks passed and the message ends in id/chat_join_nickname, while chat_join_nickname_layout
    // is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
