/*
 * Binds two buttons and a RecyclerView under a LinearLayout root. The inflate methods inflate
 * R.layout.chat_main_view and pass its root to bind. bind looks up the three children in field
 * order and throws on the first one absent, so a returned instance has all fields set.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvelio.iptv.R;

public final class ChatMainViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton chatCreate;

  @NonNull
  public final AppCompatButton chatJoin;

  @NonNull
  public final RecyclerView chatsAlreadyCreatedList;

  public ChatMainViewBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton chatCreate,
      @NonNull AppCompatButton chatJoin, @NonNull RecyclerView chatsAlreadyCreatedList) {
    this.rootView = rootView;
    this.chatCreate = chatCreate;
    this.chatJoin = chatJoin;
    this.chatsAlreadyCreatedList = chatsAlreadyCreatedList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMainViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the LinearLayout comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMainViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attaching off, the inflater returns the inflated LinearLayout, not the parent; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.chat_main_view, parent, false);
    // Setting attachToParent to true needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMainViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.chat_create;
      // Searches the descendants of the root's children, never the root itself.
      AppCompatButton chatCreate = ViewBindings.findChildViewById(rootView, id);
      if (chatCreate == null) {
        break missingId;
      }

      id = R.id.chat_join;
      AppCompatButton chatJoin = ViewBindings.findChildViewById(rootView, id);
      if (chatJoin == null) {
        break missingId;
      }

      id = R.id.chats_already_created_list;
      RecyclerView chatsAlreadyCreatedList = ViewBindings.findChildViewById(rootView, id);
      if (chatsAlreadyCreatedList == null) {
        break missingId;
      }

      // The LinearLayout cast is unchecked until here, so a different root type fails with
      // ClassCastException after all lookups passed.
      return new ChatMainViewBinding((LinearLayout) rootView, chatCreate, chatJoin,
          chatsAlreadyCreatedList);
    }
    // If chat_join is the first id missing, id holds it and the message ends in id/chat_join;
    // chats_already_created_list is then not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
