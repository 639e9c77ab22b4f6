/*
 * Binds a chat list row layout whose root is a LinearLayout holding one AppCompatButton found by
 * ID. Callers either inflate the layout through an inflate overload or pass an already inflated
 * view to bind. Both paths end in bind, which finds the button and wraps both views in an
 * immutable holder.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvelio.iptv.R;

public final class ListItemChatsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton chatRoomName;

  public ListItemChatsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton chatRoomName) {
    this.rootView = rootView;
    this.chatRoomName = chatRoomName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is passed only so the root gets layout parameters resolved against it.
    // Attaching is done by addView below, so the returned root is the layout's own root whatever
    // the flag says.
    View root = inflater.inflate(R.layout.list_item_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChatsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.chat_room_name;
      AppCompatButton chatRoomName = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomName == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout, because bind
      // accepts any View as the root.
      return new ListItemChatsBinding((LinearLayout) rootView, chatRoomName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
