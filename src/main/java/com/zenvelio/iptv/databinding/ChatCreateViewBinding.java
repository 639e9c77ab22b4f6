/*
 * Binds the chat-creation form: a text field, its TextInputLayout and four buttons, inside a
 * ScrollView root. The inflate methods inflate R.layout.chat_create_view and pass the root to
 * bind, which can also be called alone on a view holding these ids. bind checks the six children
 * in field order and throws on the first absent one, so a returned instance never has a null
 * field.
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

public final class ChatCreateViewBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AppCompatButton chatCreateCancel;

  @NonNull
  public final AppCompatButton chatCreateChooseChannel;

  @NonNull
  public final AppCompatButton chatCreateChooseTime;

  @NonNull
  public final AppCompatButton chatCreateCreate;

  @NonNull
  public final TextInputEditText chatNameEditText;

  /**
   * Looked up separately from chatNameEditText, and bind fails if either id is absent.
   */
  @NonNull
  public final TextInputLayout chatNameEditTextLayout;

  public ChatCreateViewBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton chatCreateCancel,
      @NonNull AppCompatButton chatCreateChooseChannel,
      @NonNull AppCompatButton chatCreateChooseTime, @NonNull AppCompatButton chatCreateCreate,
      @NonNull TextInputEditText chatNameEditText,
      @NonNull TextInputLayout chatNameEditTextLayout) {
    this.rootView = rootView;
    this.chatCreateCancel = chatCreateCancel;
    this.chatCreateChooseChannel = chatCreateChooseChannel;
    this.chatCreateChooseTime = chatCreateChooseTime;
    this.chatCreateCreate = chatCreateCreate;
    this.chatNameEditText = chatNameEditText;
    this.chatNameEditTextLayout = chatNameEditTextLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatCreateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching, giving a detached ScrollView root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatCreateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the ScrollView and not the parent; any parent
    // only lends layout params.
    View root = inflater.inflate(R.layout.chat_create_view, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatCreateViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.chat_create_cancel;
      // The search covers descendants of the root's children but not the root itself, so an id set
      // on the root never matches.
      AppCompatButton chatCreateCancel = ViewBindings.findChildViewById(rootView, id);
      if (chatCreateCancel == null) {
        break missingId;
      }

      id = R.id.chat_create_choose_channel;
      AppCompatButton chatCreateChooseChannel = ViewBindings.findChildViewById(rootView, id);
      if (chatCreateChooseChannel == null) {
        break missingId;
      }

      id = R.id.chat_create_choose_time;
      AppCompatButton chatCreateChooseTime = ViewBindings.findChildViewById(rootView, id);
      if (chatCreateChooseTime == null) {
        break missingId;
      }

      id = R.id.chat_create_create;
      AppCompatButton chatCreateCreate = ViewBindings.findChildViewById(rootView, id);
      if (chatCreateCreate == null) {
        break missingId;
      }

      id = R.id.chat_name_edit_text;
      TextInputEditText chatNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (chatNameEditText == null) {
        break missingId;
      }

      id = R.id.chat_name_edit_text_layout;
      TextInputLayout chatNameEditTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatNameEditTextLayout == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all six lookups pass. A root of another type then
      // fails with ClassCastException rather than the missing-view error.
      return new ChatCreateViewBinding((ScrollView) rootView, chatCreateCancel,
          chatCreateChooseChannel, chatCreateChooseTime, chatCreateCreate, chatNameEditText,
          chatNameEditTextLayout);
    }
    // For example, if chat_create_choose_time is absent, the cancel and choose-channel checks
    // passed and id names choose_time, so the message ends in id/chat_create_choose_time. The
    // create button and both name views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
