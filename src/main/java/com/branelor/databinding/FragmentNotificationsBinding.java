/*
 * Binds the notifications layout, whose root is a FrameLayout, with view binding instead of data
 * binding. inflate builds the tree and delegates to bind, which finds the one required TextView
 * and wraps both views in an immutable holder with no dirty tracking.
 */
package com.branelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.branelor.R;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textNotifications;

  private FragmentNotificationsBinding(@NonNull FrameLayout rootView, @NonNull TextView textNotifications) {
    this.rootView = rootView;
    this.textNotifications = textNotifications;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the view itself, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Searches only below rootView. A missing view fails at this point, with the full resource
    // name in the message, instead of surfacing later as a null field.
    TextView textNotifications = ViewBindings.findChildViewById(rootView, R.id.text_notifications);
    if (textNotifications == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.text_notifications));
    }
    // Throws ClassCastException if rootView is not a FrameLayout.
    return new FragmentNotificationsBinding((FrameLayout) rootView, textNotifications);
  }
}
