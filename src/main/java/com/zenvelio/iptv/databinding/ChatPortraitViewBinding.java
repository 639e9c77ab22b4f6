/*
 * Binds a RecyclerView, an image button and a text field under a RelativeLayout root. The inflate
 * methods inflate R.layout.chat_portrait_view and pass the root to bind. bind resolves the three
 * children by their camel-case ids in field order and throws on the first absent one, so a
 * returned instance has no null field.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.zenvelio.iptv.R;

public final class ChatPortraitViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView chatPortraitList;

  @NonNull
  public final AppCompatImageButton chatUserSend;

  @NonNull
  public final TextInputEditText chatUserText;

  public ChatPortraitViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView chatPortraitList, @NonNull AppCompatImageButton chatUserSend,
      @NonNull TextInputEditText chatUserText) {
    this.rootView = rootView;
    this.chatPortraitList = chatPortraitList;
    this.chatUserSend = chatUserSend;
    this.chatUserText = chatUserText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatPortraitViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to lend layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatPortraitViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the RelativeLayout root itself; attaching
    // happens by hand below.
    View root = inflater.inflate(R.layout.chat_portrait_view, parent, false);
    // Needs a non-null parent when attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatPortraitViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.chatPortraitList;
      // Only descendants of the root's children are searched, so an id set on the root itself is
      // not matched.
      RecyclerView chatPortraitList = ViewBindings.findChildViewById(rootView, id);
      if (chatPortraitList == null) {
        break missingId;
      }

      id = R.id.chatUserSend;
      AppCompatImageButton chatUserSend = ViewBindings.findChildViewById(rootView, id);
      if (chatUserSend == null) {
        break missingId;
      }

      id = R.id.chatUserText;
      TextInputEditText chatUserText = ViewBindings.findChildViewById(rootView, id);
      if (chatUserText == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all three lookups, and another root type throws
      // ClassCastException here.
      return new ChatPortraitViewBinding((RelativeLayout) rootView, chatPortraitList, chatUserSend,
          chatUserText);
    }
    // For instance, with chatUserSend absent, id holds R.id.chatUserSend, the message ends in
    // id/chatUserSend, and chatUserText is not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
